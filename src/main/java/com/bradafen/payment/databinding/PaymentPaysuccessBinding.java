/*
 * Holds typed references to the views of the payment success layout so callers reach them without
 * repeated id lookups. A caller gets an instance in one of two ways: inflate builds
 * R.layout.payment_paysuccess and hands the result to bind, or the caller passes an already
 * inflated view straight to bind. bind looks up each required view in a fixed order and builds the
 * object only once every lookup has found its view. The fields are final and set once in the
 * private constructor, so a binding always reflects the view tree it was built from.
 */
package com.bradafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding;
import com.bradafen.payment.R;
import com.bradafen.ui.title.TitleBar;

/**
 * 支付成功
 */
public final class PaymentPaysuccessBinding implements ViewBinding {
    /**
     * Top-level view of the layout, exposed only through getRoot; bind casts the view it is given
     * to RelativeLayout, so the layout's root must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the binding of the included title layout rather than a raw View, so that layout's
     * children are reached through the nested binding's own fields.
     */
    @NonNull
    public final CommonRecommendTitleLayoutBinding layoutCommenTitle;

    @NonNull
    public final NestedScrollView nestscrollview;

    @NonNull
    public final TextView paymentSuccessActiveTv;

    @NonNull
    public final LinearLayout paymentSuccessBtnLl;

    @NonNull
    public final TextView paymentSuccessOrderTv;

    @NonNull
    public final RecyclerView paymentSuccessRecycleview;

    @NonNull
    public final SmartRefreshLayout paymentSuccessRefreshlayout;

    @NonNull
    public final TextView paymentSuccessTv;

    @NonNull
    public final TitleBar paymentTitleBar;

    @NonNull
    public final View viewLoginStatusBar;

    /**
     * Private so that instances come only from bind, which has already checked each argument was
     * found.
     */
    private PaymentPaysuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonRecommendTitleLayoutBinding layoutCommenTitle,
            @NonNull NestedScrollView nestscrollview, @NonNull TextView paymentSuccessActiveTv,
            @NonNull LinearLayout paymentSuccessBtnLl, @NonNull TextView paymentSuccessOrderTv,
            @NonNull RecyclerView paymentSuccessRecycleview,
            @NonNull SmartRefreshLayout paymentSuccessRefreshlayout,
            @NonNull TextView paymentSuccessTv, @NonNull TitleBar paymentTitleBar,
            @NonNull View viewLoginStatusBar) {
        this.rootView = rootView;
        this.layoutCommenTitle = layoutCommenTitle;
        this.nestscrollview = nestscrollview;
        this.paymentSuccessActiveTv = paymentSuccessActiveTv;
        this.paymentSuccessBtnLl = paymentSuccessBtnLl;
        this.paymentSuccessOrderTv = paymentSuccessOrderTv;
        this.paymentSuccessRecycleview = paymentSuccessRecycleview;
        this.paymentSuccessRefreshlayout = paymentSuccessRefreshlayout;
        this.paymentSuccessTv = paymentSuccessTv;
        this.paymentTitleBar = paymentTitleBar;
        this.viewLoginStatusBar = viewLoginStatusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container supplies layout params and the root stays
     * detached until the caller adds it, for example through setContentView(getRoot()).
     */
    @NonNull
    public static PaymentPaysuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentPaysuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind needs; a
        // non-null parent still supplies layout params, and attaching happens only through the
        // explicit addView below.
        View root = inflater.inflate(R.layout.payment_paysuccess, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentPaysuccessBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id kept for the error message.
        int id;
        // Lookups stop at the first missing view, so only that one is reported; if both
        // payment_success_tv and viewLoginStatusBar are absent, the message names
        // payment_success_tv because it is checked first.
        missingId: {
            id = R.id.layout_commen_title;
            View layoutCommenTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommenTitle == null) {
                break missingId;
            }
            // The found view is handed to the included layout's own binding before any of the
            // remaining lookups below run.
            CommonRecommendTitleLayoutBinding binding_layoutCommenTitle = CommonRecommendTitleLayoutBinding.bind(layoutCommenTitle);

            id = R.id.nestscrollview;
            NestedScrollView nestscrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestscrollview == null) {
                break missingId;
            }

            id = R.id.payment_success_active_tv;
            TextView paymentSuccessActiveTv = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessActiveTv == null) {
                break missingId;
            }

            id = R.id.payment_success_btn_ll;
            LinearLayout paymentSuccessBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessBtnLl == null) {
                break missingId;
            }

            id = R.id.payment_success_order_tv;
            TextView paymentSuccessOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessOrderTv == null) {
                break missingId;
            }

            id = R.id.payment_success_recycleview;
            RecyclerView paymentSuccessRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessRecycleview == null) {
                break missingId;
            }

            id = R.id.payment_success_refreshlayout;
            SmartRefreshLayout paymentSuccessRefreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessRefreshlayout == null) {
                break missingId;
            }

            id = R.id.payment_success_tv;
            TextView paymentSuccessTv = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessTv == null) {
                break missingId;
            }

            id = R.id.payment_titleBar;
            TitleBar paymentTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (paymentTitleBar == null) {
                break missingId;
            }

            id = R.id.viewLoginStatusBar;
            View viewLoginStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewLoginStatusBar == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the view passed to bind is not a RelativeLayout.
            return new PaymentPaysuccessBinding((RelativeLayout) rootView, binding_layoutCommenTitle,
                    nestscrollview, paymentSuccessActiveTv, paymentSuccessBtnLl,
                    paymentSuccessOrderTv, paymentSuccessRecycleview, paymentSuccessRefreshlayout,
                    paymentSuccessTv, paymentTitleBar, viewLoginStatusBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, so a layout that
        // drops or renames one of these ids fails here at bind time rather than later when the
        // view is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
