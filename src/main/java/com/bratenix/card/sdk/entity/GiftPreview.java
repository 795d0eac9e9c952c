/*
 * Holds the card face, blessing text, greeting music URL and greeting picture URL. It has setters
 * but no getters, so the values are read back only through serialization or reflection.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 赠卡预览页收到的内容 */
public class GiftPreview implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardFace;
    private String blessings;
    private String greetMusicUrl;
    private String greetPicUrl;

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public void setBlessings(String blessings) {
        this.blessings = blessings;
    }

    public void setGreetMusicUrl(String greetMusicUrl) {
        this.greetMusicUrl = greetMusicUrl;
    }

    public void setGreetPicUrl(String greetPicUrl) {
        this.greetPicUrl = greetPicUrl;
    }
}
