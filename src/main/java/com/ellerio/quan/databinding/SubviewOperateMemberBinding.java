/*
 * Binds the subview_operate_member layout into a parent supplied by the caller. inflate inflates
 * the layout straight into parent and then binds the parent itself, so getRoot returns that parent
 * rather than a view of its own. bind looks up eight child views by id in a fixed order and builds
 * the binding only if every one is found. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewOperateMemberBinding implements ViewBinding {
  /**
   * Holds the view that was searched for the children; when built through inflate, this is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvJoinGroupTimeDesc;

  @NonNull
  public final TextView tvJoinGroupTimeDescCenter;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvName;

  private SubviewOperateMemberBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull Guideline guideline9, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull TextView tvExpirationTime, @NonNull TextView tvJoinGroupTimeDesc,
      @NonNull TextView tvJoinGroupTimeDescCenter, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline9 = guideline9;
    this.sdvAvatar = sdvAvatar;
    this.tvExpirationTime = tvExpirationTime;
    this.tvJoinGroupTimeDesc = tvJoinGroupTimeDesc;
    this.tvJoinGroupTimeDescCenter = tvJoinGroupTimeDescCenter;
    this.tvMemberNumber = tvMemberNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewOperateMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so after a break, id still names the view that
    // failed. For example, if divider and guideline9 are found but sdv_avatar is not, the block
    // breaks with id set to R.id.sdv_avatar and the later lookups are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_join_group_time_desc;
      TextView tvJoinGroupTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_join_group_time_desc_center;
      TextView tvJoinGroupTimeDescCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupTimeDescCenter == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SubviewOperateMemberBinding(rootView, divider, guideline9, sdvAvatar,
          tvExpirationTime, tvJoinGroupTimeDesc, tvJoinGroupTimeDescCenter, tvMemberNumber, tvName);
    }
    // The resource name of the stored id goes into the exception message, so a layout change that
    // drops or renames any of these ids surfaces here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewOperateMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike in the other bindings' inflate, because it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then runs its
    // lookups against parent and its children.
    inflater.inflate(R.layout.subview_operate_member, parent);
    return bind(parent);
  }
}
