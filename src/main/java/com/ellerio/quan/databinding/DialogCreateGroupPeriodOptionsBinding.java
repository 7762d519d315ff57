/*
 * Binds the dialog_create_group_period_options layout, whose root must be a FrameLayout, exposing
 * two check boxes, two text views and two linear layouts found by id. inflate inflates the layout
 * unattached, optionally adds it to a parent, then calls bind. bind checks the six children in
 * turn and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogCreateGroupPeriodOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbDeadline;

  @NonNull
  public final CheckBox cbPeroid;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvPeroid;

  @NonNull
  public final LinearLayout vDeadline;

  @NonNull
  public final LinearLayout vPeroid;

  /**
   * Private; the six views arrive already checked by bind, in the same order bind looks them up.
   */
  private DialogCreateGroupPeriodOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbDeadline, @NonNull CheckBox cbPeroid, @NonNull TextView tvDeadline,
      @NonNull TextView tvPeroid, @NonNull LinearLayout vDeadline, @NonNull LinearLayout vPeroid) {
    this.rootView = rootView;
    this.cbDeadline = cbDeadline;
    this.cbPeroid = cbPeroid;
    this.tvDeadline = tvDeadline;
    this.tvPeroid = tvPeroid;
    this.vDeadline = vDeadline;
    this.vPeroid = vPeroid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so attachToParent is false and the root stays detached.
   */
  @NonNull
  public static DialogCreateGroupPeriodOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added by hand so that bind always receives the layout
   * root, not the parent. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogCreateGroupPeriodOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_group_period_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides only which id the error reports. cb_deadline is tested first and
   * v_peroid last, and only the first missing one is named, even if several are absent.
   */
  @NonNull
  public static DialogCreateGroupPeriodOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_deadline;
      // Each result is assigned to a typed variable, so a layout element of a different type fails
      // with ClassCastException here rather than returning null.
      CheckBox cbDeadline = ViewBindings.findChildViewById(rootView, id);
      if (cbDeadline == null) {
        break missingId;
      }

      id = R.id.cb_peroid;
      CheckBox cbPeroid = ViewBindings.findChildViewById(rootView, id);
      if (cbPeroid == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_peroid;
      TextView tvPeroid = ViewBindings.findChildViewById(rootView, id);
      if (tvPeroid == null) {
        break missingId;
      }

      id = R.id.v_deadline;
      LinearLayout vDeadline = ViewBindings.findChildViewById(rootView, id);
      if (vDeadline == null) {
        break missingId;
      }

      id = R.id.v_peroid;
      LinearLayout vPeroid = ViewBindings.findChildViewById(rootView, id);
      if (vPeroid == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is called on a view of another
      // type.
      return new DialogCreateGroupPeriodOptionsBinding((FrameLayout) rootView, cbDeadline, cbPeroid,
          tvDeadline, tvPeroid, vDeadline, vPeroid);
    }
    // Converts the int id left by the failed lookup back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
