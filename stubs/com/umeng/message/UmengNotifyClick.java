// Stand-in for Umeng push's UmengNotifyClick (absent from the served push 6.0.1): parses vendor-channel
// clicks; the vendor channels are not rebuilt, so no click message arrives and onMessage is not called.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import com.umeng.message.entity.UMessage;

public abstract class UmengNotifyClick {
    public void onCreate(Activity activity, Intent intent) {}

    public void onNewIntent(Intent intent) {}

    public abstract void onMessage(UMessage msg);
}
