/*
 * Binds the credit card fragment layout, gathering seven views from under a LinearLayout root: a
 * BannerViewPager typed to CreditCardProduct items, two ViewPager2 pagers, an IndicatorView, a
 * ViewPagerIndicator, a LinearLayout and a TextView. inflate loads the layout and calls bind. bind
 * looks the views up in field order and stops at the first absent one with a NullPointerException
 * naming it. The fields are final, so each binding keeps pointing at the views found at bind time.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.bradafen.ui.bannerview.BannerViewPager;
import com.bradafen.user.model.CreditCardProduct;
import com.bradafen.ui.indicator.ViewPagerIndicator;
import com.bradafen.user.R;
import com.zhpan.indicator.IndicatorView;

public final class UserFragmentFuCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CreditCardProduct type argument is not checked at runtime because generic types are
   * erased. The lookup assigns the found view to this typed field unchecked.
   */
  @NonNull
  public final BannerViewPager<CreditCardProduct> cardBanner;

  @NonNull
  public final ViewPager2 homeMenuViewpager1;

  @NonNull
  public final ViewPager2 homeMenuViewpager2;

  /**
   * Two indicator types are kept: IndicatorView from the com.zhpan library, and the project's
   * ViewPagerIndicator held in menuIndicator. This class does not tie either of them to a pager.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout llBankRight;

  @NonNull
  public final ViewPagerIndicator menuIndicator;

  @NonNull
  public final TextView tvCardName;

  private UserFragmentFuCreditCardBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager<CreditCardProduct> cardBanner, @NonNull ViewPager2 homeMenuViewpager1, @NonNull ViewPager2 homeMenuViewpager2, @NonNull IndicatorView indicatorView, @NonNull LinearLayout llBankRight, @NonNull ViewPagerIndicator menuIndicator, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.homeMenuViewpager1 = homeMenuViewpager1;
    this.homeMenuViewpager2 = homeMenuViewpager2;
    this.indicatorView = indicatorView;
    this.llBankRight = llBankRight;
    this.menuIndicator = menuIndicator;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentFuCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentFuCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_fu_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentFuCreditCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_banner;
      // This compiles because findChildViewById is generic in its return type. If the view with
      // the card_banner ID is some other class, the mismatch surfaces here as a ClassCastException
      // rather than as a null.
      BannerViewPager<CreditCardProduct> cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.home_menu_viewpager1;
      ViewPager2 homeMenuViewpager1 = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuViewpager1 == null) {
        break missingId;
      }

      id = R.id.home_menu_viewpager2;
      ViewPager2 homeMenuViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuViewpager2 == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ll_bank_right;
      LinearLayout llBankRight = ViewBindings.findChildViewById(rootView, id);
      if (llBankRight == null) {
        break missingId;
      }

      id = R.id.menu_indicator;
      ViewPagerIndicator menuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (menuIndicator == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, root first. homeMenuViewpager1 and
      // homeMenuViewpager2 share a type, so swapping them would compile and silently exchange the
      // pagers.
      return new UserFragmentFuCreditCardBinding((LinearLayout) rootView, cardBanner, homeMenuViewpager1, homeMenuViewpager2, indicatorView, llBankRight, menuIndicator, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
