/*
 * Holds typed references to the views of the activity_content_manage layout: a ConstraintLayout
 * root with a label text view, three switch views and a toolbar. Both inflate overloads end in
 * bind. Callers that already have an inflated root can call bind directly. bind looks up each
 * child by id and throws if any is absent, so a returned object has all five child fields set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityContentManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextView ltvMemberReadLimit;

  @NonNull
  public final SwitchView svDisableCopy;

  @NonNull
  public final SwitchView svDisableWebDownload;

  @NonNull
  public final SwitchView svWatermark;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityContentManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelTextView ltvMemberReadLimit, @NonNull SwitchView svDisableCopy,
      @NonNull SwitchView svDisableWebDownload, @NonNull SwitchView svWatermark,
      @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.ltvMemberReadLimit = ltvMemberReadLimit;
    this.svDisableCopy = svDisableCopy;
    this.svDisableWebDownload = svDisableWebDownload;
    this.svWatermark = svWatermark;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters, and the view is
    // added by hand below. A true flag with a null parent fails at addView, so attaching needs a
    // parent.
    View root = inflater.inflate(R.layout.activity_content_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a check breaks out of this block, id names
    // the first missing view, and views after it are never looked up.
    missingId: {
      id = R.id.ltv_member_read_limit;
      LabelTextView ltvMemberReadLimit = ViewBindings.findChildViewById(rootView, id);
      if (ltvMemberReadLimit == null) {
        break missingId;
      }

      id = R.id.sv_disable_copy;
      SwitchView svDisableCopy = ViewBindings.findChildViewById(rootView, id);
      if (svDisableCopy == null) {
        break missingId;
      }

      id = R.id.sv_disable_web_download;
      SwitchView svDisableWebDownload = ViewBindings.findChildViewById(rootView, id);
      if (svDisableWebDownload == null) {
        break missingId;
      }

      id = R.id.sv_watermark;
      SwitchView svWatermark = ViewBindings.findChildViewById(rootView, id);
      if (svWatermark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityContentManageBinding((ConstraintLayout) rootView, ltvMemberReadLimit,
          svDisableCopy, svDisableWebDownload, svWatermark, toolbar);
    }
    // getResourceName turns the int back into its full resource name. For example, when only the
    // sv_disable_copy switch is absent, the message names that entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
