// Stand-in for the own QR module's scanner view (camera + decoder, not rebuilt): no camera frames arrive; a test
// hands one in with decodeFrame. A picture file is decoded for real (zxing), as the album path needs.
package com.bratenix.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result, String type);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean flashlightOpen;
    /** Frames are decoded between startSpot and the next result (or stopCamera), as with the module's camera. */
    private boolean spotting;
    /** A picture is being decoded: camera frames are left alone meanwhile. */
    private boolean openPic;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {}

    public void stopCamera() {
        spotting = false;
        closeFlashlight();
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        delegate = null;
    }

    public boolean flashLightAvailable() {
        return true;
    }

    public void openFlashlight() {
        flashlightOpen = true;
    }

    public void closeFlashlight() {
        flashlightOpen = false;
    }

    public void setmIsOpenPic(boolean openPic) {
        this.openPic = openPic;
    }

    /** A frame showing a code with [text], as the camera would see it: handed to the delegate while spotting, which then stops. */
    public void decodeFrame(String text) {
        if (!spotting || openPic || delegate == null) return;
        spotting = false;
        delegate.onScanQRCodeSuccess(text, null);
    }

    /** Decodes the code in the picture at [path]; the delegate gets its text, or null when none is found. */
    public void decodeQRCode(String path) {
        String text = null, type = null;
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException unreadable) {
            // no picture there
        }
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
                text = result.getText();
                type = result.getBarcodeFormat().name();
            } catch (Exception notFound) {
                // no code in the picture
            }
        }
        openPic = false;
        spotting = false;
        if (delegate != null) delegate.onScanQRCodeSuccess(text, type);
    }
}
