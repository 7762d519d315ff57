/*
 * Inflates or wraps the subview_topic_in_filter layout and holds its thirteen required child views
 * as typed final fields on one object. Both inflate overloads end in bind. bind looks each view up
 * by id in a fixed order, then either builds the holder or throws, naming the first id it could
 * not find. The holder keeps only these references, so callers create it through inflate or bind
 * and then read the public fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Every field is assigned once in the private constructor, so a holder stays tied to the view tree
 * it was built from.
 */
public final class SubviewTopicInFilterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoScrollTextView answerTextView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llClearRecord;

  @NonNull
  public final TextView timeView;

  /**
   * A ConstraintLayout found below the root by id; it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout topicInFilterContent;

  @NonNull
  public final TextView tvClearRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvZone;

  @NonNull
  public final TextView userNameView;

  private SubviewTopicInFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollTextView answerTextView, @NonNull ForegroundSimpleDraweeView avatarView,
      @NonNull ImageView crownView, @NonNull TextView groupOwnerMark, @NonNull TextView guestMark,
      @NonNull ImageView ivClear, @NonNull LinearLayout llClearRecord, @NonNull TextView timeView,
      @NonNull ConstraintLayout topicInFilterContent, @NonNull TextView tvClearRecord,
      @NonNull TextView tvRecordTime, @NonNull TextView tvZone, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.avatarView = avatarView;
    this.crownView = crownView;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.ivClear = ivClear;
    this.llClearRecord = llClearRecord;
    this.timeView = timeView;
    this.topicInFilterContent = topicInFilterContent;
    this.tvClearRecord = tvClearRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvZone = tvZone;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTopicInFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params; use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTopicInFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so the parent only supplies
    // layout params for the root and the add happens below.
    View root = inflater.inflate(R.layout.subview_topic_in_filter, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTopicInFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerTextView;
      // findChildViewById searches beneath rootView. A view that has this id but another class
      // fails the typed assignment with ClassCastException instead of reaching the null check.
      NoScrollTextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.group_owner_mark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.guest_mark;
      TextView guestMark = ViewBindings.findChildViewById(rootView, id);
      if (guestMark == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_clear_record;
      LinearLayout llClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClearRecord == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.topic_in_filter_content;
      ConstraintLayout topicInFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (topicInFilterContent == null) {
        break missingId;
      }

      id = R.id.tv_clear_record;
      TextView tvClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SubviewTopicInFilterBinding((ConstraintLayout) rootView, answerTextView,
          avatarView, crownView, groupOwnerMark, guestMark, ivClear, llClearRecord, timeView,
          topicInFilterContent, tvClearRecord, tvRecordTime, tvZone, userNameView);
    }
    // Example: if every view through tv_zone is found but user_name_view is not, id still holds
    // R.id.user_name_view, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
