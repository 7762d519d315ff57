/*
 * Holds typed references to the children of the item_task_top layout so callers read fields
 * instead of looking views up by id. Both inflate overloads build the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order. It returns an instance only when
 * all six children exist, and otherwise throws with the resource name of the first one absent. The
 * private rootView field and the public vRoot field hold the same root object.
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
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ItemTaskTopBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final ForegroundTextView tvName;

  @NonNull
  public final TextView tvNo;

  /**
   * Same object as rootView, because bind fills both from the one root view, so it is non-null
   * whenever a binding exists.
   */
  @NonNull
  public final ForegroundLinearLayout vRoot;

  private ItemTaskTopBinding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView ivNo,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvDesc,
      @NonNull TextView tvLikeCount, @NonNull ForegroundTextView tvName, @NonNull TextView tvNo,
      @NonNull ForegroundLinearLayout vRoot) {
    this.rootView = rootView;
    this.ivNo = ivNo;
    this.sdvAvatar = sdvAvatar;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while attaching
    // stays a separate, explicit step. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_task_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if iv_no and sdv_avatar are found but tv_desc is not, the exception names
    // tv_desc and later views are never checked.
    missingId: {
      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ForegroundTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ForegroundLinearLayout throws
      // ClassCastException.
      ForegroundLinearLayout vRoot = (ForegroundLinearLayout) rootView;

      return new ItemTaskTopBinding((ForegroundLinearLayout) rootView, ivNo, sdvAvatar, tvDesc,
          tvLikeCount, tvName, tvNo, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
