/*
 * Finds the class name of the first type argument in the nearest parameterized superclass, for
 * example java.lang.String for an anonymous MemberObserver<String> subclass.
 */
package com.bratenix.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取观察者子类上泛型参数 T 的类名
 */
public class TTypeUtils {

    /** clazz 或其父类声明的第一个泛型实参的类名；找不到时为 java.lang.Object */
    public static String getTType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type t = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (t instanceof Class) {
                    return ((Class<?>) t).getName();
                }
                if (t instanceof ParameterizedType) {
                    // An argument such as List<String> yields its raw class, java.util.List; a
                    // type variable falls through to the next superclass.
                    return ((Class<?>) ((ParameterizedType) t).getRawType()).getName();
                }
            }
        }
        return Object.class.getName();
    }
}
