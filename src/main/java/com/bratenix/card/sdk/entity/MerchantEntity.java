package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 打开商户页时带过去的位置 */
public class MerchantEntity implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
