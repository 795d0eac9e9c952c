// Stand-in for the own QR module's zxing scanner view (camera, not rebuilt): the plain QRCodeView stand-in.
package com.bratenix.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.bratenix.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
