// Stand-in for Umeng push's UmengNotifyClick (absent from the served push 6.0.1): parses a vendor-channel click;
// the message travels as JSON in the intent's "body" extra, and onMessage gets it.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import com.umeng.message.entity.UMessage;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public void onCreate(Activity activity, Intent intent) {
        parse(intent);
    }

    public void onNewIntent(Intent intent) {
        parse(intent);
    }

    private void parse(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null || body.isEmpty()) return;
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void onMessage(UMessage msg);
}
