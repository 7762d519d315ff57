/*
 * Binds the item_topic_like layout, a ForegroundLinearLayout root with an avatar view and two text
 * views. Both inflate overloads end in bind. bind checks the three children in order and either
 * returns a binding holding them or throws naming the first one absent.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemTopicLikeBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes through bind, which ensures all three references are non-null
   * before construction.
   */
  private ItemTopicLikeBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvMemberNumber = tvMemberNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and no attachment; the caller must add
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_topic_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicLikeBinding bind(@NonNull View rootView) {
    int id;
    // If sdv_avatar is found but tv_member_number is missing, the break leaves id at
    // tv_member_number and tv_name is never looked up.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself is cast rather than found, so a root that is not a ForegroundLinearLayout
      // throws ClassCastException.
      return new ItemTopicLikeBinding((ForegroundLinearLayout) rootView, sdvAvatar, tvMemberNumber,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
