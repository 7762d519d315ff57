/*
 * Collects the five views of the fragment_renew layout, a ConstraintLayout root with two
 * ShapeTextView children, two TextViews and an ImageView, into final typed fields. Obtain it
 * through inflate, which builds the layout and passes its root to bind, or call bind on an
 * existing tree. bind checks each id in order and throws a NullPointerException naming the first
 * absent view instead of returning a partly filled object.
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

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class FragmentRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeTextView here and in the next field, so the lookups in bind assign to that type; a plain
   * TextView under these ids would throw ClassCastException.
   */
  @NonNull
  public final ShapeTextView groupBeOverdueCancel;

  @NonNull
  public final ShapeTextView groupBeOverdueConfig;

  @NonNull
  public final TextView groupBeOverdueContent;

  @NonNull
  public final ImageView groupBeOverdueImage;

  @NonNull
  public final TextView groupBeOverdueTitle;

  /**
   * Private, so every instance passes through the checks in bind first.
   */
  private FragmentRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView groupBeOverdueCancel, @NonNull ShapeTextView groupBeOverdueConfig,
      @NonNull TextView groupBeOverdueContent, @NonNull ImageView groupBeOverdueImage,
      @NonNull TextView groupBeOverdueTitle) {
    this.rootView = rootView;
    this.groupBeOverdueCancel = groupBeOverdueCancel;
    this.groupBeOverdueConfig = groupBeOverdueConfig;
    this.groupBeOverdueContent = groupBeOverdueContent;
    this.groupBeOverdueImage = groupBeOverdueImage;
    this.groupBeOverdueTitle = groupBeOverdueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no container-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called directly; false
   * leaves the root unattached while still using parent for its layout parameters.
   */
  @NonNull
  public static FragmentRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cancel view is looked up first and the title last, so a tree with neither yields the
   * cancel id in the error.
   */
  @NonNull
  public static FragmentRenewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_be_overdue_cancel;
      ShapeTextView groupBeOverdueCancel = ViewBindings.findChildViewById(rootView, id);
      if (groupBeOverdueCancel == null) {
        break missingId;
      }

      id = R.id.group_be_overdue_config;
      ShapeTextView groupBeOverdueConfig = ViewBindings.findChildViewById(rootView, id);
      if (groupBeOverdueConfig == null) {
        break missingId;
      }

      id = R.id.group_be_overdue_content;
      TextView groupBeOverdueContent = ViewBindings.findChildViewById(rootView, id);
      if (groupBeOverdueContent == null) {
        break missingId;
      }

      id = R.id.group_be_overdue_image;
      ImageView groupBeOverdueImage = ViewBindings.findChildViewById(rootView, id);
      if (groupBeOverdueImage == null) {
        break missingId;
      }

      id = R.id.group_be_overdue_title;
      TextView groupBeOverdueTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupBeOverdueTitle == null) {
        break missingId;
      }

      // Only here is the root cast, so a root that is not a ConstraintLayout, even with all five
      // views present, throws ClassCastException.
      return new FragmentRenewBinding((ConstraintLayout) rootView, groupBeOverdueCancel,
          groupBeOverdueConfig, groupBeOverdueContent, groupBeOverdueImage, groupBeOverdueTitle);
    }
    // Produces a name such as "com.ellerio.quan:id/group_be_overdue_cancel" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
