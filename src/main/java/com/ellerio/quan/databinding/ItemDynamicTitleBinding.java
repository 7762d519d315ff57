/*
 * Gives typed access to the eight child views of the item_dynamic_title layout, rooted at a
 * ForegroundLinearLayout. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand it to bind. bind looks up each child in a fixed order
 * and either builds the binding with all eight or throws a NullPointerException naming the first
 * ID it could not find.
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

public final class ItemDynamicTitleBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentPrefix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCountGray;

  @NonNull
  public final TextView tvUnreadCountRedDot;

  /**
   * vTitleDivider and vUnreadRedDot are typed as plain View, so nothing narrower is checked when
   * binding them.
   */
  @NonNull
  public final View vTitleDivider;

  @NonNull
  public final View vUnreadRedDot;

  private ItemDynamicTitleBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvContentPrefix,
      @NonNull TextView tvTitle, @NonNull TextView tvUnreadCountGray,
      @NonNull TextView tvUnreadCountRedDot, @NonNull View vTitleDivider,
      @NonNull View vUnreadRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvContentPrefix = tvContentPrefix;
    this.tvTitle = tvTitle;
    this.tvUnreadCountGray = tvUnreadCountGray;
    this.tvUnreadCountRedDot = tvUnreadCountRedDot;
    this.vTitleDivider = vTitleDivider;
    this.vUnreadRedDot = vUnreadRedDot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching, so the returned View is the layout root itself and
    // can go straight to bind; with true it would be the parent instead.
    View root = inflater.inflate(R.layout.item_dynamic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If tv_content is found but tv_content_prefix is absent, the block still ends at
    // tv_content_prefix, and the views already found are discarded along with the block's locals.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_prefix;
      TextView tvContentPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_gray;
      TextView tvUnreadCountGray = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountGray == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_red_dot;
      TextView tvUnreadCountRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountRedDot == null) {
        break missingId;
      }

      id = R.id.v_title_divider;
      View vTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivider == null) {
        break missingId;
      }

      id = R.id.v_unread_red_dot;
      View vUnreadRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadRedDot == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is some other class.
      return new ItemDynamicTitleBinding((ForegroundLinearLayout) rootView, ivIcon, tvContent,
          tvContentPrefix, tvTitle, tvUnreadCountGray, tvUnreadCountRedDot, vTitleDivider,
          vUnreadRedDot);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not a resource of
    // these Resources; otherwise the message is the prefix followed by the full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
