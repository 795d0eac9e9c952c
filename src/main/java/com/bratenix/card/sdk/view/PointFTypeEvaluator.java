/*
 * Animates a PointF along a quadratic Bezier curve from the start value to the end value, bent
 * toward the fixed control point.
 */
package com.bratenix.card.sdk.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔曲线：起点到终点，经控制点弯过去
 */
public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    private final PointF control;

    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float u = 1 - fraction;
        PointF p = new PointF();
        // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end; at fraction 0.5 with start 0, control
        // 100 and end 0, x is 0.25·0 + 0.5·100 + 0.25·0 = 50.
        p.x = u * u * startValue.x + 2 * fraction * u * control.x + fraction * fraction * endValue.x;
        p.y = u * u * startValue.y + 2 * fraction * u * control.y + fraction * fraction * endValue.y;
        return p;
    }
}
