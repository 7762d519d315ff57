/*
 * Gives typed access to the group error layout: a FrameLayout root and the TextView that shows the
 * error. Inflation goes through bind, which throws rather than returning a binding with a missing
 * view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewErrorTopicsInGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvError;

  private SubviewErrorTopicsInGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewErrorTopicsInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewErrorTopicsInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for LayoutParams here; whether the view is added depends
    // solely on attachToParent below.
    View root = inflater.inflate(R.layout.subview_error_topics_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewErrorTopicsInGroupBinding bind(@NonNull View rootView) {
    int id = R.id.tv_error;
    TextView tvError = ViewBindings.findChildViewById(rootView, id);
    // getResourceName turns the numeric id into its package:type/entry name so the exception says
    // which view is absent.
    if (tvError == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SubviewErrorTopicsInGroupBinding((FrameLayout) rootView, tvError);
  }
}
