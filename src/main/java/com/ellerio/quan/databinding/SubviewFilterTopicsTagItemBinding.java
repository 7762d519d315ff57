/*
 * Binds the views of the subview_filter_topics_tag_item layout: inflate builds the view tree and
 * hands its root to bind, which looks up the two required children and wraps them with the
 * ConstraintLayout root. Every field is final, so a binding keeps the same view references for its
 * whole life and callers need no further findViewById calls.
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

public final class SubviewFilterTopicsTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvText;

  private SubviewFilterTopicsTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View redDot, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFilterTopicsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFilterTopicsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the explicit addView below then attaches the root with those
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_filter_topics_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFilterTopicsTagItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the lookup that
    // failed; e.g. if red_dot is found but tvText is not, id is R.id.tvText and the message names
    // that resource.
    missingId: {
      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new SubviewFilterTopicsTagItemBinding((ConstraintLayout) rootView, redDot, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
