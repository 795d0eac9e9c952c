/*
 * Gives final, typed references to the fourteen views under a LinearLayout root, so callers never
 * look them up themselves. Both inflate overloads end in bind, which looks up each id beneath the
 * root in a fixed order. It either builds the binding through the private constructor or throws
 * NullPointerException naming the first missing id. Every field of a returned instance is set and
 * non-null.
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

/** The views of cart_fragment_cart by id. */
public final class CartFragmentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEdit;

  /**
   * Typed LinearLayout; use it as one whatever its prefix suggests.
   */
  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSettle;

  @NonNull
  public final TextView tvDelete;

  /**
   * Only bind calls this, and only after all fourteen child lookups succeed.
   */
  private CartFragmentCartBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvEdit, @NonNull LinearLayout flContent, @NonNull LinearLayout llEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvToLogin, @NonNull RecyclerView rvCart, @NonNull LinearLayout llBottom, @NonNull CheckBox cbAll, @NonNull TextView tvTotalPrice, @NonNull TextView tvSettle, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvEdit = tvEdit;
    this.flContent = flContent;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
    this.tvToLogin = tvToLogin;
    this.rvCart = rvCart;
    this.llBottom = llBottom;
    this.cbAll = cbAll;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSettle = tvSettle;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no LayoutParams from its XML attributes and is left unattached.
   */
  @NonNull
  public static CartFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not parent, comes back; addView below attaches it
    // when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.cart_fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.viewStatusBar;
      // Searches only beneath the root; the root's own id is not matched.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.flContent;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Example: with llEmpty absent, the five earlier lookups pass, id stays R.id.llEmpty, and
      // the error names llEmpty; tvEmpty and the ids after it are not checked.
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvToLogin;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.rvCart;
      // Only found here; its adapter and layout manager are left to the caller.
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.cbAll;
      // Typed CheckBox local: another view class at this id throws ClassCastException during bind.
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvSettle;
      TextView tvSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettle == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when every id is
      // present.
      return new CartFragmentCartBinding((LinearLayout) rootView, viewStatusBar, ivBack, tvTitle, tvEdit, flContent, llEmpty, tvEmpty, tvToLogin, rvCart, llBottom, cbAll, tvTotalPrice, tvSettle, tvDelete);
    }
    // The full resource name of the failed id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
