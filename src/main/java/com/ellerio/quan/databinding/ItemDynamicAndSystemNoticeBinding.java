/*
 * Gives typed access to the six child views of the item_dynamic_and_system_notice layout under a
 * LinearLayout root. The inflate overloads inflate that layout and pass the result to bind, which
 * looks up each child by ID in a fixed order and builds the binding only when every one is found.
 * The fields are final, so a binding keeps referring to the views it was built from.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.XSwitchCompat;

public final class ItemDynamicAndSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PowerSimpleDraweeView sdvBg;

  @NonNull
  public final XSwitchCompat swSwitch;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vPayFlag;

  private ItemDynamicAndSystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull PowerSimpleDraweeView sdvBg, @NonNull XSwitchCompat swSwitch,
      @NonNull TextView tvGroupName, @NonNull TextView tvOwner, @NonNull TextView tvTitle,
      @NonNull ImageView vPayFlag) {
    this.rootView = rootView;
    this.sdvBg = sdvBg;
    this.swSwitch = swSwitch;
    this.tvGroupName = tvGroupName;
    this.tvOwner = tvOwner;
    this.tvTitle = tvTitle;
    this.vPayFlag = vPayFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicAndSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicAndSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can size the root with that parent's layout params;
    // attaching is done below with addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_and_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicAndSystemNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of these lookups sets which ID is reported: if tv_owner and tv_title are both
    // absent, the block exits at tv_owner and the error names it.
    missingId: {
      id = R.id.sdv_bg;
      PowerSimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.sw_switch;
      XSwitchCompat swSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_pay_flag;
      ImageView vPayFlag = ViewBindings.findChildViewById(rootView, id);
      if (vPayFlag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDynamicAndSystemNoticeBinding((LinearLayout) rootView, sdvBg, swSwitch,
          tvGroupName, tvOwner, tvTitle, vPayFlag);
    }
    // id still holds the last ID tried, so getResourceName turns it into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
