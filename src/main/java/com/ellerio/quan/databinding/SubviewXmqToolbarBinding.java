/*
 * Binds a toolbar layout whose views are added straight into a parent supplied by the caller. It
 * keeps typed references to ten required children: back and right icons, a title icon, title,
 * subtitle, cancel and confirm controls with a description, and a divider. inflate attaches the
 * layout to the parent and then binds the parent itself, so getRoot returns the parent and the
 * lookups search everything under it. bind checks each id in a fixed order and throws on the first
 * one that is absent, naming its resource.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

import java.util.Objects;

public final class SubviewXmqToolbarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, this is the parent container, not a
   * view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  @NonNull
  public final ForegroundSimpleDraweeView ivRightIcon;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final ResizeableSimpleDraweeView sdvTitleIcon;

  @NonNull
  public final ForegroundTextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmDescription;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private SubviewXmqToolbarBinding(@NonNull View rootView, @NonNull ForegroundSimpleDraweeView ivBack,
      @NonNull ForegroundSimpleDraweeView ivRightIcon, @NonNull LinearLayout llConfirm,
      @NonNull ResizeableSimpleDraweeView sdvTitleIcon, @NonNull ForegroundTextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmDescription, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightIcon = ivRightIcon;
    this.llConfirm = llConfirm;
    this.sdvTitleIcon = sdvTitleIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmDescription = tvConfirmDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds {@code parent}.
   */
  @NonNull
  public static SubviewXmqToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled "parent", because the layout is always
    // attached and the parent then serves as the binding root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why parent, rather
    // than the returned view, is bound next.
    inflater.inflate(R.layout.subview_xmq_toolbar, parent);
    return bind(parent);
  }

  /**
   * Binds the views in {@code rootView} into a new instance of
   * {@link SubviewXmqToolbarBinding}.
   *
   * @throws NullPointerException if a required view is missing from {@code rootView}.
   */
  @NonNull
  public static SubviewXmqToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id left on that view. Only the first missing view is
    // reported, in the order back icon, right icon, confirm group, and so on down to the divider.
    missingId: {
      id = R.id.iv_back;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ForegroundSimpleDraweeView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.sdv_title_icon;
      ResizeableSimpleDraweeView sdvTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ForegroundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_description;
      TextView tvConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDescription == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type can serve as the
      // parent.
      return new SubviewXmqToolbarBinding(rootView, ivBack, ivRightIcon, llConfirm, sdvTitleIcon,
          tvCancel, tvConfirm, tvConfirmDescription, tvSubTitle, tvTitle, vDivider);
    }
    // Resources.getResourceName turns the numeric id into a readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
