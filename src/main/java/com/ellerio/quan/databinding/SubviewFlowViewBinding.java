/*
 * Binds the subview_flow_view layout, whose views are inflated straight into a parent supplied by
 * the caller rather than under a root of their own. The binding's root is that parent, and bind
 * finds the FlowLayout and the TextView among its descendants.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.FlowLayout;

public final class SubviewFlowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowLayout flHashtags;

  @NonNull
  public final TextView tvTitle;

  private SubviewFlowViewBinding(@NonNull View rootView, @NonNull FlowLayout flHashtags,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flHashtags = flHashtags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views become its children; null is rejected
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Calling this twice on one parent
    // adds a second copy, and bind then returns whichever matching view it reaches first in child
    // order.
    inflater.inflate(R.layout.subview_flow_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewFlowViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flHashtags;
      FlowLayout flHashtags = ViewBindings.findChildViewById(rootView, id);
      if (flHashtags == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root is typed only as View.
      return new SubviewFlowViewBinding(rootView, flHashtags, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
