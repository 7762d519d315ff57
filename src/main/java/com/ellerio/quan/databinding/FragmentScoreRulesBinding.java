/*
 * Binds the fragment_score_rules layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up fourteen TextViews by id under the root and passes them, with the root,
 * to the private constructor. The binding keeps only these final references, so one instance stays
 * tied to one inflated tree. Lookups run in a fixed order and stop at the first missing id, which
 * is reported as a NullPointerException naming that resource. A root that is not a
 * ConstraintLayout fails at the cast instead.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentScoreRulesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null. The constructor sets it once from a bind lookup,
   * and it refers to a view inside the tree under rootView.
   */
  @NonNull
  public final TextView scoreRulesAnswerPublished;

  @NonNull
  public final TextView scoreRulesCommentPublished;

  @NonNull
  public final TextView scoreRulesContent;

  @NonNull
  public final TextView scoreRulesNewMemberInvited;

  @NonNull
  public final TextView scoreRulesProfileSubmitted;

  @NonNull
  public final TextView scoreRulesQuestionAnswered;

  @NonNull
  public final TextView scoreRulesTitle;

  @NonNull
  public final TextView scoreRulesTopicDigested;

  @NonNull
  public final TextView scoreRulesTopicOrCommentLikePublished;

  @NonNull
  public final TextView scoreRulesTopicOrCommentLiked;

  @NonNull
  public final TextView scoreRulesTopicOrCommentReplied;

  @NonNull
  public final TextView scoreRulesTopicOrCommentRewarded;

  @NonNull
  public final TextView scoreRulesTopicPublished;

  @NonNull
  public final TextView scoreRulesYesterday;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. bind passes
   * these arguments only after every lookup has returned a view.
   */
  private FragmentScoreRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreRulesAnswerPublished, @NonNull TextView scoreRulesCommentPublished,
      @NonNull TextView scoreRulesContent, @NonNull TextView scoreRulesNewMemberInvited,
      @NonNull TextView scoreRulesProfileSubmitted, @NonNull TextView scoreRulesQuestionAnswered,
      @NonNull TextView scoreRulesTitle, @NonNull TextView scoreRulesTopicDigested,
      @NonNull TextView scoreRulesTopicOrCommentLikePublished,
      @NonNull TextView scoreRulesTopicOrCommentLiked,
      @NonNull TextView scoreRulesTopicOrCommentReplied,
      @NonNull TextView scoreRulesTopicOrCommentRewarded,
      @NonNull TextView scoreRulesTopicPublished, @NonNull TextView scoreRulesYesterday) {
    this.rootView = rootView;
    this.scoreRulesAnswerPublished = scoreRulesAnswerPublished;
    this.scoreRulesCommentPublished = scoreRulesCommentPublished;
    this.scoreRulesContent = scoreRulesContent;
    this.scoreRulesNewMemberInvited = scoreRulesNewMemberInvited;
    this.scoreRulesProfileSubmitted = scoreRulesProfileSubmitted;
    this.scoreRulesQuestionAnswered = scoreRulesQuestionAnswered;
    this.scoreRulesTitle = scoreRulesTitle;
    this.scoreRulesTopicDigested = scoreRulesTopicDigested;
    this.scoreRulesTopicOrCommentLikePublished = scoreRulesTopicOrCommentLikePublished;
    this.scoreRulesTopicOrCommentLiked = scoreRulesTopicOrCommentLiked;
    this.scoreRulesTopicOrCommentReplied = scoreRulesTopicOrCommentReplied;
    this.scoreRulesTopicOrCommentRewarded = scoreRulesTopicOrCommentRewarded;
    this.scoreRulesTopicPublished = scoreRulesTopicPublished;
    this.scoreRulesYesterday = scoreRulesYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentScoreRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_score_rules, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes null together with
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries these ids, not only one made by inflate. The results
   * reach the constructor in the same order as the fields.
   */
  @NonNull
  public static FragmentScoreRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the id that was not found. Example: if
    // the first two views exist but score_rules_content does not, the third lookup returns null
    // and the break leaves id equal to R.id.score_rules_content.
    missingId: {
      id = R.id.score_rules_answer_published;
      TextView scoreRulesAnswerPublished = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesAnswerPublished == null) {
        break missingId;
      }

      id = R.id.score_rules_comment_published;
      TextView scoreRulesCommentPublished = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesCommentPublished == null) {
        break missingId;
      }

      id = R.id.score_rules_content;
      TextView scoreRulesContent = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesContent == null) {
        break missingId;
      }

      id = R.id.score_rules_new_member_invited;
      TextView scoreRulesNewMemberInvited = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesNewMemberInvited == null) {
        break missingId;
      }

      id = R.id.score_rules_profile_submitted;
      TextView scoreRulesProfileSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesProfileSubmitted == null) {
        break missingId;
      }

      id = R.id.score_rules_question_answered;
      TextView scoreRulesQuestionAnswered = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesQuestionAnswered == null) {
        break missingId;
      }

      id = R.id.score_rules_title;
      TextView scoreRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTitle == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_digested;
      TextView scoreRulesTopicDigested = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicDigested == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_or_comment_like_published;
      TextView scoreRulesTopicOrCommentLikePublished = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicOrCommentLikePublished == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_or_comment_liked;
      TextView scoreRulesTopicOrCommentLiked = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicOrCommentLiked == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_or_comment_replied;
      TextView scoreRulesTopicOrCommentReplied = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicOrCommentReplied == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_or_comment_rewarded;
      TextView scoreRulesTopicOrCommentRewarded = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicOrCommentRewarded == null) {
        break missingId;
      }

      id = R.id.score_rules_topic_published;
      TextView scoreRulesTopicPublished = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTopicPublished == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all fourteen views were found.
      id = R.id.score_rules_yesterday;
      TextView scoreRulesYesterday = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesYesterday == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentScoreRulesBinding((ConstraintLayout) rootView,
          scoreRulesAnswerPublished, scoreRulesCommentPublished, scoreRulesContent,
          scoreRulesNewMemberInvited, scoreRulesProfileSubmitted, scoreRulesQuestionAnswered,
          scoreRulesTitle, scoreRulesTopicDigested, scoreRulesTopicOrCommentLikePublished,
          scoreRulesTopicOrCommentLiked, scoreRulesTopicOrCommentReplied,
          scoreRulesTopicOrCommentRewarded, scoreRulesTopicPublished, scoreRulesYesterday);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message. When several views are absent, only the earliest one in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
