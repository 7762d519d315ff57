/*
 * Binds the subview_dynamic_view layout by inflating its views straight into a caller-supplied
 * parent and treating that parent as the root. It then resolves seven child views: two
 * LinearLayouts, a ResizeableSimpleDraweeView and four TextViews. bind walks the ids in a fixed
 * order and either constructs the binding or throws on the first missing one, so a returned
 * binding never holds a null view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import java.util.Objects;

public final class SubviewDynamicViewBinding implements ViewBinding {
  /**
   * Typed as View because it is the parent passed to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llFiles;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  private SubviewDynamicViewBinding(@NonNull View rootView, @NonNull LinearLayout llFiles,
      @NonNull LinearLayout llImages, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull TextView tvGroupName, @NonNull TextView tvSubText, @NonNull TextView tvText,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llFiles = llFiles;
    this.llImages = llImages;
    this.sdvAvatar = sdvAvatar;
    this.tvGroupName = tvGroupName;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message "parent" before
    // inflating, since parent becomes the root.
    Objects.requireNonNull(parent, "parent");
    // The inflater attaches the layout's views to parent, so bind searches parent rather than a
    // new view.
    inflater.inflate(R.layout.subview_dynamic_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewDynamicViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. Breaking out of this labeled block skips the constructor and
    // reaches the throw, whose message names the failing id; for example tv_group_name, if the
    // three earlier views were found and it was not.
    missingId: {
      id = R.id.ll_files;
      LinearLayout llFiles = ViewBindings.findChildViewById(rootView, id);
      if (llFiles == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SubviewDynamicViewBinding(rootView, llFiles, llImages, sdvAvatar, tvGroupName,
          tvSubText, tvText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
