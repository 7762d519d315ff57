/*
 * Binds the activity_tag_to_topic layout, a ConstraintLayout root with a button, a frame container
 * and a toolbar located by ID. inflate creates the tree and passes its root to bind, which
 * resolves the three children in order, then casts the root once for getRoot and vRoot. The first
 * missing child makes bind throw with that ID's resource name.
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

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTagToTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btnJoinHashtag;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * Same instance as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ActivityTagToTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btnJoinHashtag, @NonNull FrameLayout container,
      @NonNull XmqToolbar toolbar, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.btnJoinHashtag = btnJoinHashtag;
    this.container = container;
    this.toolbar = toolbar;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagToTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; callers attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagToTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag_to_topic, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagToTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btnJoinHashtag, container, toolbar; if btnJoinHashtag and toolbar were both
      // absent, only btnJoinHashtag would be named, since the first break skips the rest.
      id = R.id.btnJoinHashtag;
      IconButton btnJoinHashtag = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinHashtag == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a missing child is reported before any
      // ClassCastException from a root that is not a ConstraintLayout.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ActivityTagToTopicBinding((ConstraintLayout) rootView, btnJoinHashtag, container,
          toolbar, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
