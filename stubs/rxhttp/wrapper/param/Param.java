// Stand-in for RxHttp's Param: url, method, path/query parts and headers of one request.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public abstract class Param {
    private final String url;
    private final Method method;
    private final List<KeyValuePair> queryParam = new ArrayList<>();
    private final Map<String, String> pathParam = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public abstract void add(String key, Object value);

    public void addQuery(String key, Object value) {
        queryParam.add(new KeyValuePair(key, value));
    }

    public void addPath(String key, Object value) {
        pathParam.put(key, String.valueOf(value));
    }

    public void addHeader(String key, String value) {
        headers.add(key, value);
    }

    public RequestBody getRequestBody() {
        return null;
    }

    public Request buildRequest() {
        String u = url;
        for (Map.Entry<String, String> e : pathParam.entrySet()) u = u.replace("{" + e.getKey() + "}", e.getValue());
        HttpUrl.Builder b = HttpUrl.get(u).newBuilder();
        for (KeyValuePair p : queryParam) {
            if (p.getValue() != null) b.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        }
        return new Request.Builder().url(b.build()).headers(headers.build())
                .method(method.name(), getRequestBody()).build();
    }
}
