/*
 * Turns the user_activity_setting layout into an object whose final fields point at its child
 * views, so callers use typed references instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child by ID in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming that ID's
 * resource. When every lookup succeeds, bind casts the root to LinearLayout and passes it with all
 * found children to the private constructor, so a built instance has no null field.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserActivitySettingBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot; it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and never reassigned, so it keeps
   * pointing at the view that bind found.
   */
  @NonNull
  public final CircleImageView ivHearder;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivUserRight;

  @NonNull
  public final RelativeLayout rlAboutYufu;

  @NonNull
  public final RelativeLayout rlAccountSecurity;

  @NonNull
  public final RelativeLayout rlCurrencySetting;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlReleaseTest;

  @NonNull
  public final RelativeLayout rlUserCompanyInfo;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlUserProtrol;

  @NonNull
  public final RelativeLayout rlVersionInfo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvVersionLeft;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView userSettingOutlogin;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has returned
   * a non-null view; the argument order must match the call at the end of bind, because many
   * parameters share a type and a swap would still compile.
   */
  private UserActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHearder,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivUserRight,
      @NonNull RelativeLayout rlAboutYufu, @NonNull RelativeLayout rlAccountSecurity,
      @NonNull RelativeLayout rlCurrencySetting, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlReleaseTest,
      @NonNull RelativeLayout rlUserCompanyInfo, @NonNull RelativeLayout rlUserInfo,
      @NonNull RelativeLayout rlUserProtrol, @NonNull RelativeLayout rlVersionInfo,
      @NonNull TitleBar titleBar, @NonNull TextView tvLeftName, @NonNull TextView tvUserPhone,
      @NonNull TextView tvVersionLeft, @NonNull TextView tvVersionName,
      @NonNull TextView userSettingOutlogin) {
    this.rootView = rootView;
    this.ivHearder = ivHearder;
    this.ivRight = ivRight;
    this.ivUserRight = ivUserRight;
    this.rlAboutYufu = rlAboutYufu;
    this.rlAccountSecurity = rlAccountSecurity;
    this.rlCurrencySetting = rlCurrencySetting;
    this.rlHelp = rlHelp;
    this.rlPrivacy = rlPrivacy;
    this.rlReleaseTest = rlReleaseTest;
    this.rlUserCompanyInfo = rlUserCompanyInfo;
    this.rlUserInfo = rlUserInfo;
    this.rlUserProtrol = rlUserProtrol;
    this.rlVersionInfo = rlVersionInfo;
    this.titleBar = titleBar;
    this.tvLeftName = tvLeftName;
    this.tvUserPhone = tvUserPhone;
    this.tvVersionLeft = tvVersionLeft;
    this.tvVersionName = tvVersionName;
    this.userSettingOutlogin = userSettingOutlogin;
  }

  /**
   * Returns the root typed as LinearLayout instead of plain View, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no
   * LayoutParams from a container and the caller that later adds it decides its sizing.
   */
  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets LayoutParams that match that container;
   * attachToRoot stays false, so the inflater returns the layout's root and not the parent.
   */
  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    // Attaching is done here by hand so that bind receives the layout's own root whether or not it
    // was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block and updated before each lookup, so after a break it
    // still holds the ID that failed; for example, if ivHearder is found but ivRight is not, id
    // equals R.id.ivRight when control leaves the block.
    missingId: {
      id = R.id.ivHearder;
      CircleImageView ivHearder = ViewBindings.findChildViewById(rootView, id);
      if (ivHearder == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      AppCompatImageView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.rlAboutYufu;
      RelativeLayout rlAboutYufu = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutYufu == null) {
        break missingId;
      }

      id = R.id.rlAccountSecurity;
      RelativeLayout rlAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSecurity == null) {
        break missingId;
      }

      id = R.id.rlCurrencySetting;
      RelativeLayout rlCurrencySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrencySetting == null) {
        break missingId;
      }

      id = R.id.rlHelp;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rlReleaseTest;
      RelativeLayout rlReleaseTest = ViewBindings.findChildViewById(rootView, id);
      if (rlReleaseTest == null) {
        break missingId;
      }

      id = R.id.rlUserCompanyInfo;
      RelativeLayout rlUserCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCompanyInfo == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rlUserProtrol;
      RelativeLayout rlUserProtrol = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProtrol == null) {
        break missingId;
      }

      id = R.id.rlVersionInfo;
      RelativeLayout rlVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionInfo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The resource ID keeps its underscore form while the field is camel case, so an error
      // message here names tv_version_left, not tvVersionLeft.
      id = R.id.tv_version_left;
      TextView tvVersionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLeft == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.user_setting_outlogin;
      TextView userSettingOutlogin = ViewBindings.findChildViewById(rootView, id);
      if (userSettingOutlogin == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the layout's root
      // element is a LinearLayout.
      return new UserActivitySettingBinding((LinearLayout) rootView, ivHearder, ivRight, ivUserRight,
          rlAboutYufu, rlAccountSecurity, rlCurrencySetting, rlHelp, rlPrivacy, rlReleaseTest,
          rlUserCompanyInfo, rlUserInfo, rlUserProtrol, rlVersionInfo, titleBar, tvLeftName,
          tvUserPhone, tvVersionLeft, tvVersionName, userSettingOutlogin);
    }
    // getResourceName gives the fully qualified package:type/entry name, so the ivRight example
    // above yields a message ending in id/ivRight; the exception is unchecked, so callers of
    // inflate see it with no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
