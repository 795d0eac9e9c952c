// Stand-in for RxHttp's BodyParam: the body is one object written as JSON.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class BodyParam extends Param {
    private Object body;

    public BodyParam(String url, Method method) {
        super(url, method);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public void add(String key, Object value) {
        throw new UnsupportedOperationException("a body request takes setBody");
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(GsonUtil.toJson(body), u_2.JSON_TYPE);
    }
}
