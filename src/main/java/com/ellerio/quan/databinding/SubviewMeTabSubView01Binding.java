/*
 * Inflates a layout whose root is a ForegroundLinearLayout and binds three child views plus the
 * root, which is exposed both through getRoot and as vEditInfo. inflate delegates to bind, which
 * throws a NullPointerException naming the first of the three child IDs it cannot find.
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
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewMeTabSubView01Binding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ForegroundTextView tvIdentity;

  @NonNull
  public final TextView tvUsername;

  /**
   * Same object as the root, so anything set through vEditInfo, such as a listener, also applies
   * to the view returned by getRoot().
   */
  @NonNull
  public final ForegroundLinearLayout vEditInfo;

  private SubviewMeTabSubView01Binding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull ForegroundTextView tvIdentity,
      @NonNull TextView tvUsername, @NonNull ForegroundLinearLayout vEditInfo) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvIdentity = tvIdentity;
    this.tvUsername = tvUsername;
    this.vEditInfo = vEditInfo;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMeTabSubView01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMeTabSubView01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's root, which bind requires. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.subview_me_tab_sub_view_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMeTabSubView01Binding bind(@NonNull View rootView) {
    int id;
    // Only the three child IDs are searched for; a missing one breaks to the error below with id
    // still set to that ID.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      ForegroundTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root view itself is the edit-info container.
      ForegroundLinearLayout vEditInfo = (ForegroundLinearLayout) rootView;

      // The same cast view is passed as both the root and vEditInfo. The cast throws
      // ClassCastException if the root is not a ForegroundLinearLayout.
      return new SubviewMeTabSubView01Binding((ForegroundLinearLayout) rootView, sdvAvatar,
          tvIdentity, tvUsername, vEditInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
