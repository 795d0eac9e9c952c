/*
 * Asks a listener for more rows once the last row scrolls into view, and raises at most one
 * request until the caller calls stopLoadMore.
 */
package com.bratenix.paltform.credit.sdk.view.flowlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部加载更多的 ListView
 */
public class PullFreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface ListViewPlusListener {
        void onLoadMore();
    }

    private ListViewPlusListener listener;
    /**
     * Stays false until setLoadEnable(true), so no load is requested by default.
     */
    private boolean loadEnable;
    /**
     * Set just before onLoadMore and cleared only by stopLoadMore; if the caller never calls it,
     * no further load is requested.
     */
    private boolean loading;

    public PullFreshListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PullFreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setListViewPlusListener(ListViewPlusListener listener) {
        this.listener = listener;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15, 10 + 5 >= 15
        // requests a load; an empty list (total 0) never does.
        if (loadEnable && !loading && listener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
