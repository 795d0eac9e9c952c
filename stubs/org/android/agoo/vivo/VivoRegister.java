// Stand-in for Umeng's vendor push channel (not served; vendor push is not rebuilt): Vivo registrar, no-op.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {}
}
