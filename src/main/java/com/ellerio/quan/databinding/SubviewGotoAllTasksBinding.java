/*
 * Binds the subview_goto_all_tasks layout: a FrameLayout root with an ImageView and a TextView.
 * inflate turns the layout into views and bind looks up both children, so a binding exists only
 * when both are present.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGotoAllTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView24;

  private SubviewGotoAllTasksBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView11, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGotoAllTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGotoAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added through addView only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_goto_all_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGotoAllTasksBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups follow field order. If imageView11 is absent the block breaks with id as
    // R.id.imageView11 and textView24 is never searched. If only textView24 is absent, id is
    // R.id.textView24.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SubviewGotoAllTasksBinding((FrameLayout) rootView, imageView11, textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
