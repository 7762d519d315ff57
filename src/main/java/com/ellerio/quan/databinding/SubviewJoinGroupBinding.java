/*
 * Binds the views of the subview_join_group layout to typed fields, so callers can reach its
 * button, two images, progress bar and two text views without repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each child by ID in a
 * fixed order and builds the binding only once all six are found, otherwise throwing a
 * NullPointerException that names the first absent ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewJoinGroupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvStatus;

  private SubviewJoinGroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGot,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar,
      @NonNull TextView tvGroupName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tvGroupName = tvGroupName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is done
    // separately below. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.subview_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewJoinGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being checked, so after a break the code below names exactly that
    // view. For example, if btn_got is found but iv_close is not, the message carries the name of
    // iv_close, in the form package:id/iv_close.
    missingId: {
      id = R.id.btn_got;
      Button btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SubviewJoinGroupBinding((RelativeLayout) rootView, btnGot, ivClose, ivLogo,
          progressBar, tvGroupName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
