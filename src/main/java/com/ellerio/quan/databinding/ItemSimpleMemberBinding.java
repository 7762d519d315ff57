/*
 * Binds item_simple_member, a ForegroundLinearLayout root holding an avatar
 * ResizeableSimpleDraweeView and a name TextView. inflate creates the tree and delegates to bind,
 * which finds both children under the root in a fixed order. bind stops at the first child that is
 * absent and reports its resource name in a NullPointerException. Otherwise it returns a binding
 * whose fields point at the live views.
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

public final class ItemSimpleMemberBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  private ItemSimpleMemberBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleMemberBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was just
    // searched for.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      // If sdv_avatar is also missing this line is never reached, so only the first missing ID is
      // ever reported.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ForegroundLinearLayout only after both children are found.
      return new ItemSimpleMemberBinding((ForegroundLinearLayout) rootView, sdvAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
