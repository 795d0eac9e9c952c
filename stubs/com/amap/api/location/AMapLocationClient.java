// Stand-in for the AMap location SDK (outside service, not rebuilt): starts and stops, but no position fix ever arrives.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {}

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {}

    public void stopLocation() {}

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
