/*
 * Binds a ConstraintLayout root that holds five required children: an XMQDatePicker, two
 * RadioButtons, a RadioGroup and a plain View. Both inflate overloads delegate to bind. bind
 * resolves the five ids in order and throws on the first one absent, so a returned instance has
 * every field set. The radio group and its buttons are exposed as separate fields, so callers
 * reach each one directly.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XMQDatePicker;

public final class SubviewCheckinDeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMQDatePicker datePicker;

  @NonNull
  public final RadioButton rbLongPeriod;

  @NonNull
  public final RadioButton rbSetTime;

  @NonNull
  public final RadioGroup rgDeadline;

  @NonNull
  public final View vDivider;

  /**
   * Private; instances come only from bind after all five lookups pass.
   */
  private SubviewCheckinDeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMQDatePicker datePicker, @NonNull RadioButton rbLongPeriod,
      @NonNull RadioButton rbSetTime, @NonNull RadioGroup rgDeadline, @NonNull View vDivider) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.rbLongPeriod = rbLongPeriod;
    this.rbSetTime = rbSetTime;
    this.rgDeadline = rgDeadline;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCheckinDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; without a parent, the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCheckinDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params only; the view is added by the branch below
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.subview_checkin_deadline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCheckinDeadlineBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Order is date_picker, rb_long_period, rb_set_time, rg_deadline, v_divider; with rb_set_time
    // and v_divider both missing, the error names rb_set_time.
    missingId: {
      id = R.id.date_picker;
      XMQDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.rb_long_period;
      RadioButton rbLongPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rbLongPeriod == null) {
        break missingId;
      }

      id = R.id.rb_set_time;
      RadioButton rbSetTime = ViewBindings.findChildViewById(rootView, id);
      if (rbSetTime == null) {
        break missingId;
      }

      id = R.id.rg_deadline;
      RadioGroup rgDeadline = ViewBindings.findChildViewById(rootView, id);
      if (rgDeadline == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the child
      // lookups have succeeded.
      return new SubviewCheckinDeadlineBinding((ConstraintLayout) rootView, datePicker, rbLongPeriod,
          rbSetTime, rgDeadline, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the id that stopped the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
