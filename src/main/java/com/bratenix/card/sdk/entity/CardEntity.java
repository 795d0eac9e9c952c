/*
 * Serializable value for one function tile: a name, an icon as an int id, a tag, and an enabled
 * flag, all fixed at construction. There are no setters, and tag has no getter, so tag is only
 * reachable through serialization or reflection.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 卡管理页功能格子（名称、图标、标记、是否可用） */
public class CardEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private int icon;
    private String tag;
    private boolean enable;

    public CardEntity(String name, int icon, String tag, boolean enable) {
        this.name = name;
        this.icon = icon;
        this.tag = tag;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isEnable() {
        return enable;
    }
}
