/*
 * Attaches the content of subview_message_content into a parent supplied by the caller, then binds
 * three child views found under that parent. The binding's root is the parent itself, so getRoot
 * returns the container the caller passed in rather than a view owned by this layout.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.URLAutoClickableTextView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewMessageContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundSimpleDraweeView ivImage;

  @NonNull
  public final URLAutoClickableTextView tvText;

  @NonNull
  public final TextView tvUnknown;

  private SubviewMessageContentBinding(@NonNull View rootView,
      @NonNull ForegroundSimpleDraweeView ivImage, @NonNull URLAutoClickableTextView tvText,
      @NonNull TextView tvUnknown) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
    this.tvUnknown = tvUnknown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation attaches into the parent, and bind then searches it, so a null parent is rejected
    // here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, not the layout's own views,
    // which is why bind is handed parent.
    inflater.inflate(R.layout.subview_message_content, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewMessageContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order iv_image, tv_text, tv_unknown over all of the parent's children,
    // including children that were there before this inflate. The first child subtree holding a
    // matching id wins.
    missingId: {
      id = R.id.iv_image;
      ForegroundSimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      URLAutoClickableTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      // rootView stays typed as View, since the parent may be any kind of container.
      return new SubviewMessageContentBinding(rootView, ivImage, tvText, tvUnknown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
