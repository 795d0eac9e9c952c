/*
 * Repayment-record list that keeps PullFreshListView's load-more behaviour unchanged and only
 * passes its constructors through.
 */
package com.bratenix.paltform.credit.sdk.view.flowlist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 还款记录的列表：滑到底部加载更多（PullFreshListView）
 */
public class PullStickyListView extends PullFreshListView {

    public PullStickyListView(Context context) {
        super(context);
    }

    public PullStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
