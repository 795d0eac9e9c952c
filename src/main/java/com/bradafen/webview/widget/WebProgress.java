/*
 * Draws page-load progress as a bar filled from the left edge in a fixed colour. show resets the
 * bar to zero and makes it visible; setWebProgress updates it.
 */
package com.bradafen.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条
 */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A2C);
    }

    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setWebProgress(int newProgress) {
        // Values are clamped to 0..100, so -5 draws nothing and 120 draws a full bar.
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar width is proportional to progress: with a view width of 1080 and progress 50, it
        // ends at 540 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
