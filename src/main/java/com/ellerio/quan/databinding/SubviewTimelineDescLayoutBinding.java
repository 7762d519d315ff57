/*
 * Gives typed access to the subview_timeline_desc_layout layout: a FrameLayout root that also
 * serves as vRoot, and a Button vClose. inflate creates the layout and passes it to bind. bind
 * finds vClose by id, reuses the root for vRoot, and throws naming vClose if it is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewTimelineDescLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button vClose;

  /**
   * vRoot is the same FrameLayout as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout vRoot;

  private SubviewTimelineDescLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button vClose,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTimelineDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTimelineDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is attached through
    // addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_timeline_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTimelineDescLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // vClose is the only child looked up, so it is the only id this block can ever report as
    // missing.
    missingId: {
      id = R.id.vClose;
      Button vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the layout's root itself carries the vRoot
      // id. A non-FrameLayout root throws ClassCastException here.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new SubviewTimelineDescLayoutBinding((FrameLayout) rootView, vClose, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of vClose when that button could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
