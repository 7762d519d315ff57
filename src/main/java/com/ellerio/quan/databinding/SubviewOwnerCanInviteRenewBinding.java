/*
 * Binds the subview_owner_can_invite_renew layout: a ConstraintLayout root with one required
 * ImageView, ivGoto. bind looks up that child, casts the root and builds the binding, or reports
 * the missing id. The two inflate methods create the layout, optionally add it to parent, and then
 * call bind.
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

public final class SubviewOwnerCanInviteRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  private SubviewOwnerCanInviteRenewBinding(@NonNull ConstraintLayout rootView,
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
  public static SubviewOwnerCanInviteRenewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With a single lookup, the only id that can end up in the error message is R.id.iv_goto.
    missingId: {
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      return new SubviewOwnerCanInviteRenewBinding((ConstraintLayout) rootView, ivGoto);
    }
    // getResourceName turns the stored numeric id into its resource name, so the exception shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewOwnerCanInviteRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewOwnerCanInviteRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_owner_can_invite_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
