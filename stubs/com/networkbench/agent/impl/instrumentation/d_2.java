// Stand-in for the TingYun APM agent (not served): traced bitmap decoding; decodes with BitmapFactory.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class d_2 {
    public static Bitmap h(Resources res, int id) { return BitmapFactory.decodeResource(res, id); }
}
