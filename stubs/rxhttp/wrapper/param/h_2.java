// Stand-in for RxHttp's FormParam: a url-encoded form, or multipart when files are added.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public class h_2 extends Param {
    private final List<KeyValuePair> bodyParam = new ArrayList<>();
    private final List<KeyValuePair> files = new ArrayList<>();

    public h_2(String url, Method method) {
        super(url, method);
    }

    @Override
    public void add(String key, Object value) {
        bodyParam.add(new KeyValuePair(key, value));
    }

    public void addFile(String key, File file) {
        files.add(new KeyValuePair(key, file));
    }

    public List<KeyValuePair> getBodyParam() {
        return bodyParam;
    }

    public void removeAllBody() {
        bodyParam.clear();
    }

    @Override
    public RequestBody getRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValuePair p : bodyParam) {
                if (p.getValue() != null) form.add(p.getKey(), String.valueOf(p.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValuePair p : bodyParam) {
            if (p.getValue() != null) multi.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
        }
        for (KeyValuePair p : files) {
            File f = (File) p.getValue();
            // Every file part is sent as application/octet-stream here, whereas RxHttp picks each
            // part's media type from the file name and falls back to octet-stream only when the
            // name gives none.
            multi.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
        }
        return multi.build();
    }
}
