/*
 * Binds the activity_start layout, exposing its FrameLayout root both through getRoot and through
 * the public vRoot field. inflate creates the tree and hands its root to bind, which performs no
 * child lookups.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the same view.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ActivityStartBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vRoot is the root view itself, so no findChildViewById lookup is needed; a root that is not
    // a FrameLayout throws ClassCastException here.
    FrameLayout vRoot = (FrameLayout) rootView;

    return new ActivityStartBinding((FrameLayout) rootView, vRoot);
  }
}
