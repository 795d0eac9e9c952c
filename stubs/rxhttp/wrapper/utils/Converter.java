// Stand-in for RxHttp's Converter: reads a response body as the given (parameterized) type with Gson.
package rxhttp.wrapper.utils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public final class Converter {
    @SuppressWarnings("unchecked")
    public static <R> R convertTo(Response response, Type rawType, Type... types) throws IOException {
        Type type = types.length == 0 ? rawType : TypeToken.getParameterized(rawType, types).getType();
        // A status outside 2xx raises a plain IOException here, where RxHttp throws its
        // HttpStatusCodeException.
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
        String body = response.body().string();
        if (type == String.class) return (R) body;
        try {
            return GsonUtil.fromJson(body, type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
