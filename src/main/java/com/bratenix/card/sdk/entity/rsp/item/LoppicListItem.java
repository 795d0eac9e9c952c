/*
 * Holds one banner image URL; BannerUtils.initBanner hands it to Glide when binding each banner
 * page.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 轮播图（列表项） */
public class LoppicListItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgUrl;

    /** 图片地址 */
    public String getImgUrl() {
        return imgUrl;
    }
}
