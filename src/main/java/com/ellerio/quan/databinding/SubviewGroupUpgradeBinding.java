/*
 * Binds the group-upgrade layout, whose root is a ConstraintLayout, to its single required
 * ImageView. The inflate overloads create the view tree and delegate to bind, which finds the
 * image by ID or throws a NullPointerException naming it.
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

public final class SubviewGroupUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  private SubviewGroupUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoto) {
    this.rootView = rootView;
    this.ivGoto = ivGoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, so callers can use constraint-specific APIs on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static SubviewGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_group_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup in the method, so a failure here always reports iv_goto.
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated or passed-in root is a ConstraintLayout.
      return new SubviewGroupUpgradeBinding((ConstraintLayout) rootView, ivGoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
