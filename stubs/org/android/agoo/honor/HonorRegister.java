// Stand-in for Umeng's vendor push channel (not served; vendor push is not rebuilt): Honor registrar, no-op.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {}
}
