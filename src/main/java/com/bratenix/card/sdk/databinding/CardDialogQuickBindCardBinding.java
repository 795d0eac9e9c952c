/*
 * Typed view references for the quick-bind-card dialog layout: a cover image and three text views
 * under a LinearLayout root. The inflate overloads inflate the layout detached, optionally add the
 * root to the parent, and pass it to bind. bind looks up iv_cover, tv_continue_bind,
 * tv_look_card_list and tv_tip in that order and throws on the first one it cannot find. If
 * several are missing, the message names only the earliest of them.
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
 * Views of card_dialog_quick_bind_card.
 */
public final class CardDialogQuickBindCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContinueBind;

  @NonNull
  public final TextView tvLookCardList;

  @NonNull
  public final TextView tvTip;

  private CardDialogQuickBindCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvContinueBind, @NonNull TextView tvLookCardList, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContinueBind = tvContinueBind;
    this.tvLookCardList = tvLookCardList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDialogQuickBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDialogQuickBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_dialog_quick_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDialogQuickBindCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // Before each lookup, id is set to the view being sought, so a break leaves id pointing at the
    // missing view.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_continue_bind;
      TextView tvContinueBind = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBind == null) {
        break missingId;
      }

      id = R.id.tv_look_card_list;
      TextView tvLookCardList = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCardList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardDialogQuickBindCardBinding((LinearLayout) rootView, ivCover, tvContinueBind, tvLookCardList, tvTip);
    }
    // For example, a missing tv_tip produces a message ending with the resource name for
    // id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
