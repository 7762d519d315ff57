/*
 * Wraps the send-notification popup layout, a ConstraintLayout whose one required child is the
 * FrameLayout vRemindTip. inflate builds the tree from R.layout.subview_popup_send_notification,
 * and bind resolves that child or throws with its resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewPopupSendNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vRemindTip;

  private SubviewPopupSendNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vRemindTip) {
    this.rootView = rootView;
    this.vRemindTip = vRemindTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPopupSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPopupSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only lends layout params. attachToParent true then adds the
    // root to the parent and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.subview_popup_send_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPopupSendNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.v_remind_tip when the block is left, so that
      // is the only name the exception can carry.
      id = R.id.v_remind_tip;
      FrameLayout vRemindTip = ViewBindings.findChildViewById(rootView, id);
      if (vRemindTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new SubviewPopupSendNotificationBinding((ConstraintLayout) rootView, vRemindTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
