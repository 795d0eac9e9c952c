/*
 * Carries the single url string returned for an uploaded image.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 图片上传的返回 */
public class UploadImgRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }
}
