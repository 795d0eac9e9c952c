// Stand-in for the RxHttp class that rxhttp-compiler generates: builds a request and runs it through OkHttp.
package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bratenix.core.http.parser.MemberResponseParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.c_2;
import rxhttp.wrapper.entity.b_2;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.Converter;

public class RxHttp {
    protected final Param param;
    private boolean sync;
    private Scheduler progressScheduler;
    private Consumer<b_2> progressConsumer;

    protected RxHttp(Param param) {
        this.param = param;
    }

    /**
     * Returns the plain RxHttp here, whereas the RxHttp that rxhttp-compiler generates returns
     * RxHttpNoBodyParam and also takes format arguments for the url.
     */
    public static RxHttp get(String url) {
        return new RxHttp(new NoBodyParam(url, Method.GET));
    }

    /**
     * Returns the plain RxHttp over u_2 here, whereas the generated RxHttp returns RxHttpJsonParam
     * and also takes format arguments for the url.
     */
    public static RxHttp postJson(String url) {
        return new RxHttp(new u_2(url, Method.POST));
    }

    /**
     * Returns the plain RxHttp over BodyParam here, whereas the generated RxHttp returns
     * RxHttpBodyParam and also takes format arguments for the url.
     */
    public static RxHttp postBody(String url) {
        return new RxHttp(new BodyParam(url, Method.POST));
    }

    public static d0_2 postForm(String url) {
        return new d0_2(new h_2(url, Method.POST));
    }

    /** The wallet's encrypted JSON request (@Param "postEncryptJson": the body is encoded by PostEncryptJsonParam). */
    public static f0 postEncryptJson(String url) {
        return new f0(new com.bratenix.core.http.parser.PostEncryptJsonParam(url));
    }

    /** The wallet's AES form request (@Param "postAesEncrypt": fields enc/data from PostAesEncryptParam). */
    public static d0_2 postAesEncrypt(String url, android.content.Context context) {
        return new d0_2(new com.bratenix.core.http.parser.PostAesEncryptParam(url, context));
    }

    public Param getParam() {
        return param;
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) param.add(e.getKey(), e.getValue());
        return this;
    }

    public RxHttp addQuery(String key, Object value) {
        param.addQuery(key, value);
        return this;
    }

    public RxHttp addPath(String key, Object value) {
        param.addPath(key, value);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    public RxHttp addAllHeader(Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) param.addHeader(e.getKey(), e.getValue());
        return this;
    }

    public RxHttp setBody(Object body) {
        ((BodyParam) param).setBody(body);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        ((h_2) param).addFile(key, file);
        return this;
    }

    public RxHttp addFiles(String key, List<? extends File> files) {
        for (File f : files) ((h_2) param).addFile(key, f);
        return this;
    }

    /** Turns off global parameters for this request; none are registered here, so nothing is added either way. */
    public RxHttp setAssemblyEnabled(boolean enabled) {
        return this;
    }

    /** Runs the observable's request on the subscribing thread instead of the IO scheduler. */
    public RxHttp setSync() {
        sync = true;
        return this;
    }

    /** Reports upload progress of the body to consumer on scheduler. */
    public RxHttp upload(Scheduler scheduler, Consumer<b_2> consumer) {
        progressScheduler = scheduler;
        progressConsumer = consumer;
        return this;
    }

    public Call newCall() {
        Request request = param.buildRequest();
        if (progressConsumer != null && request.body() != null) {
            request = request.newBuilder().method(request.method(), new ProgressBody(request.body())).build();
        }
        return c_2.getOkHttpClient().newCall(request);
    }

    public <T> Observable<T> toObservable(Parser<T> parser) {
        Observable<T> o = Observable.fromCallable(() -> {
            try (Response response = newCall().execute()) {
                return parser.onParse(response);
            }
        });
        if (sync) return o;
        o = o.subscribeOn(Schedulers.io());
        return progressScheduler == null ? o : o.observeOn(progressScheduler); // an upload's result comes where its progress does
    }

    public Observable<String> toObservableString() {
        return toObservable(response -> Converter.convertTo(response, String.class));
    }

    public Observable<Bitmap> toObservableBitmap() {
        return toObservable(response -> {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            return BitmapFactory.decodeStream(response.body().byteStream());
        });
    }

    public <T> Observable<T> toObservableMemberResponse(Class<T> type) {
        return toObservable(new MemberResponseParser<>(type));
    }

    private final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private int lastProgress = -1;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    int p = total > 0 ? (int) (done * 100 / total) : 0;
                    if (p != lastProgress) {
                        lastProgress = p;
                        b_2 progress = new b_2(p, done, total);
                        progressScheduler.scheduleDirect(() -> {
                            try {
                                progressConsumer.accept(progress);
                            } catch (Throwable t) {
                                throw Exceptions.propagate(t);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
