/*
 * Maps a topic-in-review layout, rooted in a ConstraintLayout, onto typed fields: text, avatar,
 * mark, media, file-list, spacer and guideline views, plus a nested binding for an embedded video
 * thumbnail. inflate creates the layout and passes its root to bind. bind performs 26 child
 * lookups in a fixed order and stops at the first absent one. Only after all succeed does it cast
 * the root and construct the instance. The thumbnail's own views are resolved by
 * SubviewVideoInTopicBinding.bind on the found container, so they live in that inner binding
 * rather than here.
 */
package com.ellerio.quan.databinding;

import android.annotation.SuppressLint;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.AudioPlayerViewImpl;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ReferencedTopicView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Every public field is final and set once by the private constructor, which only bind calls after
 * all lookups succeed.
 */
public final class SubviewConsKTopicInReviewBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout that was passed to bind, not a looked-up child, and getRoot
   * returns it.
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
  public final TextView deleteView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final FrameLayout frameCover;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImagesInTopicView imagesRecyclerView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ImagesInTopicView mAnswerImagesRecyclerView;

  @NonNull
  public final AudioPlayerViewImpl mAudioView;

  /**
   * This field is typed as plain View, so callers get only View methods, and the lookup accepts
   * whatever widget carries this id.
   */
  @NonNull
  public final View mQuestionDivider;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final ReferencedTopicView referencedTopicView;

  /**
   * Like mQuestionDivider, this is a plain View, so no narrower type is checked for this id.
   */
  @NonNull
  public final View spBottom;

  @NonNull
  public final Space spHold;

  @NonNull
  public final Space spLeft;

  @NonNull
  public final NoScrollTextView textView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvInReview;

  @NonNull
  public final TextView tvVideoCoverInfo;

  @NonNull
  public final TextView userNameView;

  /**
   * This field holds a binding, not a View. The container found by id is wrapped in its own
   * binding, and the container view is not stored separately in this class.
   */
  @NonNull
  public final SubviewVideoInTopicBinding videoThumbnailContainer;

  private SubviewConsKTopicInReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollTextView answerTextView, @NonNull ForegroundSimpleDraweeView avatarView,
      @NonNull ImageView crownView, @NonNull TextView deleteView,
      @NonNull RecyclerView filesRecyclerView, @NonNull FrameLayout frameCover,
      @NonNull TextView groupOwnerMark, @NonNull TextView guestMark, @NonNull Guideline guideline,
      @NonNull ImagesInTopicView imagesRecyclerView, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull ImagesInTopicView mAnswerImagesRecyclerView,
      @NonNull AudioPlayerViewImpl mAudioView, @NonNull View mQuestionDivider,
      @NonNull TextView moreTextView, @NonNull ReferencedTopicView referencedTopicView,
      @NonNull View spBottom, @NonNull Space spHold, @NonNull Space spLeft,
      @NonNull NoScrollTextView textView, @NonNull TextView timeView, @NonNull TextView tvInReview,
      @NonNull TextView tvVideoCoverInfo, @NonNull TextView userNameView,
      @NonNull SubviewVideoInTopicBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.avatarView = avatarView;
    this.crownView = crownView;
    this.deleteView = deleteView;
    this.filesRecyclerView = filesRecyclerView;
    this.frameCover = frameCover;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.guideline = guideline;
    this.imagesRecyclerView = imagesRecyclerView;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.mAnswerImagesRecyclerView = mAnswerImagesRecyclerView;
    this.mAudioView = mAudioView;
    this.mQuestionDivider = mQuestionDivider;
    this.moreTextView = moreTextView;
    this.referencedTopicView = referencedTopicView;
    this.spBottom = spBottom;
    this.spHold = spHold;
    this.spLeft = spLeft;
    this.textView = textView;
    this.timeView = timeView;
    this.tvInReview = tvInReview;
    this.tvVideoCoverInfo = tvVideoCoverInfo;
    this.userNameView = userNameView;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience form that inflates with no parent and no attachment, leaving the root without
   * parent-specific LayoutParams.
   */
  @NonNull
  public static SubviewConsKTopicInReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never attaches during inflation. It adds the root by hand only
   * when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static SubviewConsKTopicInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_cons_k_topic_in_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in the order below. id always holds the id of the lookup in
   * progress, so breaking out of missingId leaves it pointing at the first view not found. The
   * nested thumbnail binding is built last, after its container has been found. The root cast
   * comes after that, so a wrong root type is only detected once every child exists.
   */
  @NonNull
  public static SubviewConsKTopicInReviewBinding bind(@NonNull View rootView) {
    @SuppressLint("ResourceType")
    int id;
    missingId: {
      id = R.id.answer_text_view;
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

      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.files_recycler_view;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame_cover;
      FrameLayout frameCover = ViewBindings.findChildViewById(rootView, id);
      if (frameCover == null) {
        break missingId;
      }

      id = R.id.group_owner_mark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.guestMark;
      TextView guestMark = ViewBindings.findChildViewById(rootView, id);
      if (guestMark == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.images_recycler_view;
      ImagesInTopicView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.mAnswerImagesRecyclerView;
      ImagesInTopicView mAnswerImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.mAudioView;
      AudioPlayerViewImpl mAudioView = ViewBindings.findChildViewById(rootView, id);
      if (mAudioView == null) {
        break missingId;
      }

      id = R.id.mQuestionDivider;
      View mQuestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionDivider == null) {
        break missingId;
      }

      id = R.id.more_text_view;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.referenced_topic_view;
      ReferencedTopicView referencedTopicView = ViewBindings.findChildViewById(rootView, id);
      if (referencedTopicView == null) {
        break missingId;
      }

      id = R.id.sp_bottom;
      View spBottom = ViewBindings.findChildViewById(rootView, id);
      if (spBottom == null) {
        break missingId;
      }

      id = R.id.sp_hold;
      Space spHold = ViewBindings.findChildViewById(rootView, id);
      if (spHold == null) {
        break missingId;
      }

      id = R.id.sp_left;
      Space spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.textView;
      NoScrollTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_in_review;
      TextView tvInReview = ViewBindings.findChildViewById(rootView, id);
      if (tvInReview == null) {
        break missingId;
      }

      id = R.id.tvVideoCoverInfo;
      TextView tvVideoCoverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCoverInfo == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The container is first fetched as a plain View, so a missing container is reported by this
      // method's own message before the inner bind runs.
      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // Delegates to SubviewVideoInTopicBinding.bind on the container. Nothing here catches
      // exceptions, so whatever that call throws passes straight out of this method.
      SubviewVideoInTopicBinding binding_videoThumbnailContainer = SubviewVideoInTopicBinding.bind(videoThumbnailContainer);

      // A root that is not a ConstraintLayout throws ClassCastException here, distinct from the
      // missing-view NullPointerException.
      return new SubviewConsKTopicInReviewBinding((ConstraintLayout) rootView, answerTextView,
          avatarView, crownView, deleteView, filesRecyclerView, frameCover, groupOwnerMark,
          guestMark, guideline, imagesRecyclerView, linearLayout7, linearLayout8,
          mAnswerImagesRecyclerView, mAudioView, mQuestionDivider, moreTextView,
          referencedTopicView, spBottom, spHold, spLeft, textView, timeView, tvInReview,
          tvVideoCoverInfo, userNameView, binding_videoThumbnailContainer);
    }
    // For example, if every view up to time_view is found but tv_in_review is absent, id still
    // holds tv_in_review at the break. The message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
