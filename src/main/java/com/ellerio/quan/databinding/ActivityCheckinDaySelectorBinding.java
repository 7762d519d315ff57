/*
 * Binds the activity_checkin_day_selector layout. Its FrameLayout root holds an EditText, eight
 * TextViews named by day counts, cancel, confirm and custom-day TextViews, a content LinearLayout
 * and a divider View. inflate creates the tree and passes it to bind. bind resolves all fourteen
 * children by id in a fixed order and throws on the first one that is absent. The public fields
 * are final, so the views they point to are fixed when bind runs.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityCheckinDaySelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etCustomDays;

  /**
   * The day-count fields are declared and looked up in name order rather than numeric order: 14,
   * 180, 21, 30, 365, 60, 7, 90.
   */
  @NonNull
  public final TextView tv14Days;

  @NonNull
  public final TextView tv180Days;

  @NonNull
  public final TextView tv21Days;

  @NonNull
  public final TextView tv30Days;

  @NonNull
  public final TextView tv365Days;

  @NonNull
  public final TextView tv60Days;

  @NonNull
  public final TextView tv7Days;

  @NonNull
  public final TextView tv90Days;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustomDay;

  @NonNull
  public final LinearLayout vContent;

  /**
   * Typed as plain View, so any view class that carries the v_editor_divider id satisfies bind.
   */
  @NonNull
  public final View vEditorDivider;

  /**
   * Private and reached only from bind, after all fourteen lookups succeed, so none of the fields
   * is ever null.
   */
  private ActivityCheckinDaySelectorBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etCustomDays, @NonNull TextView tv14Days, @NonNull TextView tv180Days,
      @NonNull TextView tv21Days, @NonNull TextView tv30Days, @NonNull TextView tv365Days,
      @NonNull TextView tv60Days, @NonNull TextView tv7Days, @NonNull TextView tv90Days,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCustomDay,
      @NonNull LinearLayout vContent, @NonNull View vEditorDivider) {
    this.rootView = rootView;
    this.etCustomDays = etCustomDays;
    this.tv14Days = tv14Days;
    this.tv180Days = tv180Days;
    this.tv21Days = tv21Days;
    this.tv30Days = tv30Days;
    this.tv365Days = tv365Days;
    this.tv60Days = tv60Days;
    this.tv7Days = tv7Days;
    this.tv90Days = tv90Days;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCustomDay = tvCustomDay;
    this.vContent = vContent;
    this.vEditorDivider = vEditorDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinDaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinDaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below. That step dereferences parent, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_checkin_day_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckinDaySelectorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This is the first check: if the root lacks et_custom_days, none of the other thirteen ids
      // is looked up.
      id = R.id.et_custom_days;
      EditText etCustomDays = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDays == null) {
        break missingId;
      }

      id = R.id.tv_14_days;
      TextView tv14Days = ViewBindings.findChildViewById(rootView, id);
      if (tv14Days == null) {
        break missingId;
      }

      id = R.id.tv_180_days;
      TextView tv180Days = ViewBindings.findChildViewById(rootView, id);
      if (tv180Days == null) {
        break missingId;
      }

      id = R.id.tv_21_days;
      TextView tv21Days = ViewBindings.findChildViewById(rootView, id);
      if (tv21Days == null) {
        break missingId;
      }

      id = R.id.tv_30_days;
      TextView tv30Days = ViewBindings.findChildViewById(rootView, id);
      if (tv30Days == null) {
        break missingId;
      }

      id = R.id.tv_365_days;
      TextView tv365Days = ViewBindings.findChildViewById(rootView, id);
      if (tv365Days == null) {
        break missingId;
      }

      id = R.id.tv_60_days;
      TextView tv60Days = ViewBindings.findChildViewById(rootView, id);
      if (tv60Days == null) {
        break missingId;
      }

      // Because lookups follow name order, a layout missing both tv_7_days and tv_90_days passes
      // the six checks before this one and reports tv_7_days. A layout missing both tv_14_days and
      // tv_7_days reports tv_14_days instead.
      id = R.id.tv_7_days;
      TextView tv7Days = ViewBindings.findChildViewById(rootView, id);
      if (tv7Days == null) {
        break missingId;
      }

      id = R.id.tv_90_days;
      TextView tv90Days = ViewBindings.findChildViewById(rootView, id);
      if (tv90Days == null) {
        break missingId;
      }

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

      id = R.id.tv_custom_day;
      TextView tvCustomDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDay == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_editor_divider;
      View vEditorDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEditorDivider == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a FrameLayout throws ClassCastException even
      // when every child id is present.
      return new ActivityCheckinDaySelectorBinding((FrameLayout) rootView, etCustomDays, tv14Days,
          tv180Days, tv21Days, tv30Days, tv365Days, tv60Days, tv7Days, tv90Days, tvCancel,
          tvConfirm, tvCustomDay, vContent, vEditorDivider);
    }
    // Resolves the failing id to its resource name, so the message shows a name such as
    // id/tv_confirm rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
