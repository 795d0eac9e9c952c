// Stand-in for the own QR scanning module (camera + decoder, not rebuilt): no camera frames arrive; a test hands one in with decodeFrame.
package com.bradafen.ability.scan.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result, String eventType);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();

        void surfaceCreated();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean flashlightOpen;
    /** Frames are decoded between startScan and the next result (or stopCamera), as with the module's camera. */
    private boolean scanning;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The preview surface is ready as soon as the view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delegate != null) delegate.surfaceCreated();
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {}

    public void startScanAndShowBox() {
        scanning = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void startScan() {
        scanning = true;
    }

    public void stopCamera() {
        scanning = false;
        closeFlashlight();
    }

    /** A frame showing a code with [text], as the camera would see it: handed to the delegate while scanning, which then stops. */
    public void decodeFrame(String text) {
        if (!scanning || delegate == null) return;
        scanning = false;
        delegate.onScanQRCodeSuccess(text, null);
    }

    public void destroy() {
        delegate = null;
    }

    public void openFlashlight() {
        flashlightOpen = true;
    }

    public void closeFlashlight() {
        flashlightOpen = false;
    }

    public boolean isFlashlightOpen() {
        return flashlightOpen;
    }
}
