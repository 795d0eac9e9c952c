// Stand-in for RxHttp's JsonUtil: object to JSON text.
package rxhttp.wrapper.utils;

public final class JsonUtil {
    public static String toJson(Object object) {
        return GsonUtil.toJson(object);
    }
}
