/*
 * Gives typed access to the views of the item_dynamic_item_view layout, whose root is a
 * ForegroundLinearLayout. Inflation flows through inflate into bind, which finds ten child views
 * by ID, each of which must be present, and throws a NullPointerException naming the first absent
 * one. The root itself is exposed twice, through getRoot and through the vItemRoot field, and both
 * are the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DynamicFileGroup;
import com.ellerio.quan.views.DynamicImageGroup;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemDynamicItemViewBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ResizeableSimpleDraweeView sdvVideoThumbnail;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  @NonNull
  public final DynamicFileGroup vFiles;

  @NonNull
  public final DynamicImageGroup vImages;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ForegroundLinearLayout vItemRoot;

  @NonNull
  public final View vProminentRedDot;

  private ItemDynamicItemViewBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull ResizeableSimpleDraweeView sdvVideoThumbnail, @NonNull TextView tvGroupName,
      @NonNull TextView tvSubText, @NonNull TextView tvText, @NonNull TextView tvTime,
      @NonNull View vDivider, @NonNull DynamicFileGroup vFiles, @NonNull DynamicImageGroup vImages,
      @NonNull ForegroundLinearLayout vItemRoot, @NonNull View vProminentRedDot) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.sdvVideoThumbnail = sdvVideoThumbnail;
    this.tvGroupName = tvGroupName;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
    this.vFiles = vFiles;
    this.vImages = vImages;
    this.vItemRoot = vItemRoot;
    this.vProminentRedDot = vProminentRedDot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams for the
    // root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would reach addView on null, so callers passing true
    // must also pass the parent.
    View root = inflater.inflate(R.layout.item_dynamic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so with both tv_text and v_divider absent the exception reports
    // tv_text.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_video_thumbnail;
      ResizeableSimpleDraweeView sdvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvVideoThumbnail == null) {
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

      id = R.id.v_divider;
      // vDivider is held as a plain View, so only View methods are available on it without a cast.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_files;
      // vFiles and vImages are typed as DynamicFileGroup and DynamicImageGroup, so a layout child
      // of another class fails here with ClassCastException from the generic return.
      DynamicFileGroup vFiles = ViewBindings.findChildViewById(rootView, id);
      if (vFiles == null) {
        break missingId;
      }

      id = R.id.v_images;
      DynamicImageGroup vImages = ViewBindings.findChildViewById(rootView, id);
      if (vImages == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a search, so this step sets no id and cannot break
      // out; a root that is not a ForegroundLinearLayout fails here with ClassCastException.
      ForegroundLinearLayout vItemRoot = (ForegroundLinearLayout) rootView;

      id = R.id.v_prominent_red_dot;
      View vProminentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vProminentRedDot == null) {
        break missingId;
      }

      // rootView is in effect passed twice, once as the root and once as vItemRoot.
      return new ItemDynamicItemViewBinding((ForegroundLinearLayout) rootView, sdvAvatar,
          sdvVideoThumbnail, tvGroupName, tvSubText, tvText, tvTime, vDivider, vFiles, vImages,
          vItemRoot, vProminentRedDot);
    }
    // getResourceName expands the integer id into its package-qualified name, for example one
    // ending in id/v_files, so the message tells which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
