/*
 * Holds typed references to the views of the fragment_mine layout so callers avoid repeated
 * lookups. inflate builds the layout and hands the root to bind, which finds each required child
 * by ID in a fixed order. bind either returns a binding whose fields all point into that one view
 * tree or throws on the first view it cannot find. The root must be a RelativeLayout, and the same
 * object is also stored as rlParent.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object in rlParent as
   * well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RelativeLayout llUserinfo;

  @NonNull
  public final RecyclerView recyclerviewMine;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewStatusBar;

  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivHeader,
      @NonNull AppCompatImageView ivSetting, @NonNull RelativeLayout llUserinfo,
      @NonNull RecyclerView recyclerviewMine, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvUserName, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSetting = ivSetting;
    this.llUserinfo = llUserinfo;
    this.recyclerviewMine = recyclerviewMine;
    this.refreshLayout = refreshLayout;
    this.rlParent = rlParent;
    this.tvUserName = tvUserName;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so when attachToParent is true the root is added with
    // addView afterwards; parent must then be non-null. Passing parent still lets its layout
    // params apply to the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block past the return, leaving id set to the ID
    // that failed. For example, if ivHeader and ivSetting are found but llUserinfo is not, id
    // equals R.id.llUserinfo when the throw runs.
    missingId: {
      id = R.id.ivHeader;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llUserinfo;
      RelativeLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.recyclerview_mine;
      RecyclerView recyclerviewMine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMine == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rlParent is not looked up; the root itself is cast, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so none of the @NonNull fields can be
      // null.
      return new FragmentMineBinding((RelativeLayout) rootView, ivHeader, ivSetting, llUserinfo,
          recyclerviewMine, refreshLayout, rlParent, tvUserName, viewStatusBar);
    }
    // getResourceName turns the numeric ID into its resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
