/*
 * Gives typed access to the fragment_distribution_description layout: a LinearLayout root holding
 * one button and three text views. Callers inflate through either inflate overload, or call bind
 * on a view they already have. bind checks each child id in declaration order and builds the
 * object only when all four are present. Otherwise it throws with the resource name of the first
 * absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentDistributionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnableDistribution;

  @NonNull
  public final TextView tvDistributionDescription;

  @NonNull
  public final TextView tvDistributionPlanProtocol;

  @NonNull
  public final TextView tvDistributionRule;

  /**
   * Only bind calls this constructor, after confirming each view is non-null, so the fields can be
   * read without null checks.
   */
  private FragmentDistributionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnableDistribution, @NonNull TextView tvDistributionDescription,
      @NonNull TextView tvDistributionPlanProtocol, @NonNull TextView tvDistributionRule) {
    this.rootView = rootView;
    this.btnEnableDistribution = btnEnableDistribution;
    this.tvDistributionDescription = tvDistributionDescription;
    this.tvDistributionPlanProtocol = tvDistributionPlanProtocol;
    this.tvDistributionRule = tvDistributionRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so parent only supplies
    // layout params; the explicit addView that follows performs the attach.
    View root = inflater.inflate(R.layout.fragment_distribution_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributionDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and a text view reports
      // btn_enable_distribution.
      id = R.id.btn_enable_distribution;
      Button btnEnableDistribution = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDistribution == null) {
        break missingId;
      }

      id = R.id.tv_distribution_description;
      TextView tvDistributionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionDescription == null) {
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

      // Casting rootView assumes the layout's root element is a LinearLayout, matching the type
      // returned by getRoot.
      return new FragmentDistributionDescriptionBinding((LinearLayout) rootView,
          btnEnableDistribution, tvDistributionDescription, tvDistributionPlanProtocol,
          tvDistributionRule);
    }
    // id is the id whose lookup returned null, and getResourceName turns it into the full
    // package:type/entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
