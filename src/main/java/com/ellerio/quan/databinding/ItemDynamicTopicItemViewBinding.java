/*
 * Holds typed references to the views of the item_dynamic_topic_item_view layout, so callers can
 * reach each view without repeated lookups. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and builds the instance
 * only if every one is found. The first id that fails stops the search and is named in a
 * NullPointerException. The root must be a ConstraintLayout, and it is kept twice: as the value
 * getRoot returns and as vItemRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DynamicFileGroup;
import com.ellerio.quan.views.DynamicImageGroup;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XSeekBar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ItemDynamicTopicItemViewBinding implements ViewBinding {
  /**
   * The root view passed to bind; getRoot returns it, and vItemRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor and is never null, because bind throws
   * before construction when any required view is absent.
   */
  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clUnfold;

  @NonNull
  public final DynamicFileGroup dfgFiles;

  @NonNull
  public final DynamicImageGroup digImages;

  @NonNull
  public final DynamicImageGroup digQuestionImages;

  @NonNull
  public final ImageButton ibOperationBtn;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final ImageView mActionButton;

  @NonNull
  public final XSeekBar mProgress;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final ResizeableSimpleDraweeView sdvVideoThumbnail;

  @NonNull
  public final AlphaTextView tvCommentCount;

  @NonNull
  public final TextView tvFoldTextBtn;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final AlphaTextView tvLikeCount;

  @NonNull
  public final NoScrollTextView tvQuestionText;

  @NonNull
  public final TextView tvReferencedTopic;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnfoldTextBtn;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final AlphaTextView tvViewFullTextBtn;

  @NonNull
  public final TextView tvVoiceLength;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout vItemRoot;

  /**
   * Checked last in bind, so a missing divider is reported only when every earlier id was found.
   */
  @NonNull
  public final View vQuestionDivider;

  /**
   * Private, so instances come only from bind, which has already found every argument; the values
   * are stored as given with no further checks.
   */
  private ItemDynamicTopicItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clText, @NonNull ConstraintLayout clUnfold,
      @NonNull DynamicFileGroup dfgFiles, @NonNull DynamicImageGroup digImages,
      @NonNull DynamicImageGroup digQuestionImages, @NonNull ImageButton ibOperationBtn,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llGroupName,
      @NonNull ImageView mActionButton, @NonNull XSeekBar mProgress,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull SimpleDraweeView sdvBackground,
      @NonNull ResizeableSimpleDraweeView sdvVideoThumbnail,
      @NonNull AlphaTextView tvCommentCount, @NonNull TextView tvFoldTextBtn,
      @NonNull TextView tvGroupName, @NonNull AlphaTextView tvLikeCount,
      @NonNull NoScrollTextView tvQuestionText, @NonNull TextView tvReferencedTopic,
      @NonNull NoScrollTextView tvText, @NonNull TextView tvTime,
      @NonNull TextView tvUnfoldTextBtn, @NonNull TextView tvUserName,
      @NonNull AlphaTextView tvViewFullTextBtn, @NonNull TextView tvVoiceLength,
      @NonNull ConstraintLayout vItemRoot, @NonNull View vQuestionDivider) {
    this.rootView = rootView;
    this.clText = clText;
    this.clUnfold = clUnfold;
    this.dfgFiles = dfgFiles;
    this.digImages = digImages;
    this.digQuestionImages = digQuestionImages;
    this.ibOperationBtn = ibOperationBtn;
    this.llAudio = llAudio;
    this.llGroupName = llGroupName;
    this.mActionButton = mActionButton;
    this.mProgress = mProgress;
    this.sdvAvatar = sdvAvatar;
    this.sdvBackground = sdvBackground;
    this.sdvVideoThumbnail = sdvVideoThumbnail;
    this.tvCommentCount = tvCommentCount;
    this.tvFoldTextBtn = tvFoldTextBtn;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvQuestionText = tvQuestionText;
    this.tvReferencedTopic = tvReferencedTopic;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvUnfoldTextBtn = tvUnfoldTextBtn;
    this.tvUserName = tvUserName;
    this.tvViewFullTextBtn = tvViewFullTextBtn;
    this.tvVoiceLength = tvVoiceLength;
    this.vItemRoot = vItemRoot;
    this.vQuestionDivider = vQuestionDivider;
  }

  /**
   * Returns the layout's top view, the ConstraintLayout that bind received, which is also held in
   * vItemRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no container to supply layout params, and
   * nothing is attached.
   */
  @NonNull
  public static ItemDynamicTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches separately, so the binding is always built from
   * the inflated root rather than from parent; parent still supplies layout params during
   * inflation. When attachToParent is true, parent must not be null, since addView is called on
   * it.
   */
  @NonNull
  public static ItemDynamicTopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the addView above, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Searches the children below rootView, not rootView itself, for each required id. Throws
   * NullPointerException naming the first id that is not found.
   */
  @NonNull
  public static ItemDynamicTopicItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; e.g.
      // with cl_text and cl_unfold present but dfg_files absent, id ends as R.id.dfg_files.
      id = R.id.cl_text;
      // findChildViewById returns null when no child has the id, and its generic result is cast to
      // the local's type, so a view of another type throws ClassCastException at this assignment.
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cl_unfold;
      ConstraintLayout clUnfold = ViewBindings.findChildViewById(rootView, id);
      if (clUnfold == null) {
        break missingId;
      }

      id = R.id.dfg_files;
      DynamicFileGroup dfgFiles = ViewBindings.findChildViewById(rootView, id);
      if (dfgFiles == null) {
        break missingId;
      }

      id = R.id.dig_images;
      DynamicImageGroup digImages = ViewBindings.findChildViewById(rootView, id);
      if (digImages == null) {
        break missingId;
      }

      id = R.id.dig_question_images;
      DynamicImageGroup digQuestionImages = ViewBindings.findChildViewById(rootView, id);
      if (digQuestionImages == null) {
        break missingId;
      }

      id = R.id.ib_operation_btn;
      ImageButton ibOperationBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibOperationBtn == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.m_action_button;
      ImageView mActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mActionButton == null) {
        break missingId;
      }

      id = R.id.m_progress;
      XSeekBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.sdv_video_thumbnail;
      ResizeableSimpleDraweeView sdvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AlphaTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_fold_text_btn;
      TextView tvFoldTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldTextBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AlphaTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      NoScrollTextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_referenced_topic;
      TextView tvReferencedTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencedTopic == null) {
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

      id = R.id.tv_unfold_text_btn;
      TextView tvUnfoldTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoldTextBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_full_text_btn;
      AlphaTextView tvViewFullTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullTextBtn == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException before the divider is checked.
      ConstraintLayout vItemRoot = (ConstraintLayout) rootView;

      id = R.id.v_question_divider;
      View vQuestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vQuestionDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed once as rootView and again,
      // through vItemRoot, as a separate field.
      return new ItemDynamicTopicItemViewBinding((ConstraintLayout) rootView, clText, clUnfold,
          dfgFiles, digImages, digQuestionImages, ibOperationBtn, llAudio, llGroupName,
          mActionButton, mProgress, sdvAvatar, sdvBackground, sdvVideoThumbnail, tvCommentCount,
          tvFoldTextBtn, tvGroupName, tvLikeCount, tvQuestionText, tvReferencedTopic, tvText,
          tvTime, tvUnfoldTextBtn, tvUserName, tvViewFullTextBtn, tvVoiceLength, vItemRoot,
          vQuestionDivider);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix with the resource name from the line above appended by
    // concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
