// Stand-in for Umeng's vendor push channel (not served; vendor push is not rebuilt): Huawei registrar, no-op.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {}
}
