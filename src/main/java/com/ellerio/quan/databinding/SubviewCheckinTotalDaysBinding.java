/*
 * Binds the subview_checkin_total_days layout: eight radio buttons, rb_day_7 through rb_day_365,
 * plus the radio group rg_checkin_total_days, all held in public fields alongside the
 * ConstraintLayout root. inflate creates the tree from the layout resource and hands its root to
 * bind. bind resolves each child in turn and either builds the binding or throws for the first
 * absent id. Which button is checked is not tracked here; callers query the views themselves.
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

public final class SubviewCheckinTotalDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbDay14;

  @NonNull
  public final RadioButton rbDay180;

  @NonNull
  public final RadioButton rbDay21;

  @NonNull
  public final RadioButton rbDay30;

  @NonNull
  public final RadioButton rbDay365;

  @NonNull
  public final RadioButton rbDay60;

  @NonNull
  public final RadioButton rbDay7;

  @NonNull
  public final RadioButton rbDay90;

  @NonNull
  public final RadioGroup rgCheckinTotalDays;

  /**
   * Private, so the only way in is through bind, which passes only views it has already checked
   * for null.
   */
  private SubviewCheckinTotalDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbDay14, @NonNull RadioButton rbDay180, @NonNull RadioButton rbDay21,
      @NonNull RadioButton rbDay30, @NonNull RadioButton rbDay365, @NonNull RadioButton rbDay60,
      @NonNull RadioButton rbDay7, @NonNull RadioButton rbDay90,
      @NonNull RadioGroup rgCheckinTotalDays) {
    this.rootView = rootView;
    this.rbDay14 = rbDay14;
    this.rbDay180 = rbDay180;
    this.rbDay21 = rbDay21;
    this.rbDay30 = rbDay30;
    this.rbDay365 = rbDay365;
    this.rbDay60 = rbDay60;
    this.rbDay7 = rbDay7;
    this.rbDay90 = rbDay90;
    this.rgCheckinTotalDays = rgCheckinTotalDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCheckinTotalDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes get no
    // parent to produce layout params from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCheckinTotalDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is done by addView below. Passing
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.subview_checkin_total_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCheckinTotalDaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The ids are checked in the order 14, 180, 21, 30, 365, 60, 7, 90 and then the group. So if
    // both rb_day_21 and rb_day_7 are absent, the break happens at rb_day_21 and the message names
    // that id. rb_day_7 is never reached.
    missingId: {
      id = R.id.rb_day_14;
      RadioButton rbDay14 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay14 == null) {
        break missingId;
      }

      id = R.id.rb_day_180;
      RadioButton rbDay180 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay180 == null) {
        break missingId;
      }

      id = R.id.rb_day_21;
      RadioButton rbDay21 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay21 == null) {
        break missingId;
      }

      id = R.id.rb_day_30;
      RadioButton rbDay30 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay30 == null) {
        break missingId;
      }

      id = R.id.rb_day_365;
      RadioButton rbDay365 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay365 == null) {
        break missingId;
      }

      id = R.id.rb_day_60;
      RadioButton rbDay60 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay60 == null) {
        break missingId;
      }

      id = R.id.rb_day_7;
      RadioButton rbDay7 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay7 == null) {
        break missingId;
      }

      id = R.id.rb_day_90;
      RadioButton rbDay90 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay90 == null) {
        break missingId;
      }

      id = R.id.rg_checkin_total_days;
      RadioGroup rgCheckinTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (rgCheckinTotalDays == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all nine lookups have passed.
      return new SubviewCheckinTotalDaysBinding((ConstraintLayout) rootView, rbDay14, rbDay180,
          rbDay21, rbDay30, rbDay365, rbDay60, rbDay7, rbDay90, rgCheckinTotalDays);
    }
    // The exception is a NullPointerException, which is unchecked, so inflate and bind declare no
    // throws clause. It propagates out of inflate unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
