/*
 * View-binding holder for subview_disallow_member_renew_to_not_group_owner, a ConstraintLayout
 * root whose one required child is the text view tv_description. Inflation is detached, and
 * attaching to parent happens only when requested. bind either returns a holder with that view set
 * or throws a NullPointerException naming the missing id.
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

public final class SubviewDisallowMemberRenewToNotGroupOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, since bind checks it before calling the constructor.
   */
  @NonNull
  public final TextView tvDescription;

  private SubviewDisallowMemberRenewToNotGroupOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDisallowMemberRenewToNotGroupOwnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDisallowMemberRenewToNotGroupOwnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params while returning the
    // layout's own root.
    View root = inflater.inflate(R.layout.subview_disallow_member_renew_to_not_group_owner, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDisallowMemberRenewToNotGroupOwnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new SubviewDisallowMemberRenewToNotGroupOwnerBinding((ConstraintLayout) rootView,
          tvDescription);
    }
    // Reached only when tv_description is absent; getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
