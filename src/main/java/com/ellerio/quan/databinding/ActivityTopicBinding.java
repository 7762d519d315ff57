/*
 * Binds the activity_topic layout: a FrameLayout root with a fragment container, an
 * InitialLoadingView and a toolbar found by id. The root is exposed twice, through getRoot() and
 * through rootLayout. Callers reach bind through either inflate overload or directly on an
 * inflated tree. bind checks the three ids in order and throws for the first one missing, so a
 * returned holder has every field set.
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
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final InitialLoadingView mInitialLoadingView;

  @NonNull
  public final XmqToolbar mToolbar;

  /**
   * Not looked up by id: bind fills it with the root itself, so rootLayout and getRoot() refer to
   * one object.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ActivityTopicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentContainer,
      @NonNull InitialLoadingView mInitialLoadingView, @NonNull XmqToolbar mToolbar,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.mInitialLoadingView = mInitialLoadingView;
    this.mToolbar = mToolbar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater does not attach; the root is added to parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is fl_fragment_container, mInitialLoadingView, mToolbar; with the last two absent, the
    // message names mInitialLoadingView.
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mInitialLoadingView;
      InitialLoadingView mInitialLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mInitialLoadingView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      XmqToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // rootView is cast a second time for the first argument; both casts yield the same reference
      // that rootLayout holds.
      return new ActivityTopicBinding((FrameLayout) rootView, flFragmentContainer,
          mInitialLoadingView, mToolbar, rootLayout);
    }
    // id is the value set just before the lookup that returned null, which getResourceName formats
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
