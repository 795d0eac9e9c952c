/*
 * Typed view references for the shared title bar layout, whose RelativeLayout root doubles as
 * titleBar. It can be inflated on its own. CardActQuickBindCardBinding reaches it through bind on
 * an included view, so bind works on any view whose children carry btn_return and tv_title. bind
 * checks btn_return first, then tv_title, and throws naming the first one missing.
 */
package com.bratenix.card.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenix.card.sdk.R;

/**
 * Views of card_layout_title, the title bar that the card screens include (titleBar is the root).
 */
public final class CardLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnReturn;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private CardLayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnReturn, @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the title bar root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.card_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btn_return;
      ImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // The root is taken as the title bar. A root that is not a RelativeLayout fails here with
      // ClassCastException, before tv_title is checked.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardLayoutTitleBinding((RelativeLayout) rootView, btnReturn, titleBar, tvTitle);
    }
    // The id here is whichever lookup failed last, either btn_return or tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
