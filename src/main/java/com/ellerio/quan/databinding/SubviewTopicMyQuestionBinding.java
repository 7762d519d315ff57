/*
 * Inflates or wraps the subview_topic_my_question layout and holds its twenty-four required child
 * views as typed final fields. The child views include ConstraintLayout helpers (barriers, a
 * group, a guideline and a space) next to the text and image views. Both inflate overloads end in
 * bind. bind resolves every id in field order and either returns a filled holder or throws with
 * the name of the first absent id. No state exists beyond the view references, and the private
 * constructor is reachable only through bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * Holds references only; showing, hiding or filling these views is up to the caller.
 */
public final class SubviewTopicMyQuestionBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so the ConstraintLayout helpers below must sit in some nested
   * container rather than directly under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  /**
   * Barriers are Views that ConstraintLayout positions at the outer edge of the views they
   * reference, so they are looked up and held like any other child.
   */
  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final Barrier barrierTvQuestionMargin;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; the same
   * holds for view30.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupQuestioner;

  /**
   * A Guideline is an invisible anchor that other views in its ConstraintLayout can be constrained
   * to; it draws nothing.
   */
  @NonNull
  public final Guideline guideline10;

  /**
   * A Space takes up room in the layout but draws nothing, so it can stand in for the question
   * text's position.
   */
  @NonNull
  public final Space holderForTvQuestion;

  @NonNull
  public final ImageView ivSilenced;

  @NonNull
  public final LinearLayout llQuestioner;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvAnonymousQuestioner;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvGoAnswer;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestioner;

  @NonNull
  public final TextView tvReviewing;

  @NonNull
  public final TextView tvSending;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWaitAnswered;

  @NonNull
  public final View view30;

  /**
   * Argument order must match the order bind passes the views; all but the root are View
   * subclasses, so swapping two same-typed arguments would compile but bind the wrong views.
   */
  private SubviewTopicMyQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView avatarView, @NonNull Barrier barrierContent,
      @NonNull Barrier barrierStatus, @NonNull Barrier barrierTvQuestionMargin,
      @NonNull View divider, @NonNull Group groupQuestioner, @NonNull Guideline guideline10,
      @NonNull Space holderForTvQuestion, @NonNull ImageView ivSilenced,
      @NonNull LinearLayout llQuestioner, @NonNull SimpleDraweeView sdvImage,
      @NonNull TextView tvAnonymousQuestioner, @NonNull TextView tvAnswered,
      @NonNull TextView tvFailed, @NonNull TextView tvGoAnswer, @NonNull TextView tvGroupName,
      @NonNull TextView tvPaidAmount, @NonNull TextView tvQuestion, @NonNull TextView tvQuestioner,
      @NonNull TextView tvReviewing, @NonNull TextView tvSending, @NonNull TextView tvTime,
      @NonNull TextView tvWaitAnswered, @NonNull View view30) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierContent = barrierContent;
    this.barrierStatus = barrierStatus;
    this.barrierTvQuestionMargin = barrierTvQuestionMargin;
    this.divider = divider;
    this.groupQuestioner = groupQuestioner;
    this.guideline10 = guideline10;
    this.holderForTvQuestion = holderForTvQuestion;
    this.ivSilenced = ivSilenced;
    this.llQuestioner = llQuestioner;
    this.sdvImage = sdvImage;
    this.tvAnonymousQuestioner = tvAnonymousQuestioner;
    this.tvAnswered = tvAnswered;
    this.tvFailed = tvFailed;
    this.tvGoAnswer = tvGoAnswer;
    this.tvGroupName = tvGroupName;
    this.tvPaidAmount = tvPaidAmount;
    this.tvQuestion = tvQuestion;
    this.tvQuestioner = tvQuestioner;
    this.tvReviewing = tvReviewing;
    this.tvSending = tvSending;
    this.tvTime = tvTime;
    this.tvWaitAnswered = tvWaitAnswered;
    this.view30 = view30;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTopicMyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTopicMyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the add is done by hand just
    // below.
    View root = inflater.inflate(R.layout.subview_topic_my_question, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTopicMyQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the same order as the fields, and that order decides which id is
      // reported. For example, with both tv_failed and tv_time absent, the tv_failed check comes
      // first, so tv_failed is named.
      id = R.id.avatar_view;
      // findChildViewById searches beneath rootView. A view that has this id but another class
      // fails the typed assignment with ClassCastException instead of returning null.
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.barrier_content;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.barrier_status;
      Barrier barrierStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatus == null) {
        break missingId;
      }

      id = R.id.barrier_tv_question_margin;
      Barrier barrierTvQuestionMargin = ViewBindings.findChildViewById(rootView, id);
      if (barrierTvQuestionMargin == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_questioner;
      // Helper views are required like any other: a layout that drops this Group fails bind just
      // as a missing TextView would.
      Group groupQuestioner = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestioner == null) {
        break missingId;
      }

      id = R.id.guideline_10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.holder_for_tv_question;
      Space holderForTvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (holderForTvQuestion == null) {
        break missingId;
      }

      id = R.id.iv_silenced;
      ImageView ivSilenced = ViewBindings.findChildViewById(rootView, id);
      if (ivSilenced == null) {
        break missingId;
      }

      id = R.id.ll_questioner;
      LinearLayout llQuestioner = ViewBindings.findChildViewById(rootView, id);
      if (llQuestioner == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_questioner;
      TextView tvAnonymousQuestioner = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousQuestioner == null) {
        break missingId;
      }

      id = R.id.tv_answered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_go_answer;
      TextView tvGoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAnswer == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_questioner;
      TextView tvQuestioner = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestioner == null) {
        break missingId;
      }

      id = R.id.tv_reviewing;
      TextView tvReviewing = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewing == null) {
        break missingId;
      }

      id = R.id.tv_sending;
      TextView tvSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSending == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_answered;
      TextView tvWaitAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitAnswered == null) {
        break missingId;
      }

      id = R.id.view_30;
      View view30 = ViewBindings.findChildViewById(rootView, id);
      if (view30 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; a root that is not a FrameLayout
      // throws ClassCastException at this cast.
      return new SubviewTopicMyQuestionBinding((FrameLayout) rootView, avatarView, barrierContent,
          barrierStatus, barrierTvQuestionMargin, divider, groupQuestioner, guideline10,
          holderForTvQuestion, ivSilenced, llQuestioner, sdvImage, tvAnonymousQuestioner,
          tvAnswered, tvFailed, tvGoAnswer, tvGroupName, tvPaidAmount, tvQuestion, tvQuestioner,
          tvReviewing, tvSending, tvTime, tvWaitAnswered, view30);
    }
    // id holds the last id assigned before the break, which is the one that failed;
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
