/*
 * Gives typed access to the subview_topic_failed layout: a ConstraintLayout root that doubles as
 * the container field, and a TextView tvTopicFailedDescription. inflate creates the layout and
 * passes its root to bind. bind casts the root first, then looks up the description. It returns
 * the binding or throws naming tvTopicFailedDescription if that view is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewTopicFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is the same ConstraintLayout that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTopicFailedDescription;

  private SubviewTopicFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvTopicFailedDescription) {
    this.rootView = rootView;
    this.container = container;
    this.tvTopicFailedDescription = tvTopicFailedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTopicFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTopicFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only providing layout params. When attachToParent is true,
    // addView attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.subview_topic_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTopicFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup because it is itself the container. A root of another
      // type fails here with ClassCastException, before the missing-view check is reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // tvTopicFailedDescription is the only lookup, so it is the only id that can reach the error
      // below.
      id = R.id.tvTopicFailedDescription;
      TextView tvTopicFailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFailedDescription == null) {
        break missingId;
      }

      return new SubviewTopicFailedBinding((ConstraintLayout) rootView, container,
          tvTopicFailedDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException carrying its resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
