// Stand-in for the TingYun APM agent (not served): traced Gson calls; they delegate to Gson.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;
import java.lang.reflect.Type;

public class g_2 {
    public static String j(Gson gson, Object src) { return gson.toJson(src); }

    public static <T> T g(Gson gson, String json, Class<T> classOfT) { return gson.fromJson(json, classOfT); }

    public static <T> T h(Gson gson, String json, Type typeOfT) { return gson.fromJson(json, typeOfT); }
}
