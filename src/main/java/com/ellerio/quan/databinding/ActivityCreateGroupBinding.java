/*
 * Binds the activity_create_group layout, a FrameLayout root containing two sub views, into one
 * object with a field per sub view. inflate creates the view tree and hands it to bind. bind needs
 * both sub view ids to be present beneath the root and throws a NullPointerException naming the
 * missing one otherwise.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.CreateGroupSubView01;
import com.ellerio.quan.views.CreateGroupSubView02;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CreateGroupSubView01 vSubView01;

  @NonNull
  public final CreateGroupSubView02 vSubView02;

  private ActivityCreateGroupBinding(@NonNull FrameLayout rootView,
      @NonNull CreateGroupSubView01 vSubView01, @NonNull CreateGroupSubView02 vSubView02) {
    this.rootView = rootView;
    this.vSubView01 = vSubView01;
    this.vSubView02 = vSubView02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflater's return value as
    // the root itself, so bind always receives the layout root. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // v_sub_view_01 is checked first, so if both sub views are missing the exception names
      // v_sub_view_01 only.
      id = R.id.v_sub_view_01;
      CreateGroupSubView01 vSubView01 = ViewBindings.findChildViewById(rootView, id);
      if (vSubView01 == null) {
        break missingId;
      }

      id = R.id.v_sub_view_02;
      CreateGroupSubView02 vSubView02 = ViewBindings.findChildViewById(rootView, id);
      if (vSubView02 == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a FrameLayout for this
      // cast to succeed.
      return new ActivityCreateGroupBinding((FrameLayout) rootView, vSubView01, vSubView02);
    }
    // id still holds the lookup that broke out of the block, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
