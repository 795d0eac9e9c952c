/*
 * Shows a list of NewFuKa cards in a ViewPager inside this FrameLayout, one page per card, with a
 * face image chosen by type and the card number masked to its last four digits. initBanner,
 * addRoundCorners and setGallery only store values, and finishConfig applies the optional scale
 * transformer and sets the adapter, so they belong before it. setmList later swaps the data and
 * rebuilds the adapter. Side padding with clipping off lets neighbouring cards show, and clicks
 * and page changes go to OnClickBannerListener.
 */
package com.bratenix.card.sdk.view.gallery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片轮播：每页一张卡（卡面按类型 "1" 电子卡 / 其他 实体卡，卡号后四位），两边露出相邻的卡，
 * 可开画廊效果（两侧的卡缩小）；点卡、换页交给 OnClickBannerListener
 */
public class BannerViewPager extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * This is the view's own copy of the data: initBanner clears and refills it, so later changes
     * to the caller's list do not reach the pager.
     */
    private final List<NewFuKa> mList = new ArrayList<>();
    /**
     * One type for all pages: "1" picks one face image, and anything else, null included, picks
     * the other.
     */
    private String type;
    /**
     * Stored in pixels after dp conversion; 0 means square corners.
     */
    private int cornerRadius;
    private boolean gallery;
    private OnClickBannerListener listener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view and the pager both stop clipping children, so neighbour pages lying in the
        // padding strips are still drawn.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        // With clipToPadding off, pages scroll into the padding, which is what makes the
        // neighbours visible.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is read when the event fires, so addBannerListener may be called
                // after construction.
                if (listener != null) listener.onChange(position);
            }
        });
    }

    /** 数据源与卡类型 */
    public void initBanner(List<NewFuKa> list, String type) {
        this.type = type;
        mList.clear();
        // A null list is treated as empty.
        if (list != null) mList.addAll(list);
    }

    /** pageMargin：两卡间距，sideVisible：两边露出的宽度（dp） */
    public void addPageMargin(int pageMargin, int sideVisible) {
        // Both values are given in dp and converted: sideVisible 30 on a density-2 screen gives 60
        // px of padding each side, which is how much of each neighbour shows.
        viewPager.setPageMargin(dp(pageMargin));
        int side = dp(sideVisible);
        viewPager.setPadding(side, 0, side, 0);
    }

    public void addRoundCorners(int radius) {
        cornerRadius = dp(radius);
    }

    public void setGallery(boolean gallery) {
        this.gallery = gallery;
    }

    public void finishConfig() {
        if (gallery) {
            viewPager.setPageTransformer(false, (page, position) -> {
                // position 相对于内容区（去掉 padding）
                float offset = position - (float) viewPager.getPaddingLeft() / Math.max(1, viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
                // Scale falls linearly from 1 for the centred page to 0.85 one page away and stays
                // at 0.85 beyond; offset 0.5 gives 0.925. Only the height is scaled.
                float scale = 1 - 0.15f * Math.min(1f, Math.abs(offset));
                page.setScaleY(scale);
            });
        }
        // Setting the adapter here first shows the pages, so mList must be filled before this
        // call.
        viewPager.setAdapter(new CardAdapter());
    }

    public void addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
    }

    /** 换数据，回到第一张 */
    public void setmList(List<NewFuKa> list, String type) {
        initBanner(list, type);
        // A new adapter discards all current pages, so every card is rebuilt with the new type and
        // data.
        viewPager.setAdapter(new CardAdapter());
        viewPager.setCurrentItem(0, false);
    }

    private int dp(int v) {
        // The int cast rounds down: 12 dp at density 2.75 gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page stale on a data change, so pages are rebuilt rather
            // than kept with old card numbers.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final NewFuKa item = mList.get(position);
            FrameLayout page = new FrameLayout(getContext());
            ImageView face = new ImageView(getContext());
            face.setScaleType(ImageView.ScaleType.FIT_XY);
            face.setImageResource("1".equals(type) ? R.drawable.card_icon_qrdzk : R.drawable.card_icon_qrstk);
            page.addView(face, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView no = new TextView(getContext());
            String cardNo = item.getCardNo() == null ? "" : item.getCardNo();
            // Numbers longer than four characters become "**** " plus the last four, so
            // "1234567890" becomes "**** 7890"; shorter or empty numbers are shown unchanged.
            no.setText(cardNo.length() > 4 ? "**** " + cardNo.substring(cardNo.length() - 4) : cardNo);
            no.setTextColor(Color.WHITE);
            int pad = dp(12);
            no.setPadding(pad, pad, pad, pad);
            page.addView(no, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            if (cornerRadius > 0) {
                page.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The radius is read from the field when the outline is computed, and it
                        // is already in pixels.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                    }
                });
                // Clipping to the outline is what actually rounds the corners of the face image
                // and text.
                page.setClipToOutline(true);
            }
            page.setOnClickListener(v -> {
                // position and item are captured when the page is built, so a click reports the
                // card that page was made for.
                if (listener != null) listener.onBannerClick(position, item);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position, NewFuKa item);

        void onChange(int position);
    }
}
