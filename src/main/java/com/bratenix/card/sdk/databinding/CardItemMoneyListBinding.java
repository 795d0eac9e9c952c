/*
 * Binds the card_item_money_list layout to typed fields for its nine named child views. inflate
 * builds the view tree and passes its root to bind, which looks up each child by id in a fixed
 * order. bind returns a binding only when every lookup succeeds; otherwise it throws, naming the
 * first id that was missing. The root must be a LinearLayout, because bind casts it to one. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
 */
package com.bratenix.card.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.bratenix.card.sdk.R;

public final class CardItemMoneyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView amountTV;
    @NonNull
    public final TextView amoutTitleTV;
    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final RelativeLayout cardAmoundRL;
    @NonNull
    public final ImageView itemAmoundBT;
    @NonNull
    public final ImageView itemJiahaoIV;
    @NonNull
    public final ImageView itemJianhaoIV;
    @NonNull
    public final EditText itemWubaiyuanCountET;
    /**
     * Found by R.id.swipeMenuLayout like the other children, so it is a descendant of the
     * LinearLayout root, not the root itself.
     */
    @NonNull
    public final SwipeMenuLayout swipeMenuLayout;

    /**
     * Only bind calls this, after all nine lookups have returned non-null views, so every field of
     * a constructed binding is non-null.
     */
    private CardItemMoneyListBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTV,
                                     @NonNull TextView amoutTitleTV, @NonNull ImageView btnDelete, @NonNull RelativeLayout cardAmoundRL,
                                     @NonNull ImageView itemAmoundBT, @NonNull ImageView itemJiahaoIV, @NonNull ImageView itemJianhaoIV,
                                     @NonNull EditText itemWubaiyuanCountET, @NonNull SwipeMenuLayout swipeMenuLayout) {
        this.rootView = rootView;
        this.amountTV = amountTV;
        this.amoutTitleTV = amoutTitleTV;
        this.btnDelete = btnDelete;
        this.cardAmoundRL = cardAmoundRL;
        this.itemAmoundBT = itemAmoundBT;
        this.itemJiahaoIV = itemJiahaoIV;
        this.itemJianhaoIV = itemJianhaoIV;
        this.itemWubaiyuanCountET = itemWubaiyuanCountET;
        this.swipeMenuLayout = swipeMenuLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemMoneyListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the layout root's layout_
        // attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemMoneyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the inflated root rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.card_item_money_list, parent, false);
        if (attachToParent) {
            // A caller passing attachToParent as true must also pass a non-null parent, since
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemMoneyListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it still names the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw below.
        missingId:
        {
            id = R.id.amount_TV;
            TextView amountTV = ViewBindings.findChildViewById(rootView, id);
            if (amountTV == null) {
                break missingId;
            }

            id = R.id.amout_title_TV;
            TextView amoutTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (amoutTitleTV == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.card_amound_RL;
            RelativeLayout cardAmoundRL = ViewBindings.findChildViewById(rootView, id);
            if (cardAmoundRL == null) {
                break missingId;
            }

            id = R.id.item_amound_BT;
            ImageView itemAmoundBT = ViewBindings.findChildViewById(rootView, id);
            if (itemAmoundBT == null) {
                break missingId;
            }

            id = R.id.item_jiahao_IV;
            ImageView itemJiahaoIV = ViewBindings.findChildViewById(rootView, id);
            if (itemJiahaoIV == null) {
                break missingId;
            }

            id = R.id.item_jianhao_IV;
            ImageView itemJianhaoIV = ViewBindings.findChildViewById(rootView, id);
            if (itemJianhaoIV == null) {
                break missingId;
            }

            id = R.id.item_wubaiyuan_count_ET;
            EditText itemWubaiyuanCountET = ViewBindings.findChildViewById(rootView, id);
            if (itemWubaiyuanCountET == null) {
                break missingId;
            }

            id = R.id.swipeMenuLayout;
            SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeMenuLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
            return new CardItemMoneyListBinding((LinearLayout) rootView, amountTV, amoutTitleTV, btnDelete,
                    cardAmoundRL, itemAmoundBT, itemJiahaoIV, itemJianhaoIV, itemWubaiyuanCountET, swipeMenuLayout);
        }
        // getResourceName turns the int id into its readable "package:id/name" form, for example
        // ending in id/btnDelete, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
