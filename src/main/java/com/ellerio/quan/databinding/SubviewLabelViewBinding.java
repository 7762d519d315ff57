/*
 * Binds the subview_label_view layout, whose root is a ForegroundLinearLayout holding an
 * ImageView, two TextViews and a plain View. inflate produces the tree and passes the root to
 * bind. bind resolves the four children in order and only then builds the binding, throwing a
 * NullPointerException that names the first ID missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewLabelViewBinding implements ViewBinding {
  /**
   * getRoot exposes this field with its ForegroundLinearLayout type, so callers need no cast.
   */
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRedDot;

  private SubviewLabelViewBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the next step, so it happens
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewLabelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_icon, tv_sub_title, tv_title, v_red_dot, and the value of id at
    // the break decides which name the exception reports.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The root must be a ForegroundLinearLayout; otherwise this cast throws ClassCastException
      // even though all children were found.
      return new SubviewLabelViewBinding((ForegroundLinearLayout) rootView, ivIcon, tvSubTitle, tvTitle, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
