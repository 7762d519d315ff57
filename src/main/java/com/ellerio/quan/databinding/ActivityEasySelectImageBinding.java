/*
 * Inflates or wraps the image-source picker layout and exposes its album, camera and cancel text
 * views, a mask view and the panel holding them. The FrameLayout root comes from inflate, which
 * attaches it to a parent only on request before calling bind. bind looks up all five children in
 * a fixed order and builds the holder through the private constructor. If any child is absent it
 * throws with that child's resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityEasySelectImageBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so bind casts to that type and a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundTextView vAlbum;

  @NonNull
  public final ForegroundTextView vCamera;

  @NonNull
  public final ForegroundTextView vCancel;

  /**
   * Typed as plain View, so any view class carrying the vMask ID satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final LinearLayout vSelectPanel;

  private ActivityEasySelectImageBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundTextView vAlbum, @NonNull ForegroundTextView vCamera,
      @NonNull ForegroundTextView vCancel, @NonNull View vMask,
      @NonNull LinearLayout vSelectPanel) {
    this.rootView = rootView;
    this.vAlbum = vAlbum;
    this.vCamera = vCamera;
    this.vCancel = vCancel;
    this.vMask = vMask;
    this.vSelectPanel = vSelectPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_easy_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasySelectImageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a layout lacking vMask ends the block with id equal to
    // R.id.vMask after vAlbum, vCamera and vCancel were found.
    missingId: {
      id = R.id.vAlbum;
      ForegroundTextView vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.vCamera;
      ForegroundTextView vCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCamera == null) {
        break missingId;
      }

      id = R.id.vCancel;
      ForegroundTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vSelectPanel;
      LinearLayout vSelectPanel = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPanel == null) {
        break missingId;
      }

      return new ActivityEasySelectImageBinding((FrameLayout) rootView, vAlbum, vCamera, vCancel,
          vMask, vSelectPanel);
    }
    // The ID is turned back into its package:type/name string so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
