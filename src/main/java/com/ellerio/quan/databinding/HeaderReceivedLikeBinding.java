/*
 * Binds the header_received_like layout, a LinearLayout root with a ForegroundLinearLayout and a
 * plain View child, to typed fields. inflate creates and optionally attaches the tree, then bind
 * finds both children by id, throwing a NullPointerException with the resource name of the first
 * absent one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class HeaderReceivedLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundLinearLayout vLike;

  @NonNull
  public final View vRedDot;

  private HeaderReceivedLikeBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundLinearLayout vLike, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.vLike = vLike;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReceivedLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReceivedLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns this layout's root; parent, when given, only supplies
    // LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.header_received_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReceivedLikeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // If v_like is missing, v_red_dot is never looked up and the message names v_like.
    missingId: {
      id = R.id.v_like;
      ForegroundLinearLayout vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only after both children exist, so a wrong root type
      // surfaces as ClassCastException.
      return new HeaderReceivedLikeBinding((LinearLayout) rootView, vLike, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
