// Stand-in for the AMap location SDK: one position fix.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;

    /**
     * Unlike AMap's class, all values are fixed here; no setters.
     */
    public AMapLocation(double latitude, double longitude, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getAddress() { return address; }

    public String getCity() { return city; }
}
