/*
 * Binds the subview_other_message layout, a LinearLayout root that holds an avatar and a message
 * content view. bind finds both children by id, casts the root to LinearLayout and builds the
 * binding; a missing child ends in a NullPointerException naming its id. The inflate overloads
 * build the layout, attach it only when asked, and call bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.im.view.msgview.MessageContentView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewOtherMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView ivAvatar;

  @NonNull
  public final MessageContentView vMessageContent;

  private SubviewOtherMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundSimpleDraweeView ivAvatar, @NonNull MessageContentView vMessageContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vMessageContent = vMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewOtherMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The avatar is checked first, so if both children are missing, the message names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      ForegroundSimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.v_message_content;
      MessageContentView vMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (vMessageContent == null) {
        break missingId;
      }

      // The cast comes after the child checks, so a root that is not a LinearLayout throws
      // ClassCastException only once both children have been found.
      return new SubviewOtherMessageBinding((LinearLayout) rootView, ivAvatar, vMessageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewOtherMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewOtherMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_other_message, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
