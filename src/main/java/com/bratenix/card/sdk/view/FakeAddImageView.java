/*
 * An image view whose position is driven by a PointF property: setting it moves the view with setX
 * and setY, and the getter returns the last point set.
 */
package com.bratenix.card.sdk.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 加入动画里飞动的小点：属性 mPointF 是它的位置（ObjectAnimator 按名字找 setMPointF）
 */
public class FakeAddImageView extends AppCompatImageView {
    private PointF mPointF;

    public FakeAddImageView(Context context) {
        this(context, null);
    }

    public FakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointF getMPointF() {
        return mPointF;
    }

    public void setMPointF(PointF pointF) {
        mPointF = pointF;
        // The point must not be null, since its x and y are read at once.
        setX(pointF.x);
        setY(pointF.y);
    }
}
