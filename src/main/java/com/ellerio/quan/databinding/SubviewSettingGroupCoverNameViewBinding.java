/*
 * Binds the views that the subview_setting_group_cover_name_view layout adds into a
 * caller-supplied parent, with that parent as the root. inflate adds the contents to parent and
 * calls bind on it. bind finds ibCamera, sdvBackground, tvGroupName and vCoverColor beneath it, in
 * that order, and builds the instance. bind can also be used alone on a parent already holding
 * these views.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;

public final class SubviewSettingGroupCoverNameViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton ibCamera;

  @NonNull
  public final PowerSimpleDraweeView sdvBackground;

  /**
   * Declared as an EditText, so the view under tv_group_name must be an EditText or subclass for
   * the lookup's assignment to succeed.
   */
  @NonNull
  public final EditText tvGroupName;

  @NonNull
  public final FrameLayout vCoverColor;

  private SubviewSettingGroupCoverNameViewBinding(@NonNull View rootView,
      @NonNull ImageButton ibCamera, @NonNull PowerSimpleDraweeView sdvBackground,
      @NonNull EditText tvGroupName, @NonNull FrameLayout vCoverColor) {
    this.rootView = rootView;
    this.ibCamera = ibCamera;
    this.sdvBackground = sdvBackground;
    this.tvGroupName = tvGroupName;
    this.vCoverColor = vCoverColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSettingGroupCoverNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check despite the annotation, since the contents cannot be inflated into a
    // missing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this call attach the contents to parent; the return value is discarded
    // because bind searches parent.
    inflater.inflate(R.layout.subview_setting_group_cover_name_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewSettingGroupCoverNameViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with ib_camera and v_cover_color both absent, only
      // ib_camera is named because the block exits at the first miss.
      id = R.id.ib_camera;
      ImageButton ibCamera = ViewBindings.findChildViewById(rootView, id);
      if (ibCamera == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      // A view with this ID that is not a PowerSimpleDraweeView fails with ClassCastException here
      // instead of reaching the missing-view message.
      PowerSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      EditText tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_cover_color;
      FrameLayout vCoverColor = ViewBindings.findChildViewById(rootView, id);
      if (vCoverColor == null) {
        break missingId;
      }

      return new SubviewSettingGroupCoverNameViewBinding(rootView, ibCamera, sdvBackground,
          tvGroupName, vCoverColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
