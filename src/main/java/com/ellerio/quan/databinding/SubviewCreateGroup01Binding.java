/*
 * View-binding holder for the subview_create_group01 layout. inflate adds that layout into a
 * required parent and then hands the parent to bind, which resolves six child views by id and
 * stores them in public final fields. bind can also be called alone on any view that already
 * contains those ids. Once built, an instance only exposes these references and keeps no other
 * state.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewCreateGroup01Binding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent container itself, because
   * inflate passes parent, not the inflated layout, to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageButton ivCamera;

  @NonNull
  public final PowerSimpleDraweeView sdvBackground;

  @NonNull
  public final ForegroundTextView vCancel;

  @NonNull
  public final TextView vNextStep;

  /**
   * Found by the id v_root under rootView; it is separate from the view getRoot returns.
   */
  @NonNull
  public final LinearLayout vRoot;

  private SubviewCreateGroup01Binding(@NonNull View rootView, @NonNull EditText etGroupName,
      @NonNull ImageButton ivCamera, @NonNull PowerSimpleDraweeView sdvBackground,
      @NonNull ForegroundTextView vCancel, @NonNull TextView vNextStep,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.ivCamera = ivCamera;
    this.sdvBackground = sdvBackground;
    this.vCancel = vCancel;
    this.vNextStep = vNextStep;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCreateGroup01Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because this inflate has no detached form: the layout is always added into
    // parent, and parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its returned view is discarded because parent
    // is used next.
    inflater.inflate(R.layout.subview_create_group01, parent);
    return bind(parent);
  }

  /**
   * Lookups follow a fixed order. If et_group_name is found but iv_camera is not, the block is
   * left with id equal to R.id.iv_camera, and the last four views are never searched.
   */
  @NonNull
  public static SubviewCreateGroup01Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageButton ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      PowerSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ForegroundTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_next_step;
      TextView vNextStep = ViewBindings.findChildViewById(rootView, id);
      if (vNextStep == null) {
        break missingId;
      }

      id = R.id.v_root;
      LinearLayout vRoot = ViewBindings.findChildViewById(rootView, id);
      if (vRoot == null) {
        break missingId;
      }

      return new SubviewCreateGroup01Binding(rootView, etGroupName, ivCamera, sdvBackground, vCancel,
          vNextStep, vRoot);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
