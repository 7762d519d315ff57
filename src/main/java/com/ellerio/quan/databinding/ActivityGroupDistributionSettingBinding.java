/*
 * Gives typed access to the group distribution settings screen. Both inflate methods create the
 * view tree and pass it to bind. bind resolves seven required children by id, in a fixed order,
 * and stores them with the root. Because lookups stop at the first null, a layout missing several
 * ids reports only the earliest one in that order, beginning with msvContainer and ending with
 * vSettingsCard.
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

import com.ellerio.quan.R;
import com.ellerio.quan.views.DistributionSettingCardView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupDistributionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView vCloseDistribution;

  @NonNull
  public final TextView vDistributionPlanProtocol;

  @NonNull
  public final TextView vDistributionRule;

  @NonNull
  public final TextView vSave;

  /**
   * The stored view has the custom card type; bind assigns whatever view carries
   * R.id.vSettingsCard straight to a variable of that type.
   */
  @NonNull
  public final DistributionSettingCardView vSettingsCard;

  /**
   * Reached only from bind, after all seven lookups returned non-null views.
   */
  private ActivityGroupDistributionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar,
      @NonNull TextView vCloseDistribution, @NonNull TextView vDistributionPlanProtocol,
      @NonNull TextView vDistributionRule, @NonNull TextView vSave,
      @NonNull DistributionSettingCardView vSettingsCard) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.vCloseDistribution = vCloseDistribution;
    this.vDistributionPlanProtocol = vDistributionPlanProtocol;
    this.vDistributionRule = vDistributionRule;
    this.vSave = vSave;
    this.vSettingsCard = vSettingsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDistributionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must place getRoot somewhere itself, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDistributionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is always this layout's root. When
    // attachToParent is true, addView below does the attaching, and only then is the root bound.
    View root = inflater.inflate(R.layout.activity_group_distribution_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDistributionSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: a break from any check lands after the
    // block with id still naming the view that was null.
    missingId: {
      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.vCloseDistribution;
      TextView vCloseDistribution = ViewBindings.findChildViewById(rootView, id);
      if (vCloseDistribution == null) {
        break missingId;
      }

      id = R.id.vDistributionPlanProtocol;
      TextView vDistributionPlanProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionPlanProtocol == null) {
        break missingId;
      }

      id = R.id.vDistributionRule;
      TextView vDistributionRule = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionRule == null) {
        break missingId;
      }

      id = R.id.vSave;
      TextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      id = R.id.vSettingsCard;
      DistributionSettingCardView vSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsCard == null) {
        break missingId;
      }

      return new ActivityGroupDistributionSettingBinding((LinearLayout) rootView, msvContainer,
          tbBar, vCloseDistribution, vDistributionPlanProtocol, vDistributionRule, vSave,
          vSettingsCard);
    }
    // For example, if vDistributionRule is absent, id holds R.id.vDistributionRule here, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
