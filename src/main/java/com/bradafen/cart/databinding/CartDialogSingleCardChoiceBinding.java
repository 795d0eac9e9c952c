/*
 * Gives final, typed references to a LinearLayout root and the ImageView, RecyclerView, CheckBox
 * and TextView beneath it. Both inflate overloads end in bind. bind finds the four ids under the
 * root in order and either constructs the binding or throws NullPointerException naming the first
 * one absent. A returned instance therefore has no null field.
 */
package com.bradafen.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.cart.R;

/** The views of cart_dialog_single_card_choice by id. */
public final class CartDialogSingleCardChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final TextView tvConfirm;

  private CartDialogSingleCardChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvList, @NonNull CheckBox cbCheckAll, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.cbCheckAll = cbCheckAll;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDialogSingleCardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDialogSingleCardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, which bind needs; attaching happens in the
    // next step, where a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.cart_dialog_single_card_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDialogSingleCardChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Example: if rvList is absent, ivClose is found, id is left at R.id.rvList, and the message
    // names rvList without checking cbCheckAll or tvConfirm.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.cbCheckAll;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CartDialogSingleCardChoiceBinding((LinearLayout) rootView, ivClose, rvList, cbCheckAll, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
