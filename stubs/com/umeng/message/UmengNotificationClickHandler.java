// Stand-in for Umeng push's notification click handler (push is not rebuilt: no click arrives).
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage message) {}

    public void openActivity(Context context, UMessage message) {}

    public void dismissNotification(Context context, UMessage message) {}

    public void openUrl(Context context, UMessage message) {}
}
