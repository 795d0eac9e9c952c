// Stand-in for Umeng's vendor push channel (not served; vendor push is not rebuilt): OPPO registrar, no-op.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {}
}
