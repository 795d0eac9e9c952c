/*
 * Holds one card-face style as id, name and image url, either built empty or filled in one step by
 * the three-argument constructor.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 电子卡卡面样式 */
public class CardTypeStyleItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String url;

    /**
     * Leaves all three fields null.
     */
    public CardTypeStyleItem() {
    }

    public CardTypeStyleItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
