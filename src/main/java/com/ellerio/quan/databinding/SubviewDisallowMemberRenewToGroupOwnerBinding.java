/*
 * View-binding holder for subview_disallow_member_renew_to_group_owner, a ConstraintLayout root
 * with one required child image view. The inflate overloads build the layout detached, add it to
 * parent only on request, then bind the new root. bind finds iv_goto or throws an error naming it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewDisallowMemberRenewToGroupOwnerBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout; bind supplies it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  private SubviewDisallowMemberRenewToGroupOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoto) {
    this.rootView = rootView;
    this.ivGoto = ivGoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDisallowMemberRenewToGroupOwnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDisallowMemberRenewToGroupOwnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view, so bind sees the layout
    // itself.
    View root = inflater.inflate(R.layout.subview_disallow_member_renew_to_group_owner, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDisallowMemberRenewToGroupOwnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      // The root cast runs after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException.
      return new SubviewDisallowMemberRenewToGroupOwnerBinding((ConstraintLayout) rootView, ivGoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
