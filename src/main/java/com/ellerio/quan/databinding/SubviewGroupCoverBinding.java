/*
 * Binds a layout whose views are inflated directly into a parent the caller supplies, and keeps
 * typed references to five child views found by id. inflate adds the layout's views to the parent
 * and then passes that parent to bind, so the parent itself becomes the root that getRoot returns.
 * bind looks up each child in a fixed order and builds the binding only when all five are present.
 * Otherwise it throws with the resource name of the first id it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

import java.util.Objects;

public final class SubviewGroupCoverBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with; after inflate this is the caller's parent, not a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ComposeView lavShare;

  @NonNull
  public final TextView mActionView;

  @NonNull
  public final TextView mTitle;

  private SubviewGroupCoverBinding(@NonNull View rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView ivDiamond, @NonNull ComposeView lavShare, @NonNull TextView mActionView,
      @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivDiamond = ivDiamond;
    this.lavShare = lavShare;
    this.mActionView = mActionView;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupCoverBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.lav_share;
      ComposeView lavShare = ViewBindings.findChildViewById(rootView, id);
      if (lavShare == null) {
        break missingId;
      }

      id = R.id.m_action_view;
      TextView mActionView = ViewBindings.findChildViewById(rootView, id);
      if (mActionView == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      return new SubviewGroupCoverBinding(rootView, flTop, ivDiamond, lavShare, mActionView,
          mTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewGroupCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to parent, which is why parent must be
    // non-null and is checked above.
    inflater.inflate(R.layout.subview_group_cover, parent);
    return bind(parent);
  }
}
