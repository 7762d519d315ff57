/*
 * Holds typed references to the three identified children of the item_priview_member layout, whose
 * root is a LinearLayout. inflate builds the view and passes it to bind, which looks up the
 * avatar, the name text and the spacer view in that order and either returns a complete binding or
 * throws on the first one absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemPriviewMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View vLastRightMargin;

  private ItemPriviewMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvName,
      @NonNull View vLastRightMargin) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
    this.vLastRightMargin = vLastRightMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriviewMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriviewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root returned here is the LinearLayout that bind casts;
    // attaching, if requested, is done by hand just after.
    View root = inflater.inflate(R.layout.item_priview_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriviewMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if tv_name is absent, the block is left there with id equal to R.id.tv_name,
    // v_last_right_margin is never looked up, and the exception names tv_name.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_last_right_margin;
      View vLastRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vLastRightMargin == null) {
        break missingId;
      }

      return new ItemPriviewMemberBinding((LinearLayout) rootView, sdvAvatar, tvName,
          vLastRightMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
