/*
 * Holds typed, final references to the 46 views of the activity_pay_dating layout and to its
 * FrameLayout root, so screen code can reach them without doing its own lookups. Both inflate
 * overloads inflate that layout and hand the resulting root to bind. bind looks up every view id
 * in a fixed order and stops at the first one that is absent. It then either builds the binding
 * through the constructor or throws an error naming that id. The constructor only copies its
 * arguments into fields, and getRoot returns the root for the ViewBinding contract.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with. If those views are later removed or replaced in the hierarchy, the fields go
 * stale, and only a new bind call picks up the new ones.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to this type, so the layout's top
   * element must be a FrameLayout for binding to succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RImageView ivAvatarPayDating;

  @NonNull
  public final ImageView ivCheckAgreementVip;

  @NonNull
  public final ImageView ivOpenpayDating;

  @NonNull
  public final ImageView ivTimevipPayDating;

  @NonNull
  public final ImageView ivYearvipPayDating;

  @NonNull
  public final RLinearLayout llDesTimevip;

  @NonNull
  public final RLinearLayout llDesYearvip;

  @NonNull
  public final LinearLayout llMenuPayDating;

  @NonNull
  public final LinearLayout llTimevipPayDating;

  @NonNull
  public final LinearLayout llTimevipPriceDating;

  @NonNull
  public final LinearLayout llVipPayDating;

  @NonNull
  public final LinearLayout llYearvipPayDating;

  @NonNull
  public final LinearLayout llYearvipPriceDating;

  @NonNull
  public final RelativeLayout rlBackPayDating;

  @NonNull
  public final RelativeLayout rlMonthCard;

  @NonNull
  public final RelativeLayout rlQuarterCard;

  @NonNull
  public final RelativeLayout rlTime10Card;

  @NonNull
  public final RelativeLayout rlTime5Card;

  @NonNull
  public final RelativeLayout rlTimeCard;

  @NonNull
  public final RelativeLayout rlYearCard;

  @NonNull
  public final CustomRecyclerView rvYearvipDetail;

  /**
   * Unlike every other field, this name does not follow its view id: the id bind looks up is
   * title_pay_dating, without the tv_ prefix.
   */
  @NonNull
  public final TextView tvTitlePayDating;

  @NonNull
  public final TextView tvAgreementVip;

  @NonNull
  public final TextView tvCurrentValidityTime;

  @NonNull
  public final TextView tvMonthCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvMonthCardName;

  @NonNull
  public final TextView tvMonthCardPrice;

  @NonNull
  public final TextView tvNamePayDating;

  @NonNull
  public final TextView tvNumCardPayPrivileges;

  @NonNull
  public final TextView tvQuarterCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvQuarterCardName;

  @NonNull
  public final TextView tvQuarterCardPrice;

  @NonNull
  public final TextView tvTime10AveragePrice;

  @NonNull
  public final TextView tvTime10CardName;

  @NonNull
  public final TextView tvTime10Price;

  @NonNull
  public final TextView tvTime5AveragePrice;

  @NonNull
  public final TextView tvTime5CardName;

  @NonNull
  public final TextView tvTime5Price;

  @NonNull
  public final TextView tvTimeAveragePrice;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimevipPayDating;

  @NonNull
  public final TextView tvYearCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvYearCardName;

  @NonNull
  public final TextView tvYearCardPrice;

  @NonNull
  public final TextView tvYearvipPayDating;

  public ActivityPayDatingBinding(@NonNull FrameLayout rootView,
      @NonNull RImageView ivAvatarPayDating, @NonNull ImageView ivCheckAgreementVip,
      @NonNull ImageView ivOpenpayDating, @NonNull ImageView ivTimevipPayDating,
      @NonNull ImageView ivYearvipPayDating, @NonNull RLinearLayout llDesTimevip,
      @NonNull RLinearLayout llDesYearvip, @NonNull LinearLayout llMenuPayDating,
      @NonNull LinearLayout llTimevipPayDating, @NonNull LinearLayout llTimevipPriceDating,
      @NonNull LinearLayout llVipPayDating, @NonNull LinearLayout llYearvipPayDating,
      @NonNull LinearLayout llYearvipPriceDating, @NonNull RelativeLayout rlBackPayDating,
      @NonNull RelativeLayout rlMonthCard, @NonNull RelativeLayout rlQuarterCard,
      @NonNull RelativeLayout rlTime10Card, @NonNull RelativeLayout rlTime5Card,
      @NonNull RelativeLayout rlTimeCard, @NonNull RelativeLayout rlYearCard,
      @NonNull CustomRecyclerView rvYearvipDetail, @NonNull TextView tvTitlePayDating,
      @NonNull TextView tvAgreementVip, @NonNull TextView tvCurrentValidityTime,
      @NonNull TextView tvMonthCardMonthlyAveragePrice, @NonNull TextView tvMonthCardName,
      @NonNull TextView tvMonthCardPrice, @NonNull TextView tvNamePayDating,
      @NonNull TextView tvNumCardPayPrivileges, @NonNull TextView tvQuarterCardMonthlyAveragePrice,
      @NonNull TextView tvQuarterCardName, @NonNull TextView tvQuarterCardPrice,
      @NonNull TextView tvTime10AveragePrice, @NonNull TextView tvTime10CardName,
      @NonNull TextView tvTime10Price, @NonNull TextView tvTime5AveragePrice,
      @NonNull TextView tvTime5CardName, @NonNull TextView tvTime5Price,
      @NonNull TextView tvTimeAveragePrice, @NonNull TextView tvTimeCardName,
      @NonNull TextView tvTimePrice, @NonNull TextView tvTimevipPayDating,
      @NonNull TextView tvYearCardMonthlyAveragePrice, @NonNull TextView tvYearCardName,
      @NonNull TextView tvYearCardPrice, @NonNull TextView tvYearvipPayDating) {
    // The assignments mirror the parameter list one to one. Many parameters share a type, so
    // swapping two TextView arguments in bind's constructor call would still compile and silently
    // wire the wrong views; that call's order must match this signature.
    this.rootView = rootView;
    this.ivAvatarPayDating = ivAvatarPayDating;
    this.ivCheckAgreementVip = ivCheckAgreementVip;
    this.ivOpenpayDating = ivOpenpayDating;
    this.ivTimevipPayDating = ivTimevipPayDating;
    this.ivYearvipPayDating = ivYearvipPayDating;
    this.llDesTimevip = llDesTimevip;
    this.llDesYearvip = llDesYearvip;
    this.llMenuPayDating = llMenuPayDating;
    this.llTimevipPayDating = llTimevipPayDating;
    this.llTimevipPriceDating = llTimevipPriceDating;
    this.llVipPayDating = llVipPayDating;
    this.llYearvipPayDating = llYearvipPayDating;
    this.llYearvipPriceDating = llYearvipPriceDating;
    this.rlBackPayDating = rlBackPayDating;
    this.rlMonthCard = rlMonthCard;
    this.rlQuarterCard = rlQuarterCard;
    this.rlTime10Card = rlTime10Card;
    this.rlTime5Card = rlTime5Card;
    this.rlTimeCard = rlTimeCard;
    this.rlYearCard = rlYearCard;
    this.rvYearvipDetail = rvYearvipDetail;
    this.tvTitlePayDating = tvTitlePayDating;
    this.tvAgreementVip = tvAgreementVip;
    this.tvCurrentValidityTime = tvCurrentValidityTime;
    this.tvMonthCardMonthlyAveragePrice = tvMonthCardMonthlyAveragePrice;
    this.tvMonthCardName = tvMonthCardName;
    this.tvMonthCardPrice = tvMonthCardPrice;
    this.tvNamePayDating = tvNamePayDating;
    this.tvNumCardPayPrivileges = tvNumCardPayPrivileges;
    this.tvQuarterCardMonthlyAveragePrice = tvQuarterCardMonthlyAveragePrice;
    this.tvQuarterCardName = tvQuarterCardName;
    this.tvQuarterCardPrice = tvQuarterCardPrice;
    this.tvTime10AveragePrice = tvTime10AveragePrice;
    this.tvTime10CardName = tvTime10CardName;
    this.tvTime10Price = tvTime10Price;
    this.tvTime5AveragePrice = tvTime5AveragePrice;
    this.tvTime5CardName = tvTime5CardName;
    this.tvTime5Price = tvTime5Price;
    this.tvTimeAveragePrice = tvTimeAveragePrice;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTimePrice = tvTimePrice;
    this.tvTimevipPayDating = tvTimevipPayDating;
    this.tvYearCardMonthlyAveragePrice = tvYearCardMonthlyAveragePrice;
    this.tvYearCardName = tvYearCardName;
    this.tvYearCardPrice = tvYearCardPrice;
    this.tvYearvipPayDating = tvYearvipPayDating;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout members
   * on the root without casting it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes declared on the root element
   * are not turned into LayoutParams for any container. This suits handing the root to an activity
   * as its whole content view.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root rather than the
    // parent, because bind needs that FrameLayout root. When a parent is given, it still supplies
    // the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced on the next
    // line. With false, a null parent is accepted and never touched.
    if (attachToParent) {
      // Attaching happens before bind runs. If a required view is missing, bind throws after the
      // root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks 46 ids and returns a binding only when every one of them is found under rootView. There
   * is no partial result and no null return; every failure ends in an exception.
   */
  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported after the block.
    int id;
    // The labeled block lets any lookup jump straight past the constructor call to the error path
    // below. For example, if iv_avatar_pay_dating is found but iv_check_agreement_vip is not, the
    // second check breaks out with id still equal to R.id.iv_check_agreement_vip. None of the 44
    // later ids are tried, so only that one is reported even if others are also absent.
    missingId: {
      id = R.id.iv_avatar_pay_dating;
      // findChildViewById is generic, so the cast to RImageView happens at this assignment; the
      // same holds for every typed lookup below. A view of the wrong class under an id throws
      // ClassCastException at its assignment instead of reaching the missing-view message.
      RImageView ivAvatarPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPayDating == null) {
        break missingId;
      }

      id = R.id.iv_check_agreement_vip;
      ImageView ivCheckAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAgreementVip == null) {
        break missingId;
      }

      id = R.id.iv_openpay_dating;
      ImageView ivOpenpayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenpayDating == null) {
        break missingId;
      }

      id = R.id.iv_timevip_pay_dating;
      ImageView ivTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.iv_yearvip_pay_dating;
      ImageView ivYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivYearvipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_des_timevip;
      RLinearLayout llDesTimevip = ViewBindings.findChildViewById(rootView, id);
      if (llDesTimevip == null) {
        break missingId;
      }

      id = R.id.ll_des_yearvip;
      RLinearLayout llDesYearvip = ViewBindings.findChildViewById(rootView, id);
      if (llDesYearvip == null) {
        break missingId;
      }

      id = R.id.ll_menu_pay_dating;
      LinearLayout llMenuPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llMenuPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_pay_dating;
      LinearLayout llTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_price_dating;
      LinearLayout llTimevipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPriceDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout llVipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_pay_dating;
      LinearLayout llYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_price_dating;
      LinearLayout llYearvipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPriceDating == null) {
        break missingId;
      }

      id = R.id.rl_back_pay_dating;
      RelativeLayout rlBackPayDating = ViewBindings.findChildViewById(rootView, id);
      if (rlBackPayDating == null) {
        break missingId;
      }

      id = R.id.rl_month_card;
      RelativeLayout rlMonthCard = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthCard == null) {
        break missingId;
      }

      id = R.id.rl_quarter_card;
      RelativeLayout rlQuarterCard = ViewBindings.findChildViewById(rootView, id);
      if (rlQuarterCard == null) {
        break missingId;
      }

      id = R.id.rl_time10_card;
      RelativeLayout rlTime10Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime10Card == null) {
        break missingId;
      }

      id = R.id.rl_time5_card;
      RelativeLayout rlTime5Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime5Card == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout rlTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeCard == null) {
        break missingId;
      }

      id = R.id.rl_year_card;
      RelativeLayout rlYearCard = ViewBindings.findChildViewById(rootView, id);
      if (rlYearCard == null) {
        break missingId;
      }

      id = R.id.rv_yearvip_detail;
      CustomRecyclerView rvYearvipDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvYearvipDetail == null) {
        break missingId;
      }

      // Fetches by title_pay_dating while the field is tvTitlePayDating. Renaming the field alone
      // would not change which view is fetched, and a search of the layout for tv_title_pay_dating
      // finds nothing.
      id = R.id.title_pay_dating;
      TextView tvTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_agreement_vip;
      TextView tvAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVip == null) {
        break missingId;
      }

      id = R.id.tv_current_validity_time;
      TextView tvCurrentValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValidityTime == null) {
        break missingId;
      }

      // The id spelling must match the layout exactly, including its mixed case.
      // tv_monthCard_monthlyAverage_price, tv_month_card_name and tv_monthCard_price are written
      // in different styles, even though all three fields begin with tvMonthCard.
      id = R.id.tv_monthCard_monthlyAverage_price;
      TextView tvMonthCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView tvMonthCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardName == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_price;
      TextView tvMonthCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_name_pay_dating;
      TextView tvNamePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePayDating == null) {
        break missingId;
      }

      id = R.id.tv_num_card_pay_privileges;
      TextView tvNumCardPayPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCardPayPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_monthlyAverage_price;
      TextView tvQuarterCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_quarter_card_name;
      TextView tvQuarterCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardName == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_price;
      TextView tvQuarterCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_average_price;
      TextView tvTime10AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_card_name;
      TextView tvTime10CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10CardName == null) {
        break missingId;
      }

      id = R.id.tv_time10_price;
      TextView tvTime10Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10Price == null) {
        break missingId;
      }

      id = R.id.tv_time5_average_price;
      TextView tvTime5AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time5_card_name;
      TextView tvTime5CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5CardName == null) {
        break missingId;
      }

      id = R.id.tv_time5_price;
      TextView tvTime5Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5Price == null) {
        break missingId;
      }

      id = R.id.tv_time_average_price;
      TextView tvTimeAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView tvTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_timevip_pay_dating;
      TextView tvTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_monthlyAverage_price;
      TextView tvYearCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_name;
      TextView tvYearCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardName == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_price;
      TextView tvYearCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearvip_pay_dating;
      TextView tvYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearvipPayDating == null) {
        break missingId;
      }

      // The root cast runs only after all 46 lookups succeed. A layout whose root is not a
      // FrameLayout therefore fails on a missing id first if one is absent, and otherwise fails
      // with a ClassCastException here.
      return new ActivityPayDatingBinding((FrameLayout) rootView, ivAvatarPayDating,
          ivCheckAgreementVip, ivOpenpayDating, ivTimevipPayDating, ivYearvipPayDating,
          llDesTimevip, llDesYearvip, llMenuPayDating, llTimevipPayDating, llTimevipPriceDating,
          llVipPayDating, llYearvipPayDating, llYearvipPriceDating, rlBackPayDating, rlMonthCard,
          rlQuarterCard, rlTime10Card, rlTime5Card, rlTimeCard, rlYearCard, rvYearvipDetail,
          tvTitlePayDating, tvAgreementVip, tvCurrentValidityTime, tvMonthCardMonthlyAveragePrice,
          tvMonthCardName, tvMonthCardPrice, tvNamePayDating, tvNumCardPayPrivileges,
          tvQuarterCardMonthlyAveragePrice, tvQuarterCardName, tvQuarterCardPrice,
          tvTime10AveragePrice, tvTime10CardName, tvTime10Price, tvTime5AveragePrice,
          tvTime5CardName, tvTime5Price, tvTimeAveragePrice, tvTimeCardName, tvTimePrice,
          tvTimevipPayDating, tvYearCardMonthlyAveragePrice, tvYearCardName, tvYearCardPrice,
          tvYearvipPayDating);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.pelmevex.app101945:id/tv_time_price". That tells a reader which layout variant lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, because the block's one normal exit is the
    // return. The method therefore never returns null, and callers see a single
    // NullPointerException that names the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
