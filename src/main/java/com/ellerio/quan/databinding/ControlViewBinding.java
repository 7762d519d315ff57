/*
 * Binds the control_view layout, whose ConstraintLayout root holds three ImageViews, play and
 * pause ImageButtons, position and duration TextViews, a placeholder View and a SimpleDraweeView
 * cover. The inflate overloads create the tree and hand it to bind. bind looks up each child in
 * order and either returns a fully populated binding or throws NullPointerException for the first
 * absent id. The root appears twice: as the private rootView returned by getRoot and as the public
 * controlView field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnSmallscreen;

  /**
   * This is the same object as rootView; bind takes it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Declared as a plain View, so any View subclass under exo_progress_placeholder satisfies bind,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final SimpleDraweeView imageCover;

  private ControlViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnFullscreen, @NonNull ImageView btnSmallscreen,
      @NonNull ConstraintLayout controlView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull SimpleDraweeView imageCover) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFullscreen = btnFullscreen;
    this.btnSmallscreen = btnSmallscreen;
    this.controlView = controlView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that supplies no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching later through addView lets the layout parameters
    // match the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null ends the block, so if both exo_play and
    // exo_position were absent, only exo_play would be reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_smallscreen;
      ImageView btnSmallscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallscreen == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root is cast
      // directly and needs no null check. If the root is not a ConstraintLayout, the
      // ClassCastException comes here, before the remaining lookups run.
      ConstraintLayout controlView = (ConstraintLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.image_cover;
      SimpleDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both casts refer to the same view.
      return new ControlViewBinding((ConstraintLayout) rootView, btnClose, btnFullscreen,
          btnSmallscreen, controlView, exoDuration, exoPause, exoPlay, exoPosition,
          exoProgressPlaceholder, imageCover);
    }
    // id names the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
