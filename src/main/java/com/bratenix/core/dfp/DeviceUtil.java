/*
 * Builds a compact JSON string from DeviceIdUtil's device id, Build's brand, model and OS release,
 * and the given user id and mobile. The result has six keys, returned as one string for sending
 * with requests.
 */
package com.bratenix.core.dfp;

import android.content.Context;
import android.os.Build;

import com.bradafen.base.utils.DeviceIdUtil;
import com.google.gson.JsonObject;

/**
 * 设备指纹：设备号、型号和系统版本，随请求上送
 */
public class DeviceUtil {

    public static String getDevicesInfo(Context context, String userId, String mobile) {
        JsonObject info = new JsonObject();
        info.addProperty("deviceId", DeviceIdUtil.INSTANCE.getDeviceId(context));
        info.addProperty("brand", Build.BRAND);
        info.addProperty("model", Build.MODEL);
        info.addProperty("osVersion", Build.VERSION.RELEASE);
        info.addProperty("userId", userId);
        info.addProperty("mobile", mobile);
        return info.toString();
    }
}
