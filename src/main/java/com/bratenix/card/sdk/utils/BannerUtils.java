/*
 * Fills a Banner with LoppicListItem pages: an anonymous adapter binds each item's image URL
 * through Glide, and a circle indicator is set on the banner returned by setAdapter.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.LoppicListItem;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 轮播图：每项一张图（imgUrl），圆点指示器
 */
public class BannerUtils {

    public static void initBanner(Banner banner, List<LoppicListItem> items, final Context context) {
        banner.setAdapter(new BannerImageAdapter<LoppicListItem>(items) {
            @Override
            public void onBindView(BannerImageHolder holder, LoppicListItem data, int position, int size) {
                // Glide.with(context) ties the request to that context; the placeholder drawable
                // shows until the image arrives.
                Glide.with(context).load(data.getImgUrl()).placeholder(R.drawable.card_shape_bg1).into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(context));
    }
}
