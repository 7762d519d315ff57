/*
 * Binds the fragment_distribution_setting layout, whose LinearLayout root holds six text views and
 * one WaveView from the waveview library. Both inflate overloads funnel into bind, so every
 * construction path runs the same seven lookups. The lookups run in declaration order and stop at
 * the first null, and the throw after the labeled block reports that id. A returned instance
 * therefore always has all seven views set. The fields are final and public, so callers read them
 * directly after construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gelitenight.waveview.library.WaveView;
import com.ellerio.quan.R;

public final class FragmentDistributionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommissionRangeDescription;

  @NonNull
  public final TextView tvCurrentCommission;

  @NonNull
  public final TextView tvDistributionPlanProtocol;

  @NonNull
  public final TextView tvDistributionRule;

  @NonNull
  public final TextView tvRate;

  /**
   * Despite the v prefix this is typed as TextView, and bind looks it up as a TextView, so the
   * layout must declare a TextView or a subclass for this id.
   */
  @NonNull
  public final TextView vRateSetting;

  /**
   * WaveView comes from an external library; bind requires it to be present just like the text
   * views.
   */
  @NonNull
  public final WaveView wvWaterWave;

  private FragmentDistributionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommissionRangeDescription, @NonNull TextView tvCurrentCommission,
      @NonNull TextView tvDistributionPlanProtocol, @NonNull TextView tvDistributionRule,
      @NonNull TextView tvRate, @NonNull TextView vRateSetting, @NonNull WaveView wvWaterWave) {
    this.rootView = rootView;
    this.tvCommissionRangeDescription = tvCommissionRangeDescription;
    this.tvCurrentCommission = tvCurrentCommission;
    this.tvDistributionPlanProtocol = tvDistributionPlanProtocol;
    this.tvDistributionRule = tvDistributionRule;
    this.tvRate = tvRate;
    this.vRateSetting = vRateSetting;
    this.wvWaterWave = wvWaterWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, is used only to build layout params at this point; attaching happens
    // in the if below, so bind always receives the root view itself.
    View root = inflater.inflate(R.layout.fragment_distribution_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before the lookup so that, on a break, id identifies exactly which view
      // was absent. For example, if tv_rate is missing, the four earlier checks pass, id becomes
      // R.id.tv_rate, and the break skips the remaining two lookups.
      id = R.id.tv_commission_range_description;
      TextView tvCommissionRangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionRangeDescription == null) {
        break missingId;
      }

      id = R.id.tv_current_commission;
      TextView tvCurrentCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCommission == null) {
        break missingId;
      }

      id = R.id.tv_distribution_plan_protocol;
      TextView tvDistributionPlanProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionPlanProtocol == null) {
        break missingId;
      }

      id = R.id.tv_distribution_rule;
      TextView tvDistributionRule = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionRule == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.v_rate_setting;
      TextView vRateSetting = ViewBindings.findChildViewById(rootView, id);
      if (vRateSetting == null) {
        break missingId;
      }

      id = R.id.wv_water_wave;
      WaveView wvWaterWave = ViewBindings.findChildViewById(rootView, id);
      if (wvWaterWave == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast fixes the root type to
      // LinearLayout, and any other root type throws ClassCastException.
      return new FragmentDistributionSettingBinding((LinearLayout) rootView,
          tvCommissionRangeDescription, tvCurrentCommission, tvDistributionPlanProtocol,
          tvDistributionRule, tvRate, vRateSetting, wvWaterWave);
    }
    // The resource name comes from the same Resources the view was inflated with, so the message
    // reads as package:type/entry for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
