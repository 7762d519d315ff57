/*
 * View-binding holder for subview_date_picker, a LinearLayout root with three XMQNumberPicker
 * children. The inflate overloads inflate detached, attach to parent only on request, and bind the
 * new root. bind resolves the pickers in day, month, year order and fails on the first one absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XMQNumberPicker;

public final class SubviewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three picker fields share one type, so nothing but their ids tells them apart.
   */
  @NonNull
  public final XMQNumberPicker pickerDay;

  @NonNull
  public final XMQNumberPicker pickerMonth;

  @NonNull
  public final XMQNumberPicker pickerYear;

  private SubviewDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull XMQNumberPicker pickerDay, @NonNull XMQNumberPicker pickerMonth,
      @NonNull XMQNumberPicker pickerYear) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; any attaching happens below through addView.
    View root = inflater.inflate(R.layout.subview_date_picker, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.picker_day;
      XMQNumberPicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      XMQNumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      XMQNumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      // Argument order matters. Day, month and year all share XMQNumberPicker, so swapped
      // arguments would compile and silently bind the wrong pickers.
      return new SubviewDatePickerBinding((LinearLayout) rootView, pickerDay, pickerMonth,
          pickerYear);
    }
    // id still holds the first picker id that returned null, for example R.id.picker_month if only
    // the day picker was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
