/*
 * Wraps the activity_group_data layout, exposing its toolbar, copy-URL text and feedback text as
 * typed fields next to the ConstraintLayout root. Either inflate overload builds the layout and
 * forwards its root to bind, which can also be called on a root inflated elsewhere. bind resolves
 * the three children in the order toolbar, tv_copy_url, tv_feedback, and constructs the binding
 * only once all of them are present.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ActivityGroupDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final ShapeTextView tvCopyUrl;

  @NonNull
  public final AlphaTextView tvFeedback;

  private ActivityGroupDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull XmqToolbar toolbar, @NonNull ShapeTextView tvCopyUrl,
      @NonNull AlphaTextView tvFeedback) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCopyUrl = tvCopyUrl;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before the result is tested. On the first null, control jumps
      // past the return, and the message built from id names that view; for example, a missing
      // tv_copy_url stops the search before tv_feedback is tried.
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      ShapeTextView tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AlphaTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view message.
      return new ActivityGroupDataBinding((ConstraintLayout) rootView, toolbar, tvCopyUrl,
          tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
