/*
 * Binds the item_bottom_share_view layout: a ForegroundLinearLayout root with an icon, a name
 * label and a plain View with ID v_red_dot, each exposed as a final field. Callers either inflate,
 * optionally attaching to a parent, or bind an existing tree. Both routes end in bind, which
 * checks iv_icon, tv_name and v_red_dot in that order.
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

public final class ItemBottomShareViewBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so any view class with ID v_red_dot satisfies the lookup.
   */
  @NonNull
  public final View vRedDot;

  private ItemBottomShareViewBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomShareViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Every child is required: the first lookup returning null breaks out, leaving id set to that
    // view's ID, and later children are not searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      return new ItemBottomShareViewBinding((ForegroundLinearLayout) rootView, ivIcon, tvName,
          vRedDot);
    }
    // For example, a layout missing only tv_name ends here with id equal to R.id.tv_name and its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
