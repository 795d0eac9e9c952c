// Stand-in for Umeng push's notification click handler (push is not rebuilt): a clicked message goes to the
// action its after_open names, as the SDK hands it over.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** Called for a clicked notification. */
    public void handleMessage(Context context, UMessage message) {
        dismissNotification(context, message);
        if ("go_custom".equals(message.after_open)) dealWithCustomAction(context, message);
        else if ("go_url".equals(message.after_open)) openUrl(context, message);
        else if ("go_activity".equals(message.after_open)) openActivity(context, message);
        else launchApp(context, message);
    }

    public void launchApp(Context context, UMessage message) {}

    public void dealWithCustomAction(Context context, UMessage message) {}

    public void openActivity(Context context, UMessage message) {}

    public void dismissNotification(Context context, UMessage message) {}

    public void openUrl(Context context, UMessage message) {}
}
