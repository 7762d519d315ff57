/*
 * Wraps the distribution setting card layout, a FrameLayout holding a ZsxqSeekBar, eight
 * TextViews, an ImageView, a nested FrameLayout and a WaveHelperView, each exposed as a public
 * final field. Both inflate overloads end in bind, which looks up all twelve IDs in field order
 * and throws on the first one missing. The root cast comes only after every lookup succeeds, and
 * the private constructor stores what bind found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WaveHelperView;
import com.ellerio.quan.views.ZsxqSeekBar;

public final class SubviewDistributionSettingCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZsxqSeekBar sbCommissionPercentage;

  @NonNull
  public final TextView tvCommissionPercentageDesc;

  @NonNull
  public final TextView tvCommissionPercentageDescBubble;

  /**
   * bind only checks that this view and the one below exist; it leaves their text as the layout
   * has it.
   */
  @NonNull
  public final TextView tvMaxCommissionPercentage;

  @NonNull
  public final TextView tvMinCommissionPercentage;

  @NonNull
  public final TextView tvOwnerIncome;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRewardBonusTotal;

  @NonNull
  public final TextView tvSetupEnableRange;

  /**
   * An ImageView, not a TextView; the lookup casts to the declared type, so a layout giving this
   * ID to another widget type fails with ClassCastException.
   */
  @NonNull
  public final ImageView vOwnerIncomeQuestion;

  /**
   * A FrameLayout found by ID below the root, separate from rootView even though both share the
   * type.
   */
  @NonNull
  public final FrameLayout vSetPercentRange;

  @NonNull
  public final WaveHelperView waterWave;

  /**
   * Takes the twelve children in the order bind finds them; eight share TextView, so two swapped
   * arguments would compile and silently mix up the fields.
   */
  private SubviewDistributionSettingCardBinding(@NonNull FrameLayout rootView,
      @NonNull ZsxqSeekBar sbCommissionPercentage,
      @NonNull TextView tvCommissionPercentageDesc,
      @NonNull TextView tvCommissionPercentageDescBubble,
      @NonNull TextView tvMaxCommissionPercentage,
      @NonNull TextView tvMinCommissionPercentage, @NonNull TextView tvOwnerIncome,
      @NonNull TextView tvPercent, @NonNull TextView tvRewardBonusTotal,
      @NonNull TextView tvSetupEnableRange, @NonNull ImageView vOwnerIncomeQuestion,
      @NonNull FrameLayout vSetPercentRange, @NonNull WaveHelperView waterWave) {
    this.rootView = rootView;
    this.sbCommissionPercentage = sbCommissionPercentage;
    this.tvCommissionPercentageDesc = tvCommissionPercentageDesc;
    this.tvCommissionPercentageDescBubble = tvCommissionPercentageDescBubble;
    this.tvMaxCommissionPercentage = tvMaxCommissionPercentage;
    this.tvMinCommissionPercentage = tvMinCommissionPercentage;
    this.tvOwnerIncome = tvOwnerIncome;
    this.tvPercent = tvPercent;
    this.tvRewardBonusTotal = tvRewardBonusTotal;
    this.tvSetupEnableRange = tvSetupEnableRange;
    this.vOwnerIncomeQuestion = vOwnerIncomeQuestion;
    this.vSetPercentRange = vSetPercentRange;
    this.waterWave = waterWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDistributionSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and attaches with addView afterward, so bind always
   * receives the card's FrameLayout rather than parent.
   */
  @NonNull
  public static SubviewDistributionSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_distribution_setting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_percent is missing, the six lookups before it succeed, the five after it
   * never run, and the message names tv_percent.
   */
  @NonNull
  public static SubviewDistributionSettingCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.sb_commission_percentage;
      ZsxqSeekBar sbCommissionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (sbCommissionPercentage == null) {
        break missingId;
      }

      id = R.id.tv_commission_percentage_desc;
      TextView tvCommissionPercentageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionPercentageDesc == null) {
        break missingId;
      }

      id = R.id.tv_commission_percentage_desc_bubble;
      TextView tvCommissionPercentageDescBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionPercentageDescBubble == null) {
        break missingId;
      }

      id = R.id.tv_max_commission_percentage;
      TextView tvMaxCommissionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCommissionPercentage == null) {
        break missingId;
      }

      id = R.id.tv_min_commission_percentage;
      TextView tvMinCommissionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCommissionPercentage == null) {
        break missingId;
      }

      id = R.id.tv_owner_income;
      TextView tvOwnerIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerIncome == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_reward_bonus_total;
      TextView tvRewardBonusTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBonusTotal == null) {
        break missingId;
      }

      id = R.id.tv_setup_enable_range;
      TextView tvSetupEnableRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupEnableRange == null) {
        break missingId;
      }

      id = R.id.v_owner_income_question;
      ImageView vOwnerIncomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerIncomeQuestion == null) {
        break missingId;
      }

      id = R.id.v_set_percent_range;
      FrameLayout vSetPercentRange = ViewBindings.findChildViewById(rootView, id);
      if (vSetPercentRange == null) {
        break missingId;
      }

      id = R.id.water_wave;
      WaveHelperView waterWave = ViewBindings.findChildViewById(rootView, id);
      if (waterWave == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null; a root other than a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new SubviewDistributionSettingCardBinding((FrameLayout) rootView,
          sbCommissionPercentage, tvCommissionPercentageDesc, tvCommissionPercentageDescBubble,
          tvMaxCommissionPercentage, tvMinCommissionPercentage, tvOwnerIncome, tvPercent,
          tvRewardBonusTotal, tvSetupEnableRange, vOwnerIncomeQuestion, vSetPercentRange,
          waterWave);
    }
    // Yields "package:id/entry", e.g. "com.ellerio.quan:id/water_wave", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // When several IDs are missing, only the earliest in lookup order is reported, e.g.
    // tv_owner_income wins over water_wave; fixing one can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
