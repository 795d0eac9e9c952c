// Stand-in for RxHttp's GsonUtil: the Gson that requests and parsers share.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonUtil {
    /**
     * Plain Gson without type adapters, so an empty string in a number field fails to parse here,
     * while RxHttp's buildGson registers adapters that read it as zero.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson buildGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
