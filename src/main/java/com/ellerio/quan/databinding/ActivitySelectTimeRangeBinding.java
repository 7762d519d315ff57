/*
 * Turns the activity_select_time_range layout, whose root is a LinearLayout, into a binding with
 * ten non-null fields for the search button, checkbox, date image, toolbar, time texts and two
 * line views. inflate creates the tree, optionally adds it to a parent, then calls bind. bind
 * checks each id in turn and either constructs the binding or throws naming the first absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySelectTimeRangeBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearchInDate;

  @NonNull
  public final CheckBox cbEssence;

  @NonNull
  public final ImageView ivDateFromTo;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBeginTimeDesc;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeDesc;

  @NonNull
  public final View vAuxiliaryLine1;

  @NonNull
  public final View vSplitLine1;

  /**
   * Private; bind passes the found views in the same order as the fields.
   */
  private ActivitySelectTimeRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearchInDate, @NonNull CheckBox cbEssence,
      @NonNull ImageView ivDateFromTo, @NonNull XmqToolbar toolbar, @NonNull TextView tvBeginTime,
      @NonNull TextView tvBeginTimeDesc, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeDesc, @NonNull View vAuxiliaryLine1, @NonNull View vSplitLine1) {
    this.rootView = rootView;
    this.btnSearchInDate = btnSearchInDate;
    this.cbEssence = cbEssence;
    this.ivDateFromTo = ivDateFromTo;
    this.toolbar = toolbar;
    this.tvBeginTime = tvBeginTime;
    this.tvBeginTimeDesc = tvBeginTimeDesc;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeDesc = tvEndTimeDesc;
    this.vAuxiliaryLine1 = vAuxiliaryLine1;
    this.vSplitLine1 = vSplitLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that addView below does the attaching, and only when asked; a
    // true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_select_time_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTimeRangeBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // id tracks the lookup in progress, so a break leaves the failed id behind. For example, if
    // the first five ids resolve but tvBeginTimeDesc does not, id is R.id.tvBeginTimeDesc and the
    // four remaining ids are skipped.
    missingId: {
      id = R.id.btn_search_in_date;
      TextView btnSearchInDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInDate == null) {
        break missingId;
      }

      id = R.id.cb_essence;
      CheckBox cbEssence = ViewBindings.findChildViewById(rootView, id);
      if (cbEssence == null) {
        break missingId;
      }

      id = R.id.iv_date_from_to;
      ImageView ivDateFromTo = ViewBindings.findChildViewById(rootView, id);
      if (ivDateFromTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      // Ids are matched exactly as declared, so this one and tvEndTimeDesc must stay camelCase in
      // the layout while the others use underscores; renaming only one side makes bind throw.
      id = R.id.tvBeginTimeDesc;
      TextView tvBeginTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeDesc;
      TextView tvEndTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeDesc == null) {
        break missingId;
      }

      id = R.id.v_auxiliary_line_1;
      // Both line views are bound as plain View, so any view class with these ids passes.
      View vAuxiliaryLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vAuxiliaryLine1 == null) {
        break missingId;
      }

      id = R.id.v_split_line_1;
      View vSplitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though every child was found.
      return new ActivitySelectTimeRangeBinding((LinearLayout) rootView, btnSearchInDate, cbEssence,
          ivDateFromTo, toolbar, tvBeginTime, tvBeginTimeDesc, tvEndTime, tvEndTimeDesc,
          vAuxiliaryLine1, vSplitLine1);
    }
    // Reports the full resource name of the missing id, e.g. "com.ellerio.quan:id/tvEndTimeDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
