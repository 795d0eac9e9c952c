/*
 * Latitude and longitude pair with public, mutable fields. It declares no serialVersionUID, so the
 * JVM computes one from the class shape.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 一个坐标点（纬度、经度） */
public class GdLatLong implements Serializable {
    public double latitude;
    public double longitude;

    public GdLatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
