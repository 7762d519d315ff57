/*
 * Binds a layout inflated straight into a given parent and keeps typed references to its two child
 * views, ivMask and psdBackgroundCover. inflate attaches the layout to the parent and then binds
 * that parent, so getRoot returns the caller's container. bind checks ivMask before
 * psdBackgroundCover and fails with a NullPointerException naming the first id it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;

import java.util.Objects;

public final class SubviewGroupCoverViewItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final PowerSimpleDraweeView psdBackgroundCover;

  private SubviewGroupCoverViewItemBinding(@NonNull View rootView, @NonNull ImageView ivMask,
      @NonNull PowerSimpleDraweeView psdBackgroundCover) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.psdBackgroundCover = psdBackgroundCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupCoverViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw and skips the constructor, so a
    // binding never holds a null view.
    missingId: {
      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.psd_background_cover;
      PowerSimpleDraweeView psdBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (psdBackgroundCover == null) {
        break missingId;
      }

      return new SubviewGroupCoverViewItemBinding(rootView, ivMask, psdBackgroundCover);
    }
    // id still holds the last lookup attempted; for example, it is R.id.psd_background_cover when
    // only the mask was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewGroupCoverViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.subview_group_cover_view_item, parent);
    return bind(parent);
  }
}
