// Stand-in for RxHttp's JsonParam: parameters form one JSON object body.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class u_2 extends Param {
    static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private final Map<String, Object> bodyParam = new LinkedHashMap<>();

    public u_2(String url, Method method) {
        super(url, method);
    }

    @Override
    public void add(String key, Object value) {
        bodyParam.put(key, value);
    }

    public void addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            bodyParam.put(e.getKey(), e.getValue());
        }
    }

    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(GsonUtil.toJson(bodyParam), JSON_TYPE);
    }
}
