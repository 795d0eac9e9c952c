/*
 * Holds typed references to the views of the user_activity_express layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up eleven child views by id in a fixed order and passes them, with the root
 * cast to LinearLayout, to the private constructor. Callers may also call bind on a tree they
 * inflated themselves. All fields are final and set once, so a binding stays tied to the view tree
 * it was built from.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.ui.imageview.RoundedImageView;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityExpressBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is private and reachable only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpressLogo;

  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressNum;

  @NonNull
  public final TextView tvExpressNumCopy;

  @NonNull
  public final TextView tvExpressStatus;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each public field holds a real view.
   */
  private UserActivityExpressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpressLogo,
      @NonNull RoundedImageView ivGoodsImg, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvList, @NonNull TitleBar titleBar, @NonNull TextView tvExpressName,
      @NonNull TextView tvExpressNum, @NonNull TextView tvExpressNumCopy,
      @NonNull TextView tvExpressStatus, @NonNull TextView tvGoodName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivExpressLogo = ivExpressLogo;
    this.ivGoodsImg = ivGoodsImg;
    this.llContent = llContent;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvExpressName = tvExpressName;
    this.tvExpressNum = tvExpressNum;
    this.tvExpressNumCopy = tvExpressNumCopy;
    this.tvExpressStatus = tvExpressStatus;
    this.tvGoodName = tvGoodName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from the
    // parent's type, while the attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.user_activity_express, parent, false);
    // attachToParent set to true needs a non-null parent; the one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityExpressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view for the error message.
    int id;
    // The success path returns inside this block, so control leaves it only through a break, and
    // id then holds the last id assigned. For example, if the logo is found but iv_goods_img is
    // not, id stays R.id.iv_goods_img and that name is reported.
    missingId: {
      id = R.id.iv_express_logo;
      ImageView ivExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressLogo == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      RoundedImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_num;
      TextView tvExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNum == null) {
        break missingId;
      }

      id = R.id.tv_express_num_copy;
      TextView tvExpressNumCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumCopy == null) {
        break missingId;
      }

      id = R.id.tv_express_status;
      TextView tvExpressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressStatus == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserActivityExpressBinding((LinearLayout) rootView, ivExpressLogo, ivGoodsImg,
          llContent, rvList, titleBar, tvExpressName, tvExpressNum, tvExpressNumCopy,
          tvExpressStatus, tvGoodName, vLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
