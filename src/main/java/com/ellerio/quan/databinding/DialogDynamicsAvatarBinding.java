/*
 * Binds the dialog_dynamics_avatar layout: a ConstraintLayout root and two TextViews found by id.
 * inflate builds the tree and hands it to bind. bind looks up each required child in a fixed
 * order. It either returns a binding holding both children or throws, naming the first id it could
 * not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogDynamicsAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDynamicsAvatarCancel;

  @NonNull
  public final TextView tvDynamicsAvatarFollow;

  private DialogDynamicsAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDynamicsAvatarCancel, @NonNull TextView tvDynamicsAvatarFollow) {
    this.rootView = rootView;
    this.tvDynamicsAvatarCancel = tvDynamicsAvatarCancel;
    this.tvDynamicsAvatarFollow = tvDynamicsAvatarFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicsAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_dynamics_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicsAvatarBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Returning from inside the block is the only success path. Every break falls through to the
    // throw after the block, so a partial binding is never built.
    missingId: {
      id = R.id.tv_dynamics_avatar_cancel;
      TextView tvDynamicsAvatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicsAvatarCancel == null) {
        break missingId;
      }

      id = R.id.tv_dynamics_avatar_follow;
      TextView tvDynamicsAvatarFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicsAvatarFollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new DialogDynamicsAvatarBinding((ConstraintLayout) rootView, tvDynamicsAvatarCancel,
          tvDynamicsAvatarFollow);
    }
    // For example, if only tv_dynamics_avatar_follow is absent, id still holds
    // R.id.tv_dynamics_avatar_follow here. getResourceName turns it into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
