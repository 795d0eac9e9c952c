// Stand-in for RxHttp's NoBodyParam: a GET whose parameters go into the query.
package rxhttp.wrapper.param;

public class NoBodyParam extends Param {
    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public void add(String key, Object value) {
        addQuery(key, value);
    }
}
