/*
 * Wraps a layout whose root is a single TextView: inflate builds it from
 * R.layout.subview_popup_checkin_notification, and bind wraps that root without looking up any
 * children.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewPopupCheckinNotificationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubviewPopupCheckinNotificationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPopupCheckinNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPopupCheckinNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root to the parent only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_popup_checkin_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPopupCheckinNotificationBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure checked here. A root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubviewPopupCheckinNotificationBinding((TextView) rootView);
  }
}
