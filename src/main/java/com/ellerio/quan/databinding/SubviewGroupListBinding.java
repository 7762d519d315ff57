/*
 * Binds a layout inflated directly into a caller's parent and keeps references to eight child
 * views, including a SwipeRevealLayout, several text views and an image. inflate requires a
 * non-null parent, adds the layout's views to it, and then binds that parent, so getRoot returns
 * the caller's container rather than a new view. bind resolves the eight ids one after another and
 * constructs the binding only when all of them succeed. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

import java.util.Objects;

public final class SubviewGroupListBinding implements ViewBinding {
  /**
   * No cast is applied to this root, so any View type is accepted as long as the eight children
   * are found under it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundLinearLayout flGroupContainer;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final PowerSimpleDraweeView sdvBackground;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnStick;

  @NonNull
  public final TextView vStick;

  private SubviewGroupListBinding(@NonNull View rootView,
      @NonNull ForegroundLinearLayout flGroupContainer, @NonNull ImageView ivDiamond,
      @NonNull PowerSimpleDraweeView sdvBackground, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView tvGroupDescription, @NonNull TextView tvName,
      @NonNull TextView tvUnStick, @NonNull TextView vStick) {
    this.rootView = rootView;
    this.flGroupContainer = flGroupContainer;
    this.ivDiamond = ivDiamond;
    this.sdvBackground = sdvBackground;
    this.swipeLayout = swipeLayout;
    this.tvGroupDescription = tvGroupDescription;
    this.tvName = tvName;
    this.tvUnStick = tvUnStick;
    this.vStick = vStick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the value left here when a lookup breaks out is the
    // one named in the exception.
    int id;
    missingId: {
      id = R.id.fl_group_container;
      ForegroundLinearLayout flGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGroupContainer == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      PowerSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_description;
      TextView tvGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_un_stick;
      TextView tvUnStick = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStick == null) {
        break missingId;
      }

      id = R.id.v_stick;
      TextView vStick = ViewBindings.findChildViewById(rootView, id);
      if (vStick == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which keeps the @NonNull fields valid.
      return new SubviewGroupListBinding(rootView, flGroupContainer, ivDiamond, sdvBackground,
          swipeLayout, tvGroupDescription, tvName, tvUnStick, vStick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the two-argument inflate below attaches into parent and bind then
    // searches it. A null parent gives an exception whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.subview_group_list, parent);
    // Views are looked up under parent, so each id must resolve among its children after the
    // inflated views have been added.
    return bind(parent);
  }
}
