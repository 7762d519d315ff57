/*
 * Binds the subview_high_risk_banner layout, a ConstraintLayout root with a single required
 * ImageView child. It uses the same inflate-then-bind path: inflate builds the tree and optionally
 * adds it to a parent, and bind looks up the child and wraps both views.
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

public final class SubviewHighRiskBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  private SubviewHighRiskBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static SubviewHighRiskBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewHighRiskBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_high_risk_banner, parent, false);
    // The root is attached here rather than by the inflater, which received false for
    // attachToRoot; parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewHighRiskBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; the child lookup above does not
      // check the root itself.
      return new SubviewHighRiskBannerBinding((ConstraintLayout) rootView, ivGoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
