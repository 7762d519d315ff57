/*
 * Holds direct references to the views of the long_image_5_qa layout, whose root is a
 * NestedScrollView, so callers can reach its TextView, ImageView, SimpleDraweeView and container
 * views without repeated lookups. Either inflate method creates the layout and then hands its root
 * to bind. bind looks up each required child id in a fixed order and, only when every one is
 * found, calls the private constructor, which stores them in final fields. The first id that
 * cannot be found ends the lookup and becomes a NullPointerException naming that id, so a binding
 * object never exists with a missing view. Beyond these view references the binding keeps no state
 * of its own.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate, and the lookup sequence in bind decides which views are required.
 */
public final class LongImage5QaBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind passes this same object in again as scroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout answerImagesView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation changes to
   * the views whose ids it references, so one call on it shows or hides several views together.
   */
  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLikeComment;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root instead of
   * searching the root's children for it.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View space;

  @NonNull
  public final View space2;

  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswererContentName;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvFunWithMembers;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionUsername;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvWordsAnswer;

  /**
   * SimpleDraweeView loads its image through the Fresco library, usually from a URI, rather than
   * taking a bitmap directly.
   */
  @NonNull
  public final SimpleDraweeView userAvatarLeft;

  @NonNull
  public final SimpleDraweeView userAvatarRight;

  @NonNull
  public final LinearLayout vVoiceLengthContainer;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view18;

  @NonNull
  public final View view20;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Only stores the references it receives. The parameter order must match the call at the end of
   * bind: many parameters share the type View or TextView, so a swap would still compile but wire
   * the wrong view to a field.
   */
  private LongImage5QaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout answerImagesView, @NonNull ConstraintLayout consQrCode,
      @NonNull View divider, @NonNull Group groupHidePartsIds,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull LinearLayout images,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull LinearLayout llLikeComment,
      @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll, @NonNull View space,
      @NonNull View space2, @NonNull FrameLayout svContainer, @NonNull TextView textView9,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvAnswererContentName, @NonNull TextView tvCommentCount,
      @NonNull TextView tvFunWithMembers, @NonNull TextView tvGroupName,
      @NonNull TextView tvLikeCount, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionUsername, @NonNull TextView tvUserTopic,
      @NonNull TextView tvVoice, @NonNull TextView tvVoiceLength, @NonNull TextView tvWordsAnswer,
      @NonNull SimpleDraweeView userAvatarLeft, @NonNull SimpleDraweeView userAvatarRight,
      @NonNull LinearLayout vVoiceLengthContainer, @NonNull View view10,
      @NonNull View view11, @NonNull View view18, @NonNull View view20,
      @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.answerImagesView = answerImagesView;
    this.consQrCode = consQrCode;
    this.divider = divider;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.llLikeComment = llLikeComment;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.space = space;
    this.space2 = space2;
    this.svContainer = svContainer;
    this.textView9 = textView9;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswererContentName = tvAnswererContentName;
    this.tvCommentCount = tvCommentCount;
    this.tvFunWithMembers = tvFunWithMembers;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvQuestion = tvQuestion;
    this.tvQuestionUsername = tvQuestionUsername;
    this.tvUserTopic = tvUserTopic;
    this.tvVoice = tvVoice;
    this.tvVoiceLength = tvVoiceLength;
    this.tvWordsAnswer = tvWordsAnswer;
    this.userAvatarLeft = userAvatarLeft;
    this.userAvatarRight = userAvatarRight;
    this.vVoiceLengthContainer = vVoiceLengthContainer;
    this.view10 = view10;
    this.view11 = view11;
    this.view18 = view18;
    this.view20 = view20;
    this.view7 = view7;
    this.view8 = view8;
  }

  /**
   * Typed as NestedScrollView, so callers can hand it to setContentView or scroll it without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static LongImage5QaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView directly.
   */
  @NonNull
  public static LongImage5QaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. A non-null parent still supplies layout
    // params for the root, and bind sees the same root whether or not it gets attached.
    View root = inflater.inflate(R.layout.long_image_5_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown while
    // the inflated root is already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NestedScrollView containing these ids, not only one
   * produced by inflate, for example a view already in an activity's hierarchy.
   */
  @NonNull
  public static LongImage5QaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order. If both iv_like and view8 are absent, the exception
      // names iv_like, because its check comes first and leaves the block.
      id = R.id.answerImagesView;
      LinearLayout answerImagesView = ViewBindings.findChildViewById(rootView, id);
      if (answerImagesView == null) {
        break missingId;
      }

      id = R.id.consQrCode;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
      Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, id);
      if (groupHidePartsIds == null) {
        break missingId;
      }

      id = R.id.hpLlHidePartsDescription;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_like_comment;
      LinearLayout llLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (llLikeComment == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // No lookup or null check for this field, since the root itself is the scroll view. If the
      // root has another type, the cast throws ClassCastException rather than the
      // NullPointerException used for missing ids.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.sv_container;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvFunWithMembers;
      TextView tvFunWithMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvFunWithMembers == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionUsername;
      TextView tvQuestionUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUsername == null) {
        break missingId;
      }

      id = R.id.tvUserTopic;
      TextView tvUserTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopic == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tvWordsAnswer;
      TextView tvWordsAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsAnswer == null) {
        break missingId;
      }

      id = R.id.user_avatar_left;
      SimpleDraweeView userAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLeft == null) {
        break missingId;
      }

      id = R.id.user_avatar_right;
      SimpleDraweeView userAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRight == null) {
        break missingId;
      }

      id = R.id.v_voice_length_container;
      LinearLayout vVoiceLengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceLengthContainer == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view. The root goes in twice, as rootView and as
      // scroll, giving 38 arguments for the 37 public fields plus the private root.
      return new LongImage5QaBinding((NestedScrollView) rootView, answerImagesView, consQrCode,
          divider, groupHidePartsIds, hpLlHidePartsDescription, images, ivComment, ivLike,
          llLikeComment, qrCodeView, scroll, space, space2, svContainer, textView9, tvAnswer,
          tvAnswerTime, tvAnswererContentName, tvCommentCount, tvFunWithMembers, tvGroupName,
          tvLikeCount, tvQuestion, tvQuestionUsername, tvUserTopic, tvVoice, tvVoiceLength,
          tvWordsAnswer, userAvatarLeft, userAvatarRight, vVoiceLengthContainer, view10,
          view11, view18, view20, view7, view8);
    }
    // This is reached only through a break. getResourceName gives the full package:type/entry
    // name, so a missing view8 produces "Missing required view with ID: com.ellerio.quan:id/view8".
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to recover from a layout lacking one of these ids must catch
    // NullPointerException, since that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
