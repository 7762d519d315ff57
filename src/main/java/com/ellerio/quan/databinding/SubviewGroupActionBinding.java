/*
 * Binds the subview_group_action layout: a FrameLayout root with a ResizeableSimpleDraweeView and
 * a ConstraintLayout. inflate builds the tree and passes it to bind, which requires both children
 * and fails on the first one it cannot find.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewGroupActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ConstraintLayout vPublish;

  private SubviewGroupActionBinding(@NonNull FrameLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull ConstraintLayout vPublish) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.vPublish = vPublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subview_group_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupActionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // findChildViewById looks only below rootView, so neither id may sit on the root. The first
    // null breaks out with id naming that child. E.g. a missing vPublish gives R.id.vPublish in
    // the message.
    missingId: {
      id = R.id.sdvAvatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.vPublish;
      ConstraintLayout vPublish = ViewBindings.findChildViewById(rootView, id);
      if (vPublish == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SubviewGroupActionBinding((FrameLayout) rootView, sdvAvatar, vPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
