/*
 * Holds references to nine views of the examination details layout, including three buttons, two
 * image views, a progress bar and a toolbar. inflate creates the tree from the layout resource and
 * delegates to bind. bind looks each child up in a fixed order and only constructs the binding
 * once all nine are present. Any caller that already has the inflated root can skip inflate and
 * call bind directly.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityExaminationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHandled;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final Button btnPass;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, and only after each view lookup has returned non-null.
   */
  private ActivityExaminationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHandled, @NonNull Button btnIgnore, @NonNull Button btnPass,
      @NonNull SimpleDraweeView image, @NonNull ProgressBar pbBar,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvMessage, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnHandled = btnHandled;
    this.btnIgnore = btnIgnore;
    this.btnPass = btnPass;
    this.image = image;
    this.pbBar = pbBar;
    this.sdvAvatar = sdvAvatar;
    this.tbBar = tbBar;
    this.tvMessage = tvMessage;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExaminationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root view is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so it can supply layout params for the root. Attachment is
    // done separately below so that the layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_examination_details, parent, false);
    // When true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent, the earliest one is
      // reported. If both btn_handled and tv_message are missing, only btn_handled appears in the
      // exception.
      id = R.id.btn_handled;
      Button btnHandled = ViewBindings.findChildViewById(rootView, id);
      if (btnHandled == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_pass;
      Button btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, and the cast happens at this assignment. A view with id
      // image that is not a SimpleDraweeView throws ClassCastException here rather than returning
      // null.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // Here the stricter ResizeableSimpleDraweeView type is required, so a plain SimpleDraweeView
      // under sdv_avatar fails the cast.
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityExaminationDetailsBinding((LinearLayout) rootView, btnHandled, btnIgnore,
          btnPass, image, pbBar, sdvAvatar, tbBar, tvMessage, tvUsername);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
