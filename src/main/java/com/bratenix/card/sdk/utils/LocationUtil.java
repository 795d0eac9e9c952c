/*
 * Turns the point into polar form, nudges radius and angle by small sine and cosine terms,
 * converts back and adds fixed offsets.
 */
package com.bratenix.card.sdk.utils;

/** 坐标换算 */
public class LocationUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** 火星坐标（GCJ-02）转百度坐标（BD-09），返回 {纬度, 经度} */
    public static double[] bd_encrypt(double latitude, double longitude) {
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI);
        // atan2 takes latitude as y and longitude as x, so sin(theta) rebuilds latitude and
        // cos(theta) longitude.
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
