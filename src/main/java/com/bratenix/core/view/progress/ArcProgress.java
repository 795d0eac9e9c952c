/*
 * Holds only the OnCenterDraw callback, which receives the canvas, arc bounds, centre point, inner
 * radius and current progress.
 */
package com.bratenix.core.view.progress;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 圆弧进度：中心内容由 OnCenterDraw 绘制
 */
public class ArcProgress {

    /** 绘制圆弧中心的内容 */
    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float inCircleRadius, int progress);
    }
}
