/*
 * Returns two strings after a gift card is confirmed, a mini program link and its image link. The
 * class only reads them and never assigns them.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：ConfirmTheGiftCard.Req */
public class ConfirmTheGiftCardRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String miniProgramUrl;
    private String miniProgramImageUrl;

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public String getMiniProgramImageUrl() {
        return miniProgramImageUrl;
    }
}
