/*
 * Draws an image with a cover over the unfinished part and the percentage centred on top.
 * setProgress clamps the value and calls invalidate, and onDraw paints the cover below a line that
 * moves down as progress grows.
 */
package com.bratenix.card.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上传进度图：未完成的部分盖一层半透明灰色，中间写百分比
 */
public class ProcessImageView extends AppCompatImageView {
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.parseColor("#70000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This is 14 scaled pixels converted to pixels, so the text follows the user's font-size
        // setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // 从上往下：已完成部分露出图片，其余盖灰
        canvas.drawRect(0, h * progress / 100f, w, h, coverPaint);
        // Subtracting half of descent+ascent centres the glyphs vertically on h/2, because ascent
        // is negative.
        canvas.drawText(progress + "%", w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
