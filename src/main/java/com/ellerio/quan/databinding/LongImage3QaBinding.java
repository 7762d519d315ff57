/*
 * Binds the views of the long_image_3_qa layout to typed final fields, covering the question,
 * answer, voice length, counters and QR code areas. Both inflate overloads produce the root view
 * and hand it to bind. bind runs twenty id lookups in a fixed order and constructs the instance
 * only when all of them succeed; otherwise it throws, naming the first id not found. The root is
 * required to be a NestedScrollView and is shared by getRoot and the scroll field. Unlike the
 * common layout's binding, every field here is a plain view, with no nested binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class LongImage3QaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout answerImagesView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout llQuestionContainer;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Filled in by bind from the root itself rather than by an id lookup, so it always equals
   * getRoot().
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
  public final TextView tvCommentCount;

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
  public final LinearLayout vVoiceLengthContainer;

  @NonNull
  public final View view6;

  /**
   * Private, so instances come only from bind, which passes these arguments only after checking
   * each looked-up view for null.
   */
  private LongImage3QaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout answerImagesView, @NonNull ConstraintLayout consQrCode,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull LinearLayout images,
      @NonNull LinearLayout llQuestionContainer, @NonNull ImageView qrCodeView,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout svContainer,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvAnswererContentName, @NonNull TextView tvCommentCount,
      @NonNull TextView tvGroupName, @NonNull TextView tvLikeCount,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionUsername,
      @NonNull TextView tvUserTopic, @NonNull TextView tvVoice,
      @NonNull TextView tvVoiceLength, @NonNull LinearLayout vVoiceLengthContainer,
      @NonNull View view6) {
    this.rootView = rootView;
    this.answerImagesView = answerImagesView;
    this.consQrCode = consQrCode;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.llQuestionContainer = llQuestionContainer;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswererContentName = tvAnswererContentName;
    this.tvCommentCount = tvCommentCount;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvQuestion = tvQuestion;
    this.tvQuestionUsername = tvQuestionUsername;
    this.tvUserTopic = tvUserTopic;
    this.tvVoice = tvVoice;
    this.tvVoiceLength = tvVoiceLength;
    this.vVoiceLengthContainer = vVoiceLengthContainer;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without container layout params and stays
   * detached.
   */
  @NonNull
  public static LongImage3QaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImage3QaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below so that this call returns the layout's own root, which
    // bind needs. The parent is still passed so the root's layout params match its container.
    View root = inflater.inflate(R.layout.long_image_3_qa, parent, false);
    // addView is called without a null check, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImage3QaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break from anywhere in this block leaves id
    // naming the view that was not found. The code after the block can then report it.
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

      id = R.id.ll_question_container;
      LinearLayout llQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionContainer == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root throws
      // ClassCastException here, after the six lookups above have already run.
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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_username;
      TextView tvQuestionUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUsername == null) {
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

      // The lookup order decides which id is reported when several are missing; here, if both this
      // container and view6 were absent, the exception would name v_voice_length_container.
      id = R.id.v_voice_length_container;
      LinearLayout vVoiceLengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceLengthContainer == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Only reachable once all twenty lookups have returned views; the same root object fills
      // both the rootView and scroll parameters.
      return new LongImage3QaBinding((NestedScrollView) rootView, answerImagesView, consQrCode,
          hpLlHidePartsDescription, images, llQuestionContainer, qrCodeView, scroll, svContainer,
          tvAnswer, tvAnswerTime, tvAnswererContentName, tvCommentCount, tvGroupName, tvLikeCount,
          tvQuestion, tvQuestionUsername, tvUserTopic, tvVoice, tvVoiceLength,
          vVoiceLengthContainer, view6);
    }
    // getResourceName maps the stored numeric id to a readable name, for example
    // package:id/tv_voice when that view was not found. That readable name is appended to the
    // message, so a layout change that drops a required view fails at bind time with a clear name
    // instead of a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
