/*
 * Binds the title, cancel, confirm and WheelView children of subview_wheel_selecter after they are
 * inflated directly into a parent the caller owns. inflate requires a non-null parent, inflates
 * the layout into it and calls bind with that parent, so getRoot returns the caller's container
 * rather than a view created here. bind resolves tv_cancel, tv_confirm, tv_title and wheeView in
 * that order. A missing one ends the lookups with a NullPointerException that names its resource.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WheelView;

import java.util.Objects;

public final class SubviewWheelSelecterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view with id wheeView must be a WheelView, since bind assigns the looked-up view to that
   * type.
   */
  @NonNull
  public final WheelView wheeView;

  private SubviewWheelSelecterBinding(@NonNull View rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wheeView) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheeView = wheeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWheelSelecterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, with the message parent, before inflating, because the parent both
    // receives the inflated views and becomes the root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.subview_wheel_selecter, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewWheelSelecterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; the code after the block depends on that.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheeView;
      WheelView wheeView = ViewBindings.findChildViewById(rootView, id);
      if (wheeView == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, so a parent of any type is accepted.
      return new SubviewWheelSelecterBinding(rootView, tvCancel, tvConfirm, tvTitle, wheeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
