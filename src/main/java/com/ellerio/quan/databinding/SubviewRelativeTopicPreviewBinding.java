/*
 * Holds typed references to the views of the relative-topic preview layout and builds them in one
 * of two ways. inflate adds the layout's views into a caller's parent and then binds that parent,
 * while bind starts from any view that already holds those children. bind looks up fifteen
 * required ids in a fixed order and wraps the video thumbnail container in its own nested binding.
 * It stops at the first absent id by throwing with that id's resource name. Once built, the
 * instance only stores the found views and never searches again.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ReferencedTopicView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import java.util.Objects;

public final class SubviewRelativeTopicPreviewBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind; it is kept as a plain View
   * because bind never casts it, unlike bindings whose root must be a LinearLayout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImagesInTopicView glImages;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final RecyclerView llFiles;

  @NonNull
  public final LinearLayout llQuestionContainer;

  @NonNull
  public final ReferencedTopicView referencedTopicView;

  @NonNull
  public final RelativeLayout rlContainerTop;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final Space spLeft;

  @NonNull
  public final TextView tvStickyMark;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView vContentCover;

  @NonNull
  public final View vDividerQuestion;

  /**
   * Wraps the container found under video_thumbnail_container, so its inner views are reached
   * through this nested binding rather than as fields here.
   */
  @NonNull
  public final SubviewVideoInTopicBinding videoThumbnailContainer;

  private SubviewRelativeTopicPreviewBinding(@NonNull View rootView,
      @NonNull ImagesInTopicView glImages, @NonNull ImageView ivCrown,
      @NonNull RecyclerView llFiles, @NonNull LinearLayout llQuestionContainer,
      @NonNull ReferencedTopicView referencedTopicView, @NonNull RelativeLayout rlContainerTop,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull Space spLeft,
      @NonNull TextView tvStickyMark, @NonNull NoScrollTextView tvText, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull ImageView vContentCover,
      @NonNull View vDividerQuestion,
      @NonNull SubviewVideoInTopicBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.glImages = glImages;
    this.ivCrown = ivCrown;
    this.llFiles = llFiles;
    this.llQuestionContainer = llQuestionContainer;
    this.referencedTopicView = referencedTopicView;
    this.rlContainerTop = rlContainerTop;
    this.sdvAvatar = sdvAvatar;
    this.spLeft = spLeft;
    this.tvStickyMark = tvStickyMark;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vContentCover = vContentCover;
    this.vDividerQuestion = vDividerQuestion;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent: the layout's views are inflated straight into it and the parent
   * itself becomes the binding's root, so getRoot returns the caller's container, not a new view.
   */
  @NonNull
  public static SubviewRelativeTopicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", since bind below needs this same object as its
    // search root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, and its return value is ignored
    // because the lookups run on parent itself.
    inflater.inflate(R.layout.subview_relative_topic_preview, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry all the ids below; the view is not cast, so it may
   * be the parent used by inflate or a container found elsewhere.
   */
  @NonNull
  public static SubviewRelativeTopicPreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, and the lookup order decides which id is reported when several are
    // missing. For example, if both iv_crown and tv_time are absent, the break after iv_crown
    // leaves id at R.id.iv_crown and tv_time is never checked.
    missingId: {
      id = R.id.gl_images;
      ImagesInTopicView glImages = ViewBindings.findChildViewById(rootView, id);
      if (glImages == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ll_files;
      RecyclerView llFiles = ViewBindings.findChildViewById(rootView, id);
      if (llFiles == null) {
        break missingId;
      }

      id = R.id.ll_question_container;
      LinearLayout llQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionContainer == null) {
        break missingId;
      }

      id = R.id.referencedTopicView;
      ReferencedTopicView referencedTopicView = ViewBindings.findChildViewById(rootView, id);
      if (referencedTopicView == null) {
        break missingId;
      }

      id = R.id.rl_container_top;
      RelativeLayout rlContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerTop == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sp_left;
      Space spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.tv_sticky_mark;
      TextView tvStickyMark = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyMark == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NoScrollTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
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

      id = R.id.v_content_cover;
      ImageView vContentCover = ViewBindings.findChildViewById(rootView, id);
      if (vContentCover == null) {
        break missingId;
      }

      id = R.id.v_divider_question;
      View vDividerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vDividerQuestion == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container;
      // Looked up only as a plain View here; its own child views are resolved by the nested
      // binding's bind on the next line.
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      SubviewVideoInTopicBinding binding_videoThumbnailContainer = SubviewVideoInTopicBinding.bind(videoThumbnailContainer);

      // Reached only when every lookup succeeded, so each field of the new instance is non-null.
      return new SubviewRelativeTopicPreviewBinding(rootView, glImages, ivCrown, llFiles,
          llQuestionContainer, referencedTopicView, rlContainerTop, sdvAvatar, spLeft, tvStickyMark,
          tvText, tvTime, tvUserName, vContentCover, vDividerQuestion,
          binding_videoThumbnailContainer);
    }
    // Turns the numeric id left by the break into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
