/*
 * Turns the mall_activity_search layout into an object with one typed, final field per required
 * view. Both inflate overloads load the layout and pass its root to bind, which looks up eleven
 * views by id in a fixed order and hands them, with the root, to the private constructor. A root
 * that lacks any of those ids makes bind throw a NullPointerException naming the first missing
 * one, so an instance exists only when every field is non-null.
 */
package com.bradafen.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.widget.FilterGoodsList;
import com.bradafen.mall.R;
import com.bradafen.ui.tagflow.TagFlowLayout;

/**
 * Binding for mall_activity_search: the search row, the hot words, the suggestions and the result list.
 */
public final class MallActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterGoodsList filterList;

  @NonNull
  public final TagFlowLayout flHot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llKeywordContent;

  @NonNull
  public final LinearLayout rlHotContent;

  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText tvSearchKey;

  @NonNull
  public final View viewStatusBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null.
   */
  private MallActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FilterGoodsList filterList,
      @NonNull TagFlowLayout flHot,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivClear,
      @NonNull LinearLayout llKeywordContent,
      @NonNull LinearLayout rlHotContent,
      @NonNull RecyclerView rvKeyword,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvSearch,
      @NonNull EditText tvSearchKey,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.flHot = flHot;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llKeywordContent = llKeywordContent;
    this.rlHotContent = rlHotContent;
    this.rvKeyword = rvKeyword;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
    this.tvSearchKey = tvSearchKey;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes produce no layout params and the
   * view is attached nowhere.
   */
  @NonNull
  public static MallActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false because inflating with attachment would return the parent instead of this
    // layout's root, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.mall_activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivitySearchBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break jumps out it still holds the id that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a run that finds all
    // eleven views reaches the return.
    missingId: {
      id = R.id.filter_list;
      FilterGoodsList filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.fl_hot;
      TagFlowLayout flHot = ViewBindings.findChildViewById(rootView, id);
      if (flHot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_keyword_content;
      LinearLayout llKeywordContent = ViewBindings.findChildViewById(rootView, id);
      if (llKeywordContent == null) {
        break missingId;
      }

      id = R.id.rl_hot_content;
      LinearLayout rlHotContent = ViewBindings.findChildViewById(rootView, id);
      if (rlHotContent == null) {
        break missingId;
      }

      id = R.id.rv_keyword;
      RecyclerView rvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_key;
      EditText tvSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKey == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root class makes it
      // throw a ClassCastException even when all ids are found.
      return new MallActivitySearchBinding((LinearLayout) rootView, filterList, flHot, ivBack,
          ivClear, llKeywordContent, rlHotContent, rvKeyword, tvEmpty, tvSearch, tvSearchKey,
          viewStatusBar);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name,
    // so a missing tv_empty gives a message ending in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
