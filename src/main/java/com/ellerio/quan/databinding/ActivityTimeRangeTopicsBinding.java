/*
 * Inflates or wraps the activity_time_range_topics layout, whose FrameLayout root holds a
 * container FrameLayout and a toolbar, and exposes the three as typed fields. The inflate
 * overloads create the tree and pass it to bind, which finds both children by id or throws for the
 * first one missing. The holder is built once, and its fields are final.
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
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTimeRangeTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityTimeRangeTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeRangeTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeRangeTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the flag check, so a null parent is accepted when attachToParent is
    // false; a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_time_range_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeRangeTopicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // fl_container is checked before tb_bar, so a layout lacking both reports fl_container.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast needs a FrameLayout at the top of
      // the layout.
      return new ActivityTimeRangeTopicsBinding((FrameLayout) rootView, flContainer, tbBar);
    }
    // The message names the id from the failed lookup, in package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
