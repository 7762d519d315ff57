/*
 * Inflates the subview_solutions_notify layout, or wraps an inflated root, and exposes its
 * FrameLayout root with two required TextViews. bind finds tv_members_need_notify first, then
 * tv_notify, and throws a NullPointerException naming the first one that is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewSolutionsNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMembersNeedNotify;

  @NonNull
  public final TextView tvNotify;

  private SubviewSolutionsNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMembersNeedNotify, @NonNull TextView tvNotify) {
    this.rootView = rootView;
    this.tvMembersNeedNotify = tvMembersNeedNotify;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSolutionsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSolutionsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated FrameLayout is returned for bind to cast. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.subview_solutions_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSolutionsNotifyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_members_need_notify;
      TextView tvMembersNeedNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNeedNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new SubviewSolutionsNotifyBinding((FrameLayout) rootView, tvMembersNeedNotify,
          tvNotify);
    }
    // Example: if only tv_notify is missing, the first lookup succeeds and id holds R.id.tv_notify
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
