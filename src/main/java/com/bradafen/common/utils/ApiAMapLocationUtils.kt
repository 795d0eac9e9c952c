package com.bradafen.common.utils

import android.app.Activity
import com.amap.api.location.AMapLocationClient

/** Location through the AMap client: each fix goes to the callback (latitude, longitude, address, city). */
class ApiAMapLocationUtils {
    var mLocationClient: AMapLocationClient? = null

    interface ApiAMapCallBack {
        fun callBack(latitude: Double, longitude: Double, apiAddress: String?, cityName: String?)
    }

    /** Sets up the client; locating begins when the caller calls mLocationClient.startLocation(). */
    fun start(activity: Activity, callBack: ApiAMapCallBack) {
        mLocationClient = AMapLocationClient(activity.applicationContext).apply {
            setLocationListener { callBack.callBack(it.latitude, it.longitude, it.address, it.city) }
        }
    }
}
