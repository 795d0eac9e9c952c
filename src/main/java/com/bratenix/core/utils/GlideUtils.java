/*
 * Wraps Glide loading into an ImageView: both public methods build the same request through
 * request, and the rounded variant adds a RoundedCorners transform before into.
 */
package com.bratenix.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.Drawable;

/**
 * 图片加载（Glide）；占位图和错误图为 0 时不设
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        request(context, url, placeholder, error).into(imageView);
    }

    /** 圆角图片，radius 为圆角像素 */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        request(context, url, placeholder, error).transform(new RoundedCorners(radius)).into(imageView);
    }

    /**
     * An id of 0 means "none": that option is skipped rather than passed to Glide as resource 0.
     */
    private static RequestBuilder<Drawable> request(Context context, String url, int placeholder, int error) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (placeholder != 0) builder = builder.placeholder(placeholder);
        if (error != 0) builder = builder.error(error);
        return builder;
    }
}
