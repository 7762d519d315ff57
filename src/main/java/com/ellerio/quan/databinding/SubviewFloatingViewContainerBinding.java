/*
 * Binds the subview_floating_view_container layout, whose FrameLayout root holds a
 * RingProgressBar, a ConstraintLayout and a SimpleDraweeView. inflate creates the tree and hands
 * its root to bind. bind alone resolves the children, so the same checks apply whether the views
 * were just inflated or came from elsewhere.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.RingProgressBar;

public final class SubviewFloatingViewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingProgressBar audioProgressBar;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final SimpleDraweeView btnFloating;

  private SubviewFloatingViewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RingProgressBar audioProgressBar, @NonNull ConstraintLayout btnContainer,
      @NonNull SimpleDraweeView btnFloating) {
    this.rootView = rootView;
    this.audioProgressBar = audioProgressBar;
    this.btnContainer = btnContainer;
    this.btnFloating = btnFloating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFloatingViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFloatingViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_floating_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFloatingViewContainerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id set to it. E.g. with audioProgressBar present but
    // btnContainer absent, the break leaves id as R.id.btnContainer, and btnFloating is never
    // searched.
    missingId: {
      id = R.id.audioProgressBar;
      RingProgressBar audioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnFloating;
      SimpleDraweeView btnFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnFloating == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SubviewFloatingViewContainerBinding((FrameLayout) rootView, audioProgressBar,
          btnContainer, btnFloating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
