/*
 * Binds item_follower, a ConstraintLayout with the same child ids and view types that
 * ItemFollowerAboutOtherBinding binds: avatar, follow IconButton, two Guidelines and three
 * TextViews. inflate builds the tree and calls bind. bind searches the seven children in order and
 * either returns a binding with all fields non-null or throws naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * View Binding object for item_follower.xml
 */
public final class ItemFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView avatar;

  @NonNull
  public final IconButton btnFollow;

  /**
   * Bound like the visible views, so bind also requires this Guideline to be present in the
   * layout.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUniqueId;

  private ItemFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForegroundSimpleDraweeView avatar, @NonNull IconButton btnFollow,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull TextView tvFollowed,
      @NonNull TextView tvName, @NonNull TextView tvUniqueId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.tvFollowed = tvFollowed;
    this.tvName = tvName;
    this.tvUniqueId = tvUniqueId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument gives layout params without attaching. Attaching happens only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. On a break it still holds the id of the child that was
    // absent, which the exception below reports.
    int id;
    missingId: {
      id = R.id.avatar;
      // The generic lookup casts the found view to ForegroundSimpleDraweeView. A mismatched class
      // throws ClassCastException rather than returning null.
      ForegroundSimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      IconButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unique_id;
      TextView tvUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueId == null) {
        break missingId;
      }

      // Only reached once every lookup has returned a view. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ItemFollowerBinding((ConstraintLayout) rootView, avatar, btnFollow, guideline5,
          guideline6, tvFollowed, tvName, tvUniqueId);
    }
    // Maps the failed int id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
