/*
 * Wraps the subview_owner_send_checkin_remind layout, which binds no child views. bind only
 * rejects null and casts the root to ConstraintLayout. The inflate methods create the layout,
 * attach it only when requested, and route it through bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewOwnerSendCheckinRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SubviewOwnerSendCheckinRemindBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewOwnerSendCheckinRemindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, since there are no child lookups
    // that could fail first.
    return new SubviewOwnerSendCheckinRemindBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static SubviewOwnerSendCheckinRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewOwnerSendCheckinRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with a parent still gives the root layout parameters
    // based on parent.
    View root = inflater.inflate(R.layout.subview_owner_send_checkin_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
