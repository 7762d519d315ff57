/*
 * Binds the local-video-preview layout, a ConstraintLayout root, to a back ImageView, an ExoPlayer
 * PlayerView, a nested ConstraintLayout named toolbar and a confirm TextView. Either inflate
 * overload builds the tree from the layout resource and hands it to bind. bind resolves the four
 * ids in order and throws NullPointerException naming the first one absent, so no binding exists
 * with a null field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ellerio.quan.R;

public final class ActivityLocalVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as a ConstraintLayout, not a toolbar widget; it is a child found under the toolbar id
   * and is separate from rootView.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvConfirm;

  private ActivityLocalVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_local_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // This lookup succeeds only for a view beneath rootView, so the root itself carrying this id
      // would not satisfy it.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityLocalVideoPreviewBinding((ConstraintLayout) rootView, ivBack, playerView,
          toolbar, tvConfirm);
    }
    // The name reads like "com.ellerio.quan:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
