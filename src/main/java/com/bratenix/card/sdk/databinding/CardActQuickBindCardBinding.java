/*
 * Holds typed references to the views of the quick-bind-card screen layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and then pass the root to bind. bind looks up each required child by id in a
 * fixed order and throws on the first one it cannot find. The included title bar is wrapped in its
 * own CardLayoutTitleBinding through that class's bind. llParent and the private root are the same
 * LinearLayout object.
 */
package com.bratenix.card.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenix.card.sdk.R;

/**
 * Views of card_act_quick_bind_card (llParent is the root; titleLayout binds the included title bar).
 */
public final class CardActQuickBindCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBindCard;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llParent;

  /**
   * A nested binding, so the title bar's children are reached as titleLayout.btnReturn and
   * titleLayout.tvTitle.
   */
  @NonNull
  public final CardLayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvMoney;

  private CardActQuickBindCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBindCard, @NonNull ImageView ivCover, @NonNull LinearLayout llParent, @NonNull CardLayoutTitleBinding titleLayout, @NonNull TextView tvCardNum, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.ivBindCard = ivBindCard;
    this.ivCover = ivCover;
    this.llParent = llParent;
    this.titleLayout = titleLayout;
    this.tvCardNum = tvCardNum;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActQuickBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout params are applied when the
    // layout is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActQuickBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_act_quick_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActQuickBindCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // Each break leaves this labeled block early, skips the return, and reaches the throw below
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.iv_bind_card;
      ImageView ivBindCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCard == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The layout root is itself llParent, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the included view checks that view's own children as well, and throws from there
      // if btn_return or tv_title is missing.
      CardLayoutTitleBinding binding_titleLayout = CardLayoutTitleBinding.bind(titleLayout);

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new CardActQuickBindCardBinding((LinearLayout) rootView, ivBindCard, ivCover, llParent, binding_titleLayout, tvCardNum, tvMoney);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
