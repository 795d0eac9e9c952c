/*
 * Splits a list into pages of rowCount*spanCount entries. PageAdapter gives each ViewPager2 page
 * its own grid RecyclerView, and ItemAdapter binds that page's entries through the creator's
 * holders, with positions counted across the whole list. setPageData installs the adapter and
 * stores the entry layout and item count. onMeasure uses those to derive a height when the parent
 * does not fix one. Until setPageData runs, the pager has no adapter and no height is derived.
 */
package com.bradafen.ui.pagemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bradafen.ui.R;
import com.bradafen.ui.pagemenu.holder.AbstractHolder;
import com.bradafen.ui.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.List;

/**
 * Menu entries laid out in pages of rowCount x spanCount (attrs pagemenu_row_count, pagemenu_span_count;
 * default 2 x 4) that are swiped through a ViewPager2. Without an exact height it is as tall as the
 * rows of its first page.
 */
public class PageMenuLayout extends FrameLayout {
    private final ViewPager2 viewPager2;
    private final int rowCount;
    private final int spanCount;
    private int itemLayoutId;
    private int itemCount;

    public PageMenuLayout(@NonNull Context context) {
        this(context, null);
    }

    public PageMenuLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        // Both counts are clamped to at least 1, so the page size and the divisions in measuring
        // and paging never use zero.
        rowCount = Math.max(1, a.getInt(R.styleable.PageMenuLayout_pagemenu_row_count, 2));
        spanCount = Math.max(1, a.getInt(R.styleable.PageMenuLayout_pagemenu_span_count, 4));
        a.recycle();
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /**
     * Calling again replaces the adapter and remeasures; for example, 10 items at 2x4 give 2
     * pages.
     */
    public <T> void setPageData(List<T> data, PageMenuViewHolderCreator<T> creator) {
        itemLayoutId = creator.getLayoutId();
        itemCount = data.size();
        viewPager2.setAdapter(new PageAdapter<>(data, creator, rowCount * spanCount, spanCount));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a non-exact height is replaced. An exact height, or no data yet, falls through to
        // the normal FrameLayout measure.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && itemCount > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // A throwaway entry is inflated and measured at one column's width to learn the row
            // height.
            View sample = LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
            sample.measure(MeasureSpec.makeMeasureSpec(width / spanCount, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Rows are capped both by rowCount and by the rows actually needed. With 4 columns and
            // rowCount 2, 5 items give (5+3)/4 = 2 rows, while 3 items give 1.
            int rows = Math.min(rowCount, (itemCount + spanCount - 1) / spanCount);
            // The height assumes every row is as tall as the sample entry.
            int height = rows * sample.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static final class PageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> data;
        private final PageMenuViewHolderCreator<T> creator;
        private final int pageSize;
        private final int spanCount;

        PageAdapter(List<T> data, PageMenuViewHolderCreator<T> creator, int pageSize, int spanCount) {
            this.data = data;
            this.creator = creator;
            this.pageSize = pageSize;
            this.spanCount = spanCount;
        }

        @Override
        public int getItemCount() {
            // Ceiling division: 10 items with pageSize 8 give 2 pages, and 0 items give 0.
            return (data.size() + pageSize - 1) / pageSize;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a grid RecyclerView that fills the pager page; its adapter is replaced
            // on every bind.
            RecyclerView page = new RecyclerView(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setLayoutManager(new GridLayoutManager(parent.getContext(), spanCount));
            page.setOverScrollMode(View.OVER_SCROLL_NEVER);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A page gets up to pageSize items starting at start, fewer on the last page. Page 1
            // of 10 items with pageSize 8 gets indices 8 and 9.
            int start = position * pageSize;
            ((RecyclerView) holder.itemView).setAdapter(new ItemAdapter<>(data.subList(start, Math.min(start + pageSize, data.size())), start, creator));
        }
    }

    private static final class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.Holder<T>> {
        private final List<T> items;
        private final int offset;
        private final PageMenuViewHolderCreator<T> creator;

        ItemAdapter(List<T> items, int offset, PageMenuViewHolderCreator<T> creator) {
            this.items = items;
            this.offset = offset;
            this.creator = creator;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // initView runs once per created view, before any bind.
            AbstractHolder<T> entry = creator.createHolder(view);
            entry.initView(view);
            return new Holder<>(view, entry);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            // offset turns the page-local index into the index in the full list, so entry 1 on
            // page 1 with pageSize 8 reports 9.
            holder.entry.bindView(holder, items.get(position), offset + position);
        }

        static final class Holder<T> extends RecyclerView.ViewHolder {
            /**
             * The creator's holder is kept with the RecyclerView holder, so each bind reaches the
             * instance created for this view.
             */
            final AbstractHolder<T> entry;

            Holder(View view, AbstractHolder<T> entry) {
                super(view);
                this.entry = entry;
            }
        }
    }
}
