/*
 * Wraps a FlexboxLayout whose only exposed view is the root itself. inflate creates it from the
 * subview_container_file_cluster layout, and bind performs no child lookups.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;

public final class SubviewContainerFileClusterBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexFile;

  private SubviewContainerFileClusterBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexFile) {
    this.rootView = rootView;
    this.flexFile = flexFile;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewContainerFileClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewContainerFileClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_container_file_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewContainerFileClusterBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass both casts silently and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flexFile and rootView are the same FlexboxLayout, and a root of any other type throws
    // ClassCastException here.
    FlexboxLayout flexFile = (FlexboxLayout) rootView;

    return new SubviewContainerFileClusterBinding((FlexboxLayout) rootView, flexFile);
  }
}
