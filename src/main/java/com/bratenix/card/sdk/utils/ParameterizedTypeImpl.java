/*
 * Describes List<clazz> as a reflective type, so new ParameterizedTypeImpl(CardLineItem.class)
 * stands for List<CardLineItem>.
 */
package com.bratenix.card.sdk.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * List&lt;clazz&gt; 的类型，交给 Gson 解析 JSON 数组
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> clazz;

    public ParameterizedTypeImpl(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type with no enclosing owner.
        return null;
    }
}
