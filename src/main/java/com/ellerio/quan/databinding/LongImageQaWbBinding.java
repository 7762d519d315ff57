/*
 * Gives typed access to the views of the long_image_qa_wb layout, whose root is a ScrollView.
 * inflate builds the hierarchy and passes its root to bind, and bind can also be used on its own
 * with a root that is already inflated. bind resolves each required child by id in a fixed order
 * and builds the binding only if all are present. Otherwise it throws and names the first id it
 * could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class LongImageQaWbBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, and always the same object as svContainer, because both come
   * from casting that one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout answerImagesView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout constAnswer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final TextView hpTvGroupId;

  @NonNull
  public final TextView hpTvGroupName;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout images;

  /**
   * Not looked up by id. bind fills it by casting the root to ScrollView, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswererContentName;

  @NonNull
  public final TextView tvAnswererDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionUsername;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final SimpleDraweeView userAvatarLeft;

  @NonNull
  public final SimpleDraweeView userAvatarRight;

  @NonNull
  public final LinearLayout userLeftContainer;

  @NonNull
  public final TextView userNameLeft;

  @NonNull
  public final TextView userNameRight;

  @NonNull
  public final LinearLayout userRightContainer;

  /**
   * Private, so instances exist only after bind has confirmed every view is non-null. Parameter
   * order must match the arguments built in bind, since several share a type.
   */
  private LongImageQaWbBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout answerImagesView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout constAnswer, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull LinearLayout hpLlHidePartsDescription,
      @NonNull TextView hpTvGroupId, @NonNull TextView hpTvGroupName, @NonNull ImageView imageView5,
      @NonNull LinearLayout images, @NonNull ScrollView svContainer, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerTime, @NonNull TextView tvAnswererContentName,
      @NonNull TextView tvAnswererDescription, @NonNull TextView tvGroupName,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionUsername,
      @NonNull TextView tvVoice, @NonNull SimpleDraweeView userAvatarLeft,
      @NonNull SimpleDraweeView userAvatarRight, @NonNull LinearLayout userLeftContainer,
      @NonNull TextView userNameLeft, @NonNull TextView userNameRight,
      @NonNull LinearLayout userRightContainer) {
    this.rootView = rootView;
    this.answerImagesView = answerImagesView;
    this.arrow = arrow;
    this.constAnswer = constAnswer;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.hpTvGroupId = hpTvGroupId;
    this.hpTvGroupName = hpTvGroupName;
    this.imageView5 = imageView5;
    this.images = images;
    this.svContainer = svContainer;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswererContentName = tvAnswererContentName;
    this.tvAnswererDescription = tvAnswererDescription;
    this.tvGroupName = tvGroupName;
    this.tvQuestion = tvQuestion;
    this.tvQuestionUsername = tvQuestionUsername;
    this.tvVoice = tvVoice;
    this.userAvatarLeft = userAvatarLeft;
    this.userAvatarRight = userAvatarRight;
    this.userLeftContainer = userLeftContainer;
    this.userNameLeft = userNameLeft;
    this.userNameRight = userNameRight;
    this.userRightContainer = userRightContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached. The caller places getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static LongImageQaWbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static LongImageQaWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. With true it would
    // return parent, which bind could not use as the ScrollView root.
    View root = inflater.inflate(R.layout.long_image_qa_wb, parent, false);
    // Attaching manually afterwards gives the same placement while keeping a reference to the
    // inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw here, even though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts an inflated view whose descendants carry the expected ids. The view itself must be a
   * ScrollView, because it is cast twice.
   */
  @NonNull
  public static LongImageQaWbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this block early keeps the failed id in id, which is used after the block to build
    // the error message.
    missingId: {
      id = R.id.answerImagesView;
      // Returns null when no descendant of rootView has this id, and the break then skips every
      // later lookup.
      LinearLayout answerImagesView = ViewBindings.findChildViewById(rootView, id);
      if (answerImagesView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.constAnswer;
      ConstraintLayout constAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hp_ll_hide_parts_description;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.hp_tv_group_id;
      TextView hpTvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (hpTvGroupId == null) {
        break missingId;
      }

      id = R.id.hp_tv_group_name;
      TextView hpTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (hpTvGroupName == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      // Cast instead of looked up, after the first ten lookups. A root of another type raises
      // ClassCastException here only if those ten children were found, and otherwise the earlier
      // missing id is reported.
      ScrollView svContainer = (ScrollView) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerTime;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_answerer_content_name;
      TextView tvAnswererContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererContentName == null) {
        break missingId;
      }

      id = R.id.tvAnswererDescription;
      TextView tvAnswererDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionUsername;
      TextView tvQuestionUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUsername == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.userAvatarLeft;
      SimpleDraweeView userAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLeft == null) {
        break missingId;
      }

      id = R.id.userAvatarRight;
      SimpleDraweeView userAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRight == null) {
        break missingId;
      }

      id = R.id.user_left_container;
      LinearLayout userLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLeftContainer == null) {
        break missingId;
      }

      id = R.id.userNameLeft;
      TextView userNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (userNameLeft == null) {
        break missingId;
      }

      id = R.id.userNameRight;
      TextView userNameRight = ViewBindings.findChildViewById(rootView, id);
      if (userNameRight == null) {
        break missingId;
      }

      id = R.id.user_right_container;
      LinearLayout userRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRightContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Casting rootView again makes the rootView and
      // svContainer arguments identical.
      return new LongImageQaWbBinding((ScrollView) rootView, answerImagesView, arrow, constAnswer,
          constraintLayout, divider, hpLlHidePartsDescription, hpTvGroupId, hpTvGroupName,
          imageView5, images, svContainer, tvAnswer, tvAnswerTime, tvAnswererContentName,
          tvAnswererDescription, tvGroupName, tvQuestion, tvQuestionUsername, tvVoice,
          userAvatarLeft, userAvatarRight, userLeftContainer, userNameLeft, userNameRight,
          userRightContainer);
    }
    // Reached only by a break. The numeric id becomes its full resource name, so a missing divider
    // yields a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The exception text is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
