/*
 * Binds the activity_group_renew layout, whose root is a LinearLayout, to a
 * ResizeableSimpleDraweeView, an XmqToolbar, five TextViews and a Button named vAgree. inflate
 * creates the tree from R.layout.activity_group_renew and passes it to bind. bind resolves each
 * child by ID in declaration order and stops at the first one not found. Only a fully resolved set
 * of views produces an instance.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Instances come only from bind, through the private constructor, which keeps every public view
 * field non-null.
 */
public final class ActivityGroupRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwner;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvRenewNoticeItem1;

  @NonNull
  public final Button vAgree;

  private ActivityGroupRenewBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvBackground, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvDuration, @NonNull TextView tvGroupName, @NonNull TextView tvGroupOwner,
      @NonNull TextView tvItem2, @NonNull TextView tvRenewNoticeItem1, @NonNull Button vAgree) {
    this.rootView = rootView;
    this.sdvBackground = sdvBackground;
    this.tbBar = tbBar;
    this.tvDuration = tvDuration;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwner = tvGroupOwner;
    this.tvItem2 = tvItem2;
    this.tvRenewNoticeItem1 = tvRenewNoticeItem1;
    this.vAgree = vAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true it is added
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_group_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRenewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. If tvGroupOwner were missing, id would equal
    // R.id.tvGroupOwner at the break, and tvItem2, tvRenewNoticeItem1 and vAgree would not be
    // searched.
    missingId: {
      id = R.id.sdvBackground;
      ResizeableSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupOwner;
      TextView tvGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwner == null) {
        break missingId;
      }

      // tvItem2 and tvRenewNoticeItem1 are required like the rest. Removing either from the layout
      // makes bind throw.
      id = R.id.tvItem2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvRenewNoticeItem1;
      TextView tvRenewNoticeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewNoticeItem1 == null) {
        break missingId;
      }

      id = R.id.vAgree;
      Button vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The eight located views are
      // passed in the same order as the constructor's parameters.
      return new ActivityGroupRenewBinding((LinearLayout) rootView, sdvBackground, tbBar,
          tvDuration, tvGroupName, tvGroupOwner, tvItem2, tvRenewNoticeItem1, vAgree);
    }
    // The labeled block is left only by a break, so this line always runs with id set to a view
    // that was not found. It throws NullPointerException carrying that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
