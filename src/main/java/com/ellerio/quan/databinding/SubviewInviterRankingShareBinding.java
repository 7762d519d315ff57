/*
 * Binds a layout with a FrameLayout root and two required children: a LinearLayout content view
 * and a plain View used as a mask. inflate builds the tree and passes its root to bind, which
 * finds both children by id. The binding is created only if both exist; otherwise bind throws
 * naming the missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewInviterRankingShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final View vMask;

  private SubviewInviterRankingShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vContent, @NonNull View vMask) {
    this.rootView = rootView;
    this.vContent = vContent;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewInviterRankingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewInviterRankingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below, so bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.subview_inviter_ranking_share, parent, false);
    // addView needs a parent, so parent must be passed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewInviterRankingShareBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // Content is looked up before mask; if both are absent, vContent is the one reported because
    // the first break ends the search.
    missingId: {
      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException only once both children are found.
      return new SubviewInviterRankingShareBinding((FrameLayout) rootView, vContent, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
