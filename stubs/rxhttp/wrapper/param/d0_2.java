// Stand-in for the generated RxHttpFormParam: RxHttp over a form (h_2) parameter.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.Map;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.entity.b_2;

public class d0_2 extends RxHttp {
    public d0_2(h_2 param) {
        super(param);
    }

    @Override
    public d0_2 add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    public d0_2 addAllHeader(Map<String, String> headers) {
        super.addAllHeader(headers);
        return this;
    }

    @Override
    public d0_2 addFile(String key, File file) {
        super.addFile(key, file);
        return this;
    }

    @Override
    public d0_2 upload(Scheduler scheduler, Consumer<b_2> consumer) {
        super.upload(scheduler, consumer);
        return this;
    }

    /** @Parser "ResponseAesDecrypt": the AES channel's answer decoded into a BaseRspBean. */
    public io.reactivex.rxjava3.core.Observable<com.bratenix.core.http.model.BaseRspBean> toObservableResponseAesDecrypt() {
        return toObservable(new com.bratenix.core.http.parser.PostAesDecryptParser());
    }
}
