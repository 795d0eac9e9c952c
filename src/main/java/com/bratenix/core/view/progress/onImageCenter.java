/*
 * Draws a resource image, scaled and clipped to a circle, at the centre of an arc progress view as
 * its centre drawer.
 */
package com.bratenix.core.view.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.networkbench.agent.impl.instrumentation.d_2;
import com.networkbench.agent.impl.instrumentation.m_2;

@m_2
public class onImageCenter implements ArcProgress.OnCenterDraw {
    private final Context context;
    private final Bitmap mBmp;
    /**
     * Scaled copy of mBmp, built on the first draw and reused afterwards, so its size does not
     * follow later changes to rectF or the radius.
     */
    private Bitmap mTarget;
    private final int rid;

    public onImageCenter(Context context, int rid) {
        this.context = context;
        this.rid = rid;
        mBmp = d_2.h(context.getResources(), rid);
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float inCircleRadius, int progress) {
        if (mTarget == null) {
            // Side length is rectF.right minus twice inCircleRadius: with right 200 and radius 20
            // the image becomes 160 by 160, and the circle drawn below gets radius 80.
            mTarget = Bitmap.createScaledBitmap(mBmp, (int) (rectF.right - inCircleRadius * 2), (int) (rectF.right - inCircleRadius * 2), false);
        }
        Bitmap bitmap = Bitmap.createBitmap(mTarget, 0, 0, mTarget.getWidth(), mTarget.getHeight());
        //中央的图片宽高
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        //居中绘制
        float left = centerX - imgWidth / 2;
        float top = centerY - imgHeight / 2;

        //获取一个画笔
        Paint bmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //背景成圆形
        canvas.drawCircle(centerX, centerY, (rectF.right - inCircleRadius * 2) / 2, bmpPaint);
        //设置Xfermode.SRC_IN模式，(原图的形状取交集)，前提 先绘制背景成圆形，再绘制图片
        bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //绘制图片
        canvas.drawBitmap(bitmap, left, top, bmpPaint);
    }
}
