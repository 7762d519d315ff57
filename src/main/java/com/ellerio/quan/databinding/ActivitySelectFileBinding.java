/*
 * Binds the activity_select_file layout, whose FrameLayout root holds two required FrameLayout
 * children found by id. Either inflate overload passes the inflated root to bind, and a missing
 * child ends in a NullPointerException naming its resource.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout framePolymorphic;

  private ActivitySelectFileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull FrameLayout framePolymorphic) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.framePolymorphic = framePolymorphic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a lookup failed; success returns inside it.
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frame_polymorphic;
      FrameLayout framePolymorphic = ViewBindings.findChildViewById(rootView, id);
      if (framePolymorphic == null) {
        break missingId;
      }

      return new ActivitySelectFileBinding((FrameLayout) rootView, frameMain, framePolymorphic);
    }
    // id still holds the child that was not found, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
