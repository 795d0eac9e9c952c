/*
 * Holds typed references to the views of the pay-type selection layout,
 * R.layout.payment_select_paytype. inflate builds that layout and passes its root to bind. bind
 * finds the seven required views in a fixed order and constructs the binding only when all of them
 * are present; otherwise it throws, naming the first missing id. The fields are final and keep the
 * views found at construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.payment.R;
import com.bradafen.ui.title.TitleBar;

/**
 * 支付类型选择界面
 */
public final class PaymentSelectPaytypeBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it is given to RelativeLayout, so a different
     * root type fails there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView paymentPayBtn;

    @NonNull
    public final RecyclerView rvPayChannelList;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvServiceAmount;

    @NonNull
    public final View viewLoginStatusBar;

    /**
     * Private so every instance comes through bind after all seven lookups have succeeded.
     */
    private PaymentSelectPaytypeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llBottom, @NonNull TextView paymentPayBtn,
            @NonNull RecyclerView rvPayChannelList, @NonNull TitleBar titleBar,
            @NonNull TextView tvPayAmount, @NonNull TextView tvServiceAmount,
            @NonNull View viewLoginStatusBar) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.paymentPayBtn = paymentPayBtn;
        this.rvPayChannelList = rvPayChannelList;
        this.titleBar = titleBar;
        this.tvPayAmount = tvPayAmount;
        this.tvServiceAmount = tvServiceAmount;
        this.viewLoginStatusBar = viewLoginStatusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached, so the caller decides where the root
     * goes.
     */
    @NonNull
    public static PaymentSelectPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentSelectPaytypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params, while false keeps the returned view as the
        // layout root that bind expects; attaching happens only through the explicit addView.
        View root = inflater.inflate(R.layout.payment_select_paytype, parent, false);
        // parent must not be null when attachToParent is true, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentSelectPaytypeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id kept for the error message.
        int id;
        // Views are checked in this order and the first missing one ends the search; if
        // tv_pay_amount is absent, the error names it even when later ids are missing too.
        missingId: {
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.payment_pay_btn;
            TextView paymentPayBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentPayBtn == null) {
                break missingId;
            }

            id = R.id.rv_pay_channel_list;
            RecyclerView rvPayChannelList = ViewBindings.findChildViewById(rootView, id);
            if (rvPayChannelList == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount;
            TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tv_service_amount;
            TextView tvServiceAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceAmount == null) {
                break missingId;
            }

            id = R.id.viewLoginStatusBar;
            View viewLoginStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewLoginStatusBar == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the cast requires the root to be a
            // RelativeLayout.
            return new PaymentSelectPaytypeBinding((RelativeLayout) rootView, llBottom, paymentPayBtn,
                    rvPayChannelList, titleBar, tvPayAmount, tvServiceAmount, viewLoginStatusBar);
        }
        // Converts the numeric id into its package:type/entry name for a readable message, which
        // the NullPointerException below carries to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
