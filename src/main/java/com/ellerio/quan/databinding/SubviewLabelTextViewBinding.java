/*
 * Binds the subview_label_text_view layout, which is inflated directly into a parent that then
 * serves as the root. It gives typed access to two images, a progress bar, two text views and a
 * plain View. bind checks the six IDs in declaration order and stops at the first absent one,
 * reporting it by resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewLabelTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as a plain View, so bind accepts any widget class carrying the v_red_dot ID.
   */
  @NonNull
  public final View vRedDot;

  private SubviewLabelTextViewBinding(@NonNull View rootView, @NonNull ImageView ivLabelIcon,
      @NonNull ImageView ivMiddle, @NonNull ProgressBar pbBar, @NonNull TextView tvLabel,
      @NonNull TextView tvText, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivLabelIcon = ivLabelIcon;
    this.ivMiddle = ivMiddle;
    this.pbBar = pbBar;
    this.tvLabel = tvLabel;
    this.tvText = tvText;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is written out because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views from the layout become children of parent, which is why parent, rather than a new
    // root, is handed to bind.
    inflater.inflate(R.layout.subview_label_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewLabelTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it identifies the missing view. With pb_bar
    // absent, for example, iv_label_icon and iv_middle have already passed and the message names
    // pb_bar.
    missingId: {
      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      return new SubviewLabelTextViewBinding(rootView, ivLabelIcon, ivMiddle, pbBar, tvLabel,
          tvText, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
