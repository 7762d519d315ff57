/*
 * Gives callers typed references to the views of the activity_set_checkin layout, so they need no
 * id lookups of their own. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up nineteen required children in a fixed order and builds an instance only when every
 * one is found. If any is missing it stops and throws, naming that id, so a returned binding never
 * holds a null field. The root must be a LinearLayout, because bind casts it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySetCheckinBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout. Outside the class it is reachable
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor. Only bind calls the
   * constructor, and only after every lookup succeeded, so none of these fields is null.
   */
  @NonNull
  public final Button btnCloseCheckin;

  @NonNull
  public final Button btnEditCheckin;

  @NonNull
  public final Button btnStatusCheckin;

  @NonNull
  public final EditText etRule;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final ScrollView svRule;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvCanNotModifyHint;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineText;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvShowType;

  @NonNull
  public final TextView tvShowTypeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvTotalDaysText;

  @NonNull
  public final View vDivider;

  /**
   * Keeping the constructor private makes bind the only way to build an instance, which preserves
   * the non-null guarantee of every field.
   */
  private ActivitySetCheckinBinding(@NonNull LinearLayout rootView, @NonNull Button btnCloseCheckin,
      @NonNull Button btnEditCheckin, @NonNull Button btnStatusCheckin, @NonNull EditText etRule,
      @NonNull EditText etTitle, @NonNull MultiStateView msvContainer, @NonNull ScrollView svRule,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvCanNotModifyHint, @NonNull TextView tvCount,
      @NonNull TextView tvDeadline, @NonNull TextView tvDeadlineText, @NonNull TextView tvRule,
      @NonNull TextView tvShowType, @NonNull TextView tvShowTypeText, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDays, @NonNull TextView tvTotalDaysText, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCloseCheckin = btnCloseCheckin;
    this.btnEditCheckin = btnEditCheckin;
    this.btnStatusCheckin = btnStatusCheckin;
    this.etRule = etRule;
    this.etTitle = etTitle;
    this.msvContainer = msvContainer;
    this.svRule = svRule;
    this.toolbar = toolbar;
    this.tvCanNotModifyHint = tvCanNotModifyHint;
    this.tvCount = tvCount;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineText = tvDeadlineText;
    this.tvRule = tvRule;
    this.tvShowType = tvShowType;
    this.tvShowTypeText = tvShowTypeText;
    this.tvTitle = tvTitle;
    this.tvTotalDays = tvTotalDays;
    this.tvTotalDaysText = tvTotalDaysText;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root under which every field's view was found, so each field refers to a
    // descendant of this view.
    return rootView;
  }

  @NonNull
  public static ActivitySetCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, and layout attributes on the XML root
    // have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_set_checkin, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true;
    // otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetCheckinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call, and
    // lands on the throw below while id still holds the id that failed.
    missingId: {
      // Only the first missing view in this order is reported. For example, if both et_rule and
      // tv_title are absent, the message names et_rule, because the break happens at that check.
      id = R.id.btn_close_checkin;
      Button btnCloseCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCheckin == null) {
        break missingId;
      }

      id = R.id.btn_edit_checkin;
      Button btnEditCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCheckin == null) {
        break missingId;
      }

      id = R.id.btn_status_checkin;
      Button btnStatusCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCheckin == null) {
        break missingId;
      }

      id = R.id.et_rule;
      EditText etRule = ViewBindings.findChildViewById(rootView, id);
      if (etRule == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.sv_rule;
      ScrollView svRule = ViewBindings.findChildViewById(rootView, id);
      if (svRule == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_can_not_modify_hint;
      TextView tvCanNotModifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotModifyHint == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_deadline_text;
      TextView tvDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_show_type;
      TextView tvShowType = ViewBindings.findChildViewById(rootView, id);
      if (tvShowType == null) {
        break missingId;
      }

      id = R.id.tv_show_type_text;
      TextView tvShowTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTypeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_days;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tv_total_days_text;
      TextView tvTotalDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDaysText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActivitySetCheckinBinding((LinearLayout) rootView, btnCloseCheckin, btnEditCheckin,
          btnStatusCheckin, etRule, etTitle, msvContainer, svRule, toolbar, tvCanNotModifyHint,
          tvCount, tvDeadline, tvDeadlineText, tvRule, tvShowType, tvShowTypeText, tvTitle,
          tvTotalDays, tvTotalDaysText, vDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id fails here at bind time, instead of leaving a null field to
    // fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
