/*
 * Inflates or wraps the subview_trial_end_msg layout and holds a ConstraintLayout root plus two
 * required children. Both inflate overloads end in bind. bind takes the root itself as the
 * container, looks up the image and the description by id, then either builds the holder or
 * throws, naming the absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewTrialEndMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, because bind fills it from the root by cast
   * instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvDescription;

  /**
   * Receives the root twice, once as rootView and once as container; only bind calls it.
   */
  private SubviewTrialEndMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivGoto,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.container = container;
    this.ivGoto = ivGoto;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTrialEndMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTrialEndMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subview_trial_end_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTrialEndMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_goto;
      // A view that has this id but another class fails the typed assignment with
      // ClassCastException rather than the null check.
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new SubviewTrialEndMsgBinding((ConstraintLayout) rootView, container, ivGoto,
          tvDescription);
    }
    // Example: if iv_goto is found but tv_description is not, id holds R.id.tv_description and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
