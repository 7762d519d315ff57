/*
 * Binds the subview_floating_audio_controller layout: a FrameLayout root holding an avatar view,
 * four ImageButtons and two LinearLayouts. Both inflate overloads end in bind, which resolves the
 * seven children in a fixed order and fails on the first absent one. A returned binding therefore
 * has every field set. The no-parent overload inflates with a null parent, so the root's layout_
 * attributes are not turned into layout params until something adds it to a container.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewFloatingAudioControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ImageButton vClose;

  @NonNull
  public final LinearLayout vController;

  @NonNull
  public final ImageButton vLeftTuckup;

  @NonNull
  public final ImageButton vPause;

  @NonNull
  public final LinearLayout vPlay;

  @NonNull
  public final ImageButton vRightTuckup;

  private SubviewFloatingAudioControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull ImageButton vClose,
      @NonNull LinearLayout vController, @NonNull ImageButton vLeftTuckup,
      @NonNull ImageButton vPause, @NonNull LinearLayout vPlay,
      @NonNull ImageButton vRightTuckup) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.vClose = vClose;
    this.vController = vController;
    this.vLeftTuckup = vLeftTuckup;
    this.vPause = vPause;
    this.vPlay = vPlay;
    this.vRightTuckup = vRightTuckup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFloatingAudioControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFloatingAudioControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps the root's params derived
    // from parent while leaving the choice to attach with the caller. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subview_floating_audio_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFloatingAudioControllerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order. findChildViewById searches the views below rootView, not
    // rootView itself, so an id placed on the root counts as missing. The first null jumps past
    // the return with id still set to the id that failed.
    missingId: {
      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageButton vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vController;
      LinearLayout vController = ViewBindings.findChildViewById(rootView, id);
      if (vController == null) {
        break missingId;
      }

      id = R.id.vLeftTuckup;
      ImageButton vLeftTuckup = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTuckup == null) {
        break missingId;
      }

      id = R.id.vPause;
      ImageButton vPause = ViewBindings.findChildViewById(rootView, id);
      if (vPause == null) {
        break missingId;
      }

      id = R.id.vPlay;
      LinearLayout vPlay = ViewBindings.findChildViewById(rootView, id);
      if (vPlay == null) {
        break missingId;
      }

      id = R.id.vRightTuckup;
      ImageButton vRightTuckup = ViewBindings.findChildViewById(rootView, id);
      if (vRightTuckup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SubviewFloatingAudioControllerBinding((FrameLayout) rootView, sdvAvatar, vClose,
          vController, vLeftTuckup, vPause, vPlay, vRightTuckup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
