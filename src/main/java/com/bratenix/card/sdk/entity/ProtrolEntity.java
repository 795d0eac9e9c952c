/*
 * Name and URL pair with public, non-final fields. They are set by the constructor and can be
 * changed directly afterwards.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 赠卡背景音乐（名称、地址） */
public class ProtrolEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String url;

    public ProtrolEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
