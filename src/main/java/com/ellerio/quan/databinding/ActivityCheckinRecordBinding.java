/*
 * Collects the views of R.layout.activity_checkin_record, whose root is a LinearLayout, into typed
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * twenty-two child ids one after another and returns a filled instance only if every one is
 * present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The fields are public and final, so callers read the views directly but
 * cannot replace them.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Each of the twenty-two public fields comes from a lookup in bind, and the root from a cast, so
 * none can be null in a built instance.
 */
public final class ActivityCheckinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group draws nothing itself; ConstraintLayout applies the group's visibility
   * to the views it references. Set visibility on the group rather than on those views one at a
   * time.
   */
  @NonNull
  public final Group groupSendRemind;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final ConstraintLayout layoutDailyStatistics;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  /**
   * msv_container and multi_state_view are separate ids, so this field and multiStateView each
   * hold their own, distinct view.
   */
  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final ProgressBar pbSelfProgress;

  @NonNull
  public final XmqRecyclerView recyclerView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvDailyStatistics;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelfProgress;

  @NonNull
  public final TextView tvSelfStatistics;

  @NonNull
  public final TextView tvSendRemind;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvYear;

  private ActivityCheckinRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull FrameLayout container,
      @NonNull Group groupSendRemind, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPrevMonth, @NonNull ConstraintLayout layoutDailyStatistics,
      @NonNull ConstraintLayout layoutProgress, @NonNull View line1, @NonNull View line2,
      @NonNull View line4, @NonNull MultiStateView msvContainer,
      @NonNull MultiStateView multiStateView, @NonNull ProgressBar pbSelfProgress,
      @NonNull XmqRecyclerView recyclerView, @NonNull XmqToolbar toolbar,
      @NonNull TextView tvDailyStatistics, @NonNull TextView tvMonth,
      @NonNull TextView tvSelfProgress, @NonNull TextView tvSelfStatistics,
      @NonNull TextView tvSendRemind, @NonNull TextView tvShare, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.container = container;
    this.groupSendRemind = groupSendRemind;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.layoutDailyStatistics = layoutDailyStatistics;
    this.layoutProgress = layoutProgress;
    this.line1 = line1;
    this.line2 = line2;
    this.line4 = line4;
    this.msvContainer = msvContainer;
    this.multiStateView = multiStateView;
    this.pbSelfProgress = pbSelfProgress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvDailyStatistics = tvDailyStatistics;
    this.tvMonth = tvMonth;
    this.tvSelfProgress = tvSelfProgress;
    this.tvSelfStatistics = tvSelfStatistics;
    this.tvSendRemind = tvSendRemind;
    this.tvShare = tvShare;
    this.tvYear = tvYear;
  }

  /**
   * Returns the LinearLayout the binding was built on, which is the view to hand to setContentView
   * or a parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, inflating against parent without attaching lets the inflater
    // derive the root's LayoutParams from parent.
    View root = inflater.inflate(R.layout.activity_checkin_record, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow field order. For example, a layout missing only line2 and tv_share stops at
   * line2: tv_share is never searched for, and the message names line2.
   */
  @NonNull
  public static ActivityCheckinRecordBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a break leaves this block id still holds the id
    // that was not found.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_send_remind;
      Group groupSendRemind = ViewBindings.findChildViewById(rootView, id);
      if (groupSendRemind == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.layout_daily_statistics;
      ConstraintLayout layoutDailyStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyStatistics == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.pb_self_progress;
      ProgressBar pbSelfProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbSelfProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Other bindings use the same R.id.toolbar constant with other view types. Here the found
      // view must be an XmqToolbar, or the assignment from the generic lookup throws
      // ClassCastException.
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_daily_statistics;
      TextView tvDailyStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyStatistics == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_self_progress;
      TextView tvSelfProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfProgress == null) {
        break missingId;
      }

      id = R.id.tv_self_statistics;
      TextView tvSelfStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfStatistics == null) {
        break missingId;
      }

      id = R.id.tv_send_remind;
      TextView tvSendRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRemind == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passed, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      return new ActivityCheckinRecordBinding((LinearLayout) rootView, calendarView, container,
          groupSendRemind, ivNextMonth, ivPrevMonth, layoutDailyStatistics, layoutProgress, line1,
          line2, line4, msvContainer, multiStateView, pbSelfProgress, recyclerView, toolbar,
          tvDailyStatistics, tvMonth, tvSelfProgress, tvSelfStatistics, tvSendRemind, tvShare,
          tvYear);
    }
    // Reached only through a break. Callers see a NullPointerException carrying the resource name,
    // for example com.ellerio.quan:id/tv_year, rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Even though no reference was dereferenced, a failed bind surfaces as a NullPointerException,
    // so callers that handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
