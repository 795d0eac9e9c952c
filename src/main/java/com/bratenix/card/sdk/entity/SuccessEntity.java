/*
 * One result-page row made of a name, a value, and an optional color string, all fixed at
 * construction.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 支付结果页的一行（名称、内容、内容颜色） */
public class SuccessEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;
    private String color;

    /**
     * This constructor leaves color null, so getColor returns null for rows built this way and the
     * reader must choose a default.
     */
    public SuccessEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public SuccessEntity(String name, String value, String color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }
}
