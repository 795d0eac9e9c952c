/*
 * Exposes the two LinearLayout children ll_jump_digital_fuka and ll_jump_fuka of the
 * common_home_header_layout layout as typed fields. Inflation produces the tree and passes its
 * root to bind. bind checks the two ids in that order and throws on the first absent one, so the
 * fields are always set.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.R;

public final class CommonHomeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJumpDigitalFuka;

  @NonNull
  public final LinearLayout llJumpFuka;

  private CommonHomeHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJumpDigitalFuka, @NonNull LinearLayout llJumpFuka) {
    this.rootView = rootView;
    this.llJumpDigitalFuka = llJumpDigitalFuka;
    this.llJumpFuka = llJumpFuka;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_home_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHomeHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If this lookup fails, the second id is never searched and the error names
      // ll_jump_digital_fuka.
      id = R.id.ll_jump_digital_fuka;
      LinearLayout llJumpDigitalFuka = ViewBindings.findChildViewById(rootView, id);
      if (llJumpDigitalFuka == null) {
        break missingId;
      }

      id = R.id.ll_jump_fuka;
      LinearLayout llJumpFuka = ViewBindings.findChildViewById(rootView, id);
      if (llJumpFuka == null) {
        break missingId;
      }

      // The root and both children share the LinearLayout type, but only the root is cast here;
      // the children already come typed from findChildViewById.
      return new CommonHomeHeaderLayoutBinding((LinearLayout) rootView, llJumpDigitalFuka,
          llJumpFuka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
