// Stand-in for Umeng push's PushAgent (push is not rebuilt): keeps the handlers; register answers
// with a device token made on this device.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;
    private static String appKey;
    private static String messageSecret;

    private PushAgent(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public static void setup(Context context, String key, String secret) {
        appKey = key;
        messageSecret = secret;
    }

    /**
     * Answers at once, and never through onFailure, with a random 32-hex-digit token saved in
     * preferences so later calls reuse it; Umeng's register gets the token from its servers
     * asynchronously.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        if (callback != null) callback.onSuccess(token);
    }

    public void onAppStart() {}

    public void setDisplayNotificationNumber(int number) { displayNotificationNumber = number; }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public UmengMessageHandler getMessageHandler() { return messageHandler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }

    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
}
