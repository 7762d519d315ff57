/*
 * Turns an inflated preview layout into one object that holds typed references to its child views,
 * so callers use fields instead of repeated findViewById calls. Both inflate paths create the
 * layout and hand its root to bind. bind looks up every required child in a fixed order and stops
 * at the first one that is absent. It calls the private constructor only when all of them are
 * found, so every public field in a returned binding is non-null. One child is an included
 * sub-layout, which bind wraps in its own binding object rather than keeping as a plain view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.AudioPlayerViewImpl;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ReferencedTopicView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubivewTopicFootprintPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImagesInTopicView answerImages;

  @NonNull
  public final AudioPlayerViewImpl audioView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  @NonNull
  public final RecyclerView filesView;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageButton operationBtn;

  @NonNull
  public final View questionBottomDivider;

  @NonNull
  public final ImagesInTopicView questionImages;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility applies to all
   * the views it references in the layout.
   */
  @NonNull
  public final Group questionViews;

  @NonNull
  public final TextView readingCountView;

  @NonNull
  public final ReferencedTopicView referencedTopicView;

  @NonNull
  public final LinearLayout specTagLayout;

  @NonNull
  public final View topicTopDivider;

  @NonNull
  public final NoScrollTextView tvAnswer;

  @NonNull
  public final NoScrollTextView tvQuestion;

  @NonNull
  public final TextView tvSpecTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDividerQuestion;

  /**
   * This is the binding of an included sub-layout, not a view; the views inside that sub-layout
   * are reached through its own fields.
   */
  @NonNull
  public final SubviewVideoInTopicBinding videoThumbnailContainer;

  /**
   * Private, so instances come only from bind after each reference has been checked for null; the
   * fields are stored here without further checks.
   */
  private SubivewTopicFootprintPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImagesInTopicView answerImages, @NonNull AudioPlayerViewImpl audioView,
      @NonNull ForegroundSimpleDraweeView avatarView, @NonNull RecyclerView filesView,
      @NonNull ImageView ivCrown, @NonNull ImageButton operationBtn,
      @NonNull View questionBottomDivider, @NonNull ImagesInTopicView questionImages,
      @NonNull Group questionViews, @NonNull TextView readingCountView,
      @NonNull ReferencedTopicView referencedTopicView, @NonNull LinearLayout specTagLayout,
      @NonNull View topicTopDivider, @NonNull NoScrollTextView tvAnswer,
      @NonNull NoScrollTextView tvQuestion, @NonNull TextView tvSpecTag, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull View vDividerQuestion,
      @NonNull SubviewVideoInTopicBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.answerImages = answerImages;
    this.audioView = audioView;
    this.avatarView = avatarView;
    this.filesView = filesView;
    this.ivCrown = ivCrown;
    this.operationBtn = operationBtn;
    this.questionBottomDivider = questionBottomDivider;
    this.questionImages = questionImages;
    this.questionViews = questionViews;
    this.readingCountView = readingCountView;
    this.referencedTopicView = referencedTopicView;
    this.specTagLayout = specTagLayout;
    this.topicTopDivider = topicTopDivider;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvSpecTag = tvSpecTag;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vDividerQuestion = vDividerQuestion;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * if one is needed.
   */
  @NonNull
  public static SubivewTopicFootprintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubivewTopicFootprintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent. The parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.subivew_topic_footprint_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated elsewhere, as long as it contains every id below; otherwise it
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static SubivewTopicFootprintPreviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the exception with id still set to the view that was not found.
    missingId: {
      id = R.id.answer_images;
      ImagesInTopicView answerImages = ViewBindings.findChildViewById(rootView, id);
      if (answerImages == null) {
        break missingId;
      }

      id = R.id.audio_view;
      AudioPlayerViewImpl audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.files_view;
      RecyclerView filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      ImageButton operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      id = R.id.question_bottom_divider;
      View questionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (questionBottomDivider == null) {
        break missingId;
      }

      id = R.id.question_images;
      ImagesInTopicView questionImages = ViewBindings.findChildViewById(rootView, id);
      if (questionImages == null) {
        break missingId;
      }

      id = R.id.question_views;
      Group questionViews = ViewBindings.findChildViewById(rootView, id);
      if (questionViews == null) {
        break missingId;
      }

      id = R.id.reading_count_view;
      TextView readingCountView = ViewBindings.findChildViewById(rootView, id);
      if (readingCountView == null) {
        break missingId;
      }

      id = R.id.referenced_topic_view;
      ReferencedTopicView referencedTopicView = ViewBindings.findChildViewById(rootView, id);
      if (referencedTopicView == null) {
        break missingId;
      }

      id = R.id.spec_tag_layout;
      LinearLayout specTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (specTagLayout == null) {
        break missingId;
      }

      id = R.id.topic_top_divider;
      View topicTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicTopDivider == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      NoScrollTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      NoScrollTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_spec_tag;
      TextView tvSpecTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_divider_question;
      View vDividerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vDividerQuestion == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and passed to that layout's own
      // binding class, which resolves the views inside it.
      SubviewVideoInTopicBinding binding_videoThumbnailContainer = SubviewVideoInTopicBinding.bind(videoThumbnailContainer);

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new SubivewTopicFootprintPreviewBinding((ConstraintLayout) rootView, answerImages,
          audioView, avatarView, filesView, ivCrown, operationBtn, questionBottomDivider,
          questionImages, questionViews, readingCountView, referencedTopicView, specTagLayout,
          topicTopDivider, tvAnswer, tvQuestion, tvSpecTag, tvTime, tvUserName, vDividerQuestion,
          binding_videoThumbnailContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, for
    // example com.ellerio.quan:id/tv_time when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, since checking stops there; both inflate
    // overloads pass this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
