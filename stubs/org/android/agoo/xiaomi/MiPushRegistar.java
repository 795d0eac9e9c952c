// Stand-in for Umeng's vendor push channel (not served; vendor push is not rebuilt): Xiaomi registrar, no-op.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean flag) {}
}
