/*
 * Binds the labels-groups layout to seven typed fields: an app bar, a toolbar, a MultiStateView,
 * three custom list and selector views, and vRoot. inflate creates the tree and passes it to bind.
 * bind finds six children by id in field order and throws NullPointerException naming the first
 * missing one. vRoot is not searched for; it is the root LinearLayout itself, so vRoot and
 * getRoot() return the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupLabelsListView;
import com.ellerio.quan.views.GroupLabelsSelectorView;
import com.ellerio.quan.views.LabelGroupListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityLabelsGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout labHead;

  @NonNull
  public final LabelGroupListView lvLabelGroups;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final GroupLabelsListView vGroupLabels;

  @NonNull
  public final GroupLabelsSelectorView vGroupLabelsSelector;

  /**
   * Same view as rootView, exposed as a public field; changes made through vRoot affect the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLabelsGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout labHead, @NonNull LabelGroupListView lvLabelGroups,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar,
      @NonNull GroupLabelsListView vGroupLabels,
      @NonNull GroupLabelsSelectorView vGroupLabelsSelector, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.labHead = labHead;
    this.lvLabelGroups = lvLabelGroups;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.vGroupLabels = vGroupLabels;
    this.vGroupLabelsSelector = vGroupLabelsSelector;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so that inflate returns the layout's
    // root rather than parent; addView attaches it next.
    View root = inflater.inflate(R.layout.activity_labels_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelsGroupsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lab_head;
      // findChildViewById searches only beneath rootView, which is why vRoot below is taken from
      // rootView and not looked up by id.
      AppBarLayout labHead = ViewBindings.findChildViewById(rootView, id);
      if (labHead == null) {
        break missingId;
      }

      id = R.id.lv_label_groups;
      LabelGroupListView lvLabelGroups = ViewBindings.findChildViewById(rootView, id);
      if (lvLabelGroups == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_group_labels;
      GroupLabelsListView vGroupLabels = ViewBindings.findChildViewById(rootView, id);
      if (vGroupLabels == null) {
        break missingId;
      }

      id = R.id.v_group_labels_selector;
      GroupLabelsSelectorView vGroupLabelsSelector = ViewBindings.findChildViewById(rootView, id);
      if (vGroupLabelsSelector == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is already non-null; this cast fails
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout vRoot = (LinearLayout) rootView;

      // The root is passed twice: once as rootView for getRoot and once as vRoot.
      return new ActivityLabelsGroupsBinding((LinearLayout) rootView, labHead, lvLabelGroups,
          msvContainer, tbBar, vGroupLabels, vGroupLabelsSelector, vRoot);
    }
    // The name reads like "com.ellerio.quan:id/v_group_labels".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
