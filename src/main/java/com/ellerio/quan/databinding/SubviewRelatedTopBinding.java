/*
 * Gives typed access to the views of the subview_related_top layout: a LinearLayout root holding
 * four RelatedTopItemView rows, a GetAchievementView, a WaitingAnswerView and two plain divider
 * views. Both inflate overloads inflate the layout and pass the root to bind. bind finds all eight
 * children by id and only then calls the private constructor, so every public field of a returned
 * instance is set.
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
import com.ellerio.quan.views.GetAchievementView;
import com.ellerio.quan.views.RelatedTopItemView;
import com.ellerio.quan.views.WaitingAnswerView;

public final class SubviewRelatedTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelatedTopItemView vExaminations;

  @NonNull
  public final GetAchievementView vGetAchievement;

  /**
   * Typed as plain View, so any view carrying this id is accepted and its lookup cannot fail on
   * type.
   */
  @NonNull
  public final View vGetAchievementBottomDivider;

  @NonNull
  public final RelatedTopItemView vLike;

  @NonNull
  public final RelatedTopItemView vMessage;

  @NonNull
  public final RelatedTopItemView vSystemMessage;

  @NonNull
  public final WaitingAnswerView vWaitingAnswer;

  @NonNull
  public final View vWaitingAnswerBottomDivider;

  /**
   * Stores the views exactly as bind found them; nothing here checks or changes them.
   */
  private SubviewRelatedTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelatedTopItemView vExaminations, @NonNull GetAchievementView vGetAchievement,
      @NonNull View vGetAchievementBottomDivider, @NonNull RelatedTopItemView vLike,
      @NonNull RelatedTopItemView vMessage, @NonNull RelatedTopItemView vSystemMessage,
      @NonNull WaitingAnswerView vWaitingAnswer, @NonNull View vWaitingAnswerBottomDivider) {
    this.rootView = rootView;
    this.vExaminations = vExaminations;
    this.vGetAchievement = vGetAchievement;
    this.vGetAchievementBottomDivider = vGetAchievementBottomDivider;
    this.vLike = vLike;
    this.vMessage = vMessage;
    this.vSystemMessage = vSystemMessage;
    this.vWaitingAnswer = vWaitingAnswer;
    this.vWaitingAnswerBottomDivider = vWaitingAnswerBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated LinearLayout itself, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static SubviewRelatedTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the caller must add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRelatedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater give the root layout params of the
    // parent's kind. The explicit addView that follows then attaches it, and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.subview_related_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRelatedTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each null lookup breaks here with id left at the failed id, so the throw below names the
    // first missing child in this order.
    missingId: {
      id = R.id.v_examinations;
      // The custom view types must match the views in the layout; a different class under this id
      // fails with ClassCastException at this assignment.
      RelatedTopItemView vExaminations = ViewBindings.findChildViewById(rootView, id);
      if (vExaminations == null) {
        break missingId;
      }

      id = R.id.v_get_achievement;
      GetAchievementView vGetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (vGetAchievement == null) {
        break missingId;
      }

      id = R.id.v_get_achievement_bottom_divider;
      View vGetAchievementBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGetAchievementBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_like;
      RelatedTopItemView vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.v_message;
      RelatedTopItemView vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.v_system_message;
      RelatedTopItemView vSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (vSystemMessage == null) {
        break missingId;
      }

      id = R.id.v_waiting_answer;
      WaitingAnswerView vWaitingAnswer = ViewBindings.findChildViewById(rootView, id);
      if (vWaitingAnswer == null) {
        break missingId;
      }

      id = R.id.v_waiting_answer_bottom_divider;
      View vWaitingAnswerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWaitingAnswerBottomDivider == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a LinearLayout root.
      return new SubviewRelatedTopBinding((LinearLayout) rootView, vExaminations, vGetAchievement,
          vGetAchievementBottomDivider, vLike, vMessage, vSystemMessage, vWaitingAnswer,
          vWaitingAnswerBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
