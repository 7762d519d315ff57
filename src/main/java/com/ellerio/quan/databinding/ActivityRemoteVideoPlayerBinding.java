/*
 * Wraps the remote video player layout: a CustomPlayerView, a SwipeDragLayout and a
 * LottieAnimationView found as children, plus the ConstraintLayout root. inflate builds
 * R.layout.activity_remote_video_player and gives the root to bind. bind checks the three children
 * in order and throws on the first missing one. Unlike the other fields, viewRoot is not looked up
 * but taken from the root itself, so it is the same object getRoot returns.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.CustomPlayerView;
import com.ellerio.quan.views.SwipeDragLayout;

public final class ActivityRemoteVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPlayerView playerView;

  @NonNull
  public final SwipeDragLayout swipeDragLayout;

  @NonNull
  public final LottieAnimationView vLoadingView;

  /**
   * Refers to the same ConstraintLayout instance as rootView, so the root is reachable both
   * through this field and through getRoot.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ActivityRemoteVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPlayerView playerView, @NonNull SwipeDragLayout swipeDragLayout,
      @NonNull LottieAnimationView vLoadingView, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.swipeDragLayout = swipeDragLayout;
    this.vLoadingView = vLoadingView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind can cast it; attaching
    // to parent happens afterwards by hand.
    View root = inflater.inflate(R.layout.activity_remote_video_player, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteVideoPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.player_view;
      CustomPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.swipe_drag_layout;
      SwipeDragLayout swipeDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeDragLayout == null) {
        break missingId;
      }

      // If the Lottie view is missing, id is left at v_loading_view and the message names it,
      // while player_view and swipe_drag_layout have already been found.
      id = R.id.v_loading_view;
      LottieAnimationView vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById only looks through the
      // root's children and would not return the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ActivityRemoteVideoPlayerBinding((ConstraintLayout) rootView, playerView,
          swipeDragLayout, vLoadingView, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
