/*
 * Binds the views of the long_image_4_qa layout to typed final fields so that question-and-answer
 * content can be filled in without repeated lookups. Both inflate overloads inflate the layout
 * without attaching it, optionally add the root to a parent, and then call bind. bind checks each
 * required id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. A binding that is returned therefore has every field set. The root must be a
 * NestedScrollView and is stored both as rootView and as scroll.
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
 * Holds references only: fields are set once at construction and never refreshed, so the binding
 * must be rebuilt if the view tree is re-inflated.
 */
public final class LongImage4QaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root that also fills scroll, so the two fields
   * never differ.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout answerImagesView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Filled from the root itself rather than from an id lookup, so there is no missing-view check
   * for it.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswererContentName;

  @NonNull
  public final TextView tvAnswererDescription;

  @NonNull
  public final TextView tvAnswererName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCommentCount;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvWordsAnswer;

  @NonNull
  public final SimpleDraweeView userAvatarRight;

  @NonNull
  public final LinearLayout vVoiceLengthContainer;

  @NonNull
  public final View view7;

  /**
   * Only bind calls this, after confirming that all twenty-five views exist; it does nothing but
   * assign them.
   */
  private LongImage4QaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout answerImagesView, @NonNull ConstraintLayout consQrCode,
      @NonNull View divider, @NonNull View divider2, @NonNull Group groupHidePartsIds,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull LinearLayout images,
      @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout svContainer, @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvAnswererContentName, @NonNull TextView tvAnswererDescription,
      @NonNull TextView tvAnswererName, @NonNull TextView tvGroupName,
      @NonNull TextView tvLikeCommentCount, @NonNull TextView tvQuestion,
      @NonNull TextView tvUserTopic, @NonNull TextView tvVoice, @NonNull TextView tvVoiceLength,
      @NonNull TextView tvWordsAnswer, @NonNull SimpleDraweeView userAvatarRight,
      @NonNull LinearLayout vVoiceLengthContainer, @NonNull View view7) {
    this.rootView = rootView;
    this.answerImagesView = answerImagesView;
    this.consQrCode = consQrCode;
    this.divider = divider;
    this.divider2 = divider2;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswererContentName = tvAnswererContentName;
    this.tvAnswererDescription = tvAnswererDescription;
    this.tvAnswererName = tvAnswererName;
    this.tvGroupName = tvGroupName;
    this.tvLikeCommentCount = tvLikeCommentCount;
    this.tvQuestion = tvQuestion;
    this.tvUserTopic = tvUserTopic;
    this.tvVoice = tvVoice;
    this.tvVoiceLength = tvVoiceLength;
    this.tvWordsAnswer = tvWordsAnswer;
    this.userAvatarRight = userAvatarRight;
    this.vVoiceLengthContainer = vVoiceLengthContainer;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LongImage4QaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImage4QaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches here; attaching is done manually
    // next, so this and the parentless overload share one binding path.
    View root = inflater.inflate(R.layout.long_image_4_qa, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent fails here with
      // a NullPointerException before any binding happens.
      parent.addView(root);
    }
    // A missing view makes bind throw after addView, so the partly set-up root can remain in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; each id is looked up under rootView, and any id that is
   * absent makes the whole call fail rather than return a partial binding.
   */
  @NonNull
  public static LongImage4QaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A break carries control straight to the error path below while id still holds the failing
    // id; the lookup order fixes which id is reported when several are absent, with
    // answer_images_view checked first.
    missingId: {
      id = R.id.answer_images_view;
      LinearLayout answerImagesView = ViewBindings.findChildViewById(rootView, id);
      if (answerImagesView == null) {
        break missingId;
      }

      id = R.id.cons_qr_code;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
      Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, id);
      if (groupHidePartsIds == null) {
        break missingId;
      }

      id = R.id.hp_ll_hide_parts_description;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // This unchecked cast follows eight successful lookups, so a root of the wrong type surfaces
      // as ClassCastException, not as a missing-view message.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.sv_container;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_answerer_content_name;
      TextView tvAnswererContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererContentName == null) {
        break missingId;
      }

      id = R.id.tv_answerer_description;
      TextView tvAnswererDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererDescription == null) {
        break missingId;
      }

      id = R.id.tv_answerer_name;
      TextView tvAnswererName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_comment_count;
      TextView tvLikeCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_user_topic;
      TextView tvUserTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopic == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tv_words_answer;
      TextView tvWordsAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsAnswer == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only after the last lookup, view7, succeeds; the second cast of rootView yields
      // the same object already stored as scroll.
      return new LongImage4QaBinding((NestedScrollView) rootView, answerImagesView, consQrCode,
          divider, divider2, groupHidePartsIds, hpLlHidePartsDescription, images, qrCodeView,
          scroll, svContainer, tvAnswer, tvAnswerTime, tvAnswererContentName, tvAnswererDescription,
          tvAnswererName, tvGroupName, tvLikeCommentCount, tvQuestion, tvUserTopic, tvVoice,
          tvVoiceLength, tvWordsAnswer, userAvatarRight, vVoiceLengthContainer, view7);
    }
    // Resolves the failing numeric id to its package:type/name form; this runs only when a lookup
    // has failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for the missing view so that it carries the resolved resource
    // name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
