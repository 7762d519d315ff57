/*
 * Binds the activity_upgrade_group_conditions2 layout, rooted in a FrameLayout, to typed fields: a
 * toolbar, a content LinearLayout, a plain holder view, seven ConditionView rows and a TextView.
 * inflate builds the tree and passes its root to bind. bind searches for the eleven children in
 * declaration order and builds the binding only after every one is found. A single absent ID ends
 * the search at once and raises an exception carrying that ID's resource name, so a layout edit
 * that drops or renames any of these views fails on the first bind rather than later on use.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ConditionView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUpgradeGroupConditions2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods through this field.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final LinearLayout upgradeGroupContent;

  @NonNull
  public final ConditionView vAddOperationWechat;

  @NonNull
  public final ConditionView vBindPhoneNumber;

  /**
   * Declared as TextView while its neighbours are ConditionView, so code using it cannot call
   * ConditionView methods on it.
   */
  @NonNull
  public final TextView vGotoApply;

  @NonNull
  public final ConditionView vGroupMembersLimit;

  @NonNull
  public final ConditionView vGroupTopicsLimit;

  @NonNull
  public final ConditionView vIdentifyCompleted;

  @NonNull
  public final ConditionView vOptimizeData;

  @NonNull
  public final ConditionView vRegisterData;

  private ActivityUpgradeGroupConditions2Binding(@NonNull FrameLayout rootView,
      @NonNull View holder, @NonNull XmqToolbar tbBar, @NonNull LinearLayout upgradeGroupContent,
      @NonNull ConditionView vAddOperationWechat, @NonNull ConditionView vBindPhoneNumber,
      @NonNull TextView vGotoApply, @NonNull ConditionView vGroupMembersLimit,
      @NonNull ConditionView vGroupTopicsLimit, @NonNull ConditionView vIdentifyCompleted,
      @NonNull ConditionView vOptimizeData, @NonNull ConditionView vRegisterData) {
    this.rootView = rootView;
    this.holder = holder;
    this.tbBar = tbBar;
    this.upgradeGroupContent = upgradeGroupContent;
    this.vAddOperationWechat = vAddOperationWechat;
    this.vBindPhoneNumber = vBindPhoneNumber;
    this.vGotoApply = vGotoApply;
    this.vGroupMembersLimit = vGroupMembersLimit;
    this.vGroupTopicsLimit = vGroupTopicsLimit;
    this.vIdentifyCompleted = vIdentifyCompleted;
    this.vOptimizeData = vOptimizeData;
    this.vRegisterData = vRegisterData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeGroupConditions2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root then has no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeGroupConditions2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent shape the root's layout params. Attaching
    // is done by addView below, so the value handed to bind is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_upgrade_group_conditions2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeGroupConditions2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and read only after the block, so it always names the
    // view whose lookup broke out. With eleven lookups, if the first ten succeed and
    // v_register_data is absent, id is R.id.v_register_data.
    missingId: {
      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.upgrade_group_content;
      LinearLayout upgradeGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (upgradeGroupContent == null) {
        break missingId;
      }

      id = R.id.v_add_operation_wechat;
      ConditionView vAddOperationWechat = ViewBindings.findChildViewById(rootView, id);
      if (vAddOperationWechat == null) {
        break missingId;
      }

      id = R.id.v_bind_phone_number;
      ConditionView vBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (vBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.v_goto_apply;
      TextView vGotoApply = ViewBindings.findChildViewById(rootView, id);
      if (vGotoApply == null) {
        break missingId;
      }

      id = R.id.v_group_members_limit;
      ConditionView vGroupMembersLimit = ViewBindings.findChildViewById(rootView, id);
      if (vGroupMembersLimit == null) {
        break missingId;
      }

      id = R.id.v_group_topics_limit;
      ConditionView vGroupTopicsLimit = ViewBindings.findChildViewById(rootView, id);
      if (vGroupTopicsLimit == null) {
        break missingId;
      }

      id = R.id.v_identify_completed;
      ConditionView vIdentifyCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vIdentifyCompleted == null) {
        break missingId;
      }

      id = R.id.v_optimize_data;
      ConditionView vOptimizeData = ViewBindings.findChildViewById(rootView, id);
      if (vOptimizeData == null) {
        break missingId;
      }

      id = R.id.v_register_data;
      ConditionView vRegisterData = ViewBindings.findChildViewById(rootView, id);
      if (vRegisterData == null) {
        break missingId;
      }

      // All eleven views are non-null here. The cast requires the layout root to be a FrameLayout
      // and throws ClassCastException for any other view type.
      return new ActivityUpgradeGroupConditions2Binding((FrameLayout) rootView, holder, tbBar,
          upgradeGroupContent, vAddOperationWechat, vBindPhoneNumber, vGotoApply, vGroupMembersLimit,
          vGroupTopicsLimit, vIdentifyCompleted, vOptimizeData, vRegisterData);
    }
    // The exception type is NullPointerException, and its message uses the resource name rather
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
