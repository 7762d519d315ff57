/*
 * Gives typed access to the views of the subivew_topic_detail layout, so callers don't have to
 * look them up by id. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which finds each child by
 * its resource id and passes them all to the private constructor. bind either returns an instance
 * with every field set or throws, so no public field is ever null on a live instance. All fields
 * are final, so a binding stays tied to the one view tree it was built from.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.AudioPlayerViewImpl;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ReferencedTopicView;
import com.ellerio.quan.views.TopicDetailEt;
import com.ellerio.quan.views.WrapHeightWebView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Meets the ViewBinding contract through getRoot; every other view is reached through the public
 * final fields filled in by bind.
 */
public final class SubivewTopicDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout; bind
   * casts whatever root it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * answerImages and questionImages share the type ImagesInTopicView but come from separate ids,
   * and bind requires both to exist.
   */
  @NonNull
  public final ImagesInTopicView answerImages;

  @NonNull
  public final AudioPlayerViewImpl audioView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  /**
   * The three Barrier fields are looked up like any other view, so removing a barrier from the
   * layout makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final Barrier barrierBottomAnswer;

  @NonNull
  public final Barrier barrierQuestionBottom;

  @NonNull
  public final Barrier barrierQuestionTop;

  @NonNull
  public final TextView checkinCountView;

  @NonNull
  public final IconButton checkinDetail;

  /**
   * Both columnDetail and its button columnDetailBtn are required, and the same holds for the
   * homeworkDetail pair further down.
   */
  @NonNull
  public final ConstraintLayout columnDetail;

  @NonNull
  public final IconButton columnDetailBtn;

  @NonNull
  public final RecyclerView filesView;

  @NonNull
  public final ShapeTextView groupActiveMember;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final ConstraintLayout homeworkDetail;

  @NonNull
  public final IconButton homeworkDetailBtn;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivDigestedMark;

  @NonNull
  public final ImageButton operationBtn;

  @NonNull
  public final View questionBottomDivider;

  @NonNull
  public final ImagesInTopicView questionImages;

  @NonNull
  public final TextView readingCountView;

  @NonNull
  public final ReferencedTopicView referencedTopicView;

  @NonNull
  public final LinearLayout specTagLayout;

  @NonNull
  public final TextView stickyMark;

  @NonNull
  public final LinearLayout topicDetailLabelLayout;

  @NonNull
  public final View topicTopDivider;

  /**
   * tvAnswer and tvQuestion are TopicDetailEt views, while unSelTvAnswer and unSelTvQuestion are
   * NoScrollTextView views under their own ids; bind needs all four present.
   */
  @NonNull
  public final TopicDetailEt tvAnswer;

  @NonNull
  public final TextView tvLastModifyTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrivateAnswer;

  @NonNull
  public final TopicDetailEt tvQuestion;

  @NonNull
  public final TextView tvSetDigest;

  @NonNull
  public final TextView tvSpecTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final NoScrollTextView unSelTvAnswer;

  @NonNull
  public final NoScrollTextView unSelTvQuestion;

  @NonNull
  public final View vDividerQuestion;

  /**
   * Holds the binding object built from the container view, not the container view itself, so
   * callers reach the views inside that area through this object.
   */
  @NonNull
  public final SubviewVideoInTopicBinding videoThumbnailContainer;

  /**
   * Despite its name this is a LinearLayout; the WrapHeightWebView is the separate field
   * webViewInside.
   */
  @NonNull
  public final LinearLayout webView;

  @NonNull
  public final WrapHeightWebView webViewInside;

  /**
   * A ComposeView, so Compose content can be set on it once the binding exists.
   */
  @NonNull
  public final ComposeView webViewTags;

  /**
   * Only bind calls this constructor, and it stores each argument without checks. Many parameters
   * share a type, TextView above all, so two swapped arguments in bind's call would still compile
   * yet point fields at the wrong views; the order here and in bind must match.
   */
  private SubivewTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImagesInTopicView answerImages, @NonNull AudioPlayerViewImpl audioView,
      @NonNull ForegroundSimpleDraweeView avatarView, @NonNull Barrier barrierBottomAnswer,
      @NonNull Barrier barrierQuestionBottom, @NonNull Barrier barrierQuestionTop,
      @NonNull TextView checkinCountView, @NonNull IconButton checkinDetail,
      @NonNull ConstraintLayout columnDetail, @NonNull IconButton columnDetailBtn,
      @NonNull RecyclerView filesView, @NonNull ShapeTextView groupActiveMember,
      @NonNull TextView groupOwnerMark, @NonNull TextView guestMark,
      @NonNull ConstraintLayout homeworkDetail, @NonNull IconButton homeworkDetailBtn,
      @NonNull ImageView ivCrown, @NonNull ImageView ivDigestedMark,
      @NonNull ImageButton operationBtn, @NonNull View questionBottomDivider,
      @NonNull ImagesInTopicView questionImages, @NonNull TextView readingCountView,
      @NonNull ReferencedTopicView referencedTopicView, @NonNull LinearLayout specTagLayout,
      @NonNull TextView stickyMark, @NonNull LinearLayout topicDetailLabelLayout,
      @NonNull View topicTopDivider, @NonNull TopicDetailEt tvAnswer,
      @NonNull TextView tvLastModifyTime, @NonNull TextView tvLocation,
      @NonNull TextView tvPrivateAnswer, @NonNull TopicDetailEt tvQuestion,
      @NonNull TextView tvSetDigest, @NonNull TextView tvSpecTag, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull NoScrollTextView unSelTvAnswer,
      @NonNull NoScrollTextView unSelTvQuestion, @NonNull View vDividerQuestion,
      @NonNull SubviewVideoInTopicBinding videoThumbnailContainer, @NonNull LinearLayout webView,
      @NonNull WrapHeightWebView webViewInside, @NonNull ComposeView webViewTags) {
    this.rootView = rootView;
    this.answerImages = answerImages;
    this.audioView = audioView;
    this.avatarView = avatarView;
    this.barrierBottomAnswer = barrierBottomAnswer;
    this.barrierQuestionBottom = barrierQuestionBottom;
    this.barrierQuestionTop = barrierQuestionTop;
    this.checkinCountView = checkinCountView;
    this.checkinDetail = checkinDetail;
    this.columnDetail = columnDetail;
    this.columnDetailBtn = columnDetailBtn;
    this.filesView = filesView;
    this.groupActiveMember = groupActiveMember;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.homeworkDetail = homeworkDetail;
    this.homeworkDetailBtn = homeworkDetailBtn;
    this.ivCrown = ivCrown;
    this.ivDigestedMark = ivDigestedMark;
    this.operationBtn = operationBtn;
    this.questionBottomDivider = questionBottomDivider;
    this.questionImages = questionImages;
    this.readingCountView = readingCountView;
    this.referencedTopicView = referencedTopicView;
    this.specTagLayout = specTagLayout;
    this.stickyMark = stickyMark;
    this.topicDetailLabelLayout = topicDetailLabelLayout;
    this.topicTopDivider = topicTopDivider;
    this.tvAnswer = tvAnswer;
    this.tvLastModifyTime = tvLastModifyTime;
    this.tvLocation = tvLocation;
    this.tvPrivateAnswer = tvPrivateAnswer;
    this.tvQuestion = tvQuestion;
    this.tvSetDigest = tvSetDigest;
    this.tvSpecTag = tvSpecTag;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.unSelTvAnswer = unSelTvAnswer;
    this.unSelTvQuestion = unSelTvQuestion;
    this.vDividerQuestion = vDividerQuestion;
    this.videoThumbnailContainer = videoThumbnailContainer;
    this.webView = webView;
    this.webViewInside = webViewInside;
    this.webViewTags = webViewTags;
  }

  /**
   * Returns the same root object that bind received, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent and is not attached
   * anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SubivewTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubivewTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand when asked, so the
    // parent is used only to build the root's layout params during inflation.
    View root = inflater.inflate(R.layout.subivew_topic_detail, parent, false);
    // When attachToParent is true the parent must not be null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static SubivewTopicDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that could not be found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the return at its end is
    // the only normal way out.
    missingId: {
      id = R.id.answerImages;
      // findChildViewById searches the views under rootView and returns null when no match exists;
      // each null result leads to the break below.
      ImagesInTopicView answerImages = ViewBindings.findChildViewById(rootView, id);
      if (answerImages == null) {
        break missingId;
      }

      id = R.id.audioView;
      AudioPlayerViewImpl audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The lookups run in a fixed order and stop at the first miss, so only the first missing id
      // in this order is reported, even when several are absent.
      id = R.id.barrierBottomAnswer;
      Barrier barrierBottomAnswer = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomAnswer == null) {
        break missingId;
      }

      id = R.id.barrierQuestionBottom;
      Barrier barrierQuestionBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierQuestionBottom == null) {
        break missingId;
      }

      id = R.id.barrierQuestionTop;
      Barrier barrierQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierQuestionTop == null) {
        break missingId;
      }

      // A declared type that doesn't match the view actually inflated under an id raises a
      // ClassCastException here, not the missing-view exception.
      id = R.id.checkinCountView;
      TextView checkinCountView = ViewBindings.findChildViewById(rootView, id);
      if (checkinCountView == null) {
        break missingId;
      }

      id = R.id.checkinDetail;
      IconButton checkinDetail = ViewBindings.findChildViewById(rootView, id);
      if (checkinDetail == null) {
        break missingId;
      }

      id = R.id.columnDetail;
      ConstraintLayout columnDetail = ViewBindings.findChildViewById(rootView, id);
      if (columnDetail == null) {
        break missingId;
      }

      id = R.id.columnDetailBtn;
      IconButton columnDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (columnDetailBtn == null) {
        break missingId;
      }

      id = R.id.filesView;
      RecyclerView filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.groupActiveMember;
      ShapeTextView groupActiveMember = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveMember == null) {
        break missingId;
      }

      id = R.id.groupOwnerMark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.guestMark;
      TextView guestMark = ViewBindings.findChildViewById(rootView, id);
      if (guestMark == null) {
        break missingId;
      }

      id = R.id.homeworkDetail;
      ConstraintLayout homeworkDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail == null) {
        break missingId;
      }

      id = R.id.homeworkDetailBtn;
      IconButton homeworkDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailBtn == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivDigestedMark;
      ImageView ivDigestedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDigestedMark == null) {
        break missingId;
      }

      id = R.id.operationBtn;
      ImageButton operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      id = R.id.questionBottomDivider;
      View questionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (questionBottomDivider == null) {
        break missingId;
      }

      id = R.id.questionImages;
      ImagesInTopicView questionImages = ViewBindings.findChildViewById(rootView, id);
      if (questionImages == null) {
        break missingId;
      }

      id = R.id.readingCountView;
      TextView readingCountView = ViewBindings.findChildViewById(rootView, id);
      if (readingCountView == null) {
        break missingId;
      }

      id = R.id.referencedTopicView;
      ReferencedTopicView referencedTopicView = ViewBindings.findChildViewById(rootView, id);
      if (referencedTopicView == null) {
        break missingId;
      }

      id = R.id.specTagLayout;
      LinearLayout specTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (specTagLayout == null) {
        break missingId;
      }

      id = R.id.stickyMark;
      TextView stickyMark = ViewBindings.findChildViewById(rootView, id);
      if (stickyMark == null) {
        break missingId;
      }

      id = R.id.topicDetailLabelLayout;
      LinearLayout topicDetailLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailLabelLayout == null) {
        break missingId;
      }

      id = R.id.topicTopDivider;
      View topicTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicTopDivider == null) {
        break missingId;
      }

      // tvAnswer is looked up before tvQuestion, so when both are missing the error names
      // tvAnswer.
      id = R.id.tvAnswer;
      TopicDetailEt tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvLastModifyTime;
      TextView tvLastModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModifyTime == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPrivateAnswer;
      TextView tvPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TopicDetailEt tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSetDigest;
      TextView tvSetDigest = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDigest == null) {
        break missingId;
      }

      id = R.id.tvSpecTag;
      TextView tvSpecTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.unSelTvAnswer;
      NoScrollTextView unSelTvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (unSelTvAnswer == null) {
        break missingId;
      }

      id = R.id.unSelTvQuestion;
      NoScrollTextView unSelTvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (unSelTvQuestion == null) {
        break missingId;
      }

      id = R.id.vDividerQuestion;
      View vDividerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vDividerQuestion == null) {
        break missingId;
      }

      // The container is fetched as a plain View because it is not stored directly; the next step
      // wraps it in its own binding.
      id = R.id.videoThumbnailContainer;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // The nested bind runs before webView, webViewInside and webViewTags are checked, so any
      // exception it throws passes through unchanged and can hide a later missing id in this
      // layout.
      SubviewVideoInTopicBinding binding_videoThumbnailContainer = SubviewVideoInTopicBinding.bind(videoThumbnailContainer);

      id = R.id.webView;
      LinearLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewInside;
      WrapHeightWebView webViewInside = ViewBindings.findChildViewById(rootView, id);
      if (webViewInside == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every required view has been found and the constructor can
      // be called.
      id = R.id.webViewTags;
      ComposeView webViewTags = ViewBindings.findChildViewById(rootView, id);
      if (webViewTags == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown after all the lookups have already succeeded.
      return new SubivewTopicDetailBinding((ConstraintLayout) rootView, answerImages, audioView,
          avatarView, barrierBottomAnswer, barrierQuestionBottom, barrierQuestionTop,
          checkinCountView, checkinDetail, columnDetail, columnDetailBtn, filesView,
          groupActiveMember, groupOwnerMark, guestMark, homeworkDetail, homeworkDetailBtn, ivCrown,
          ivDigestedMark, operationBtn, questionBottomDivider, questionImages, readingCountView,
          referencedTopicView, specTagLayout, stickyMark, topicDetailLabelLayout, topicTopDivider,
          tvAnswer, tvLastModifyTime, tvLocation, tvPrivateAnswer, tvQuestion, tvSetDigest,
          tvSpecTag, tvTime, tvUserName, unSelTvAnswer, unSelTvQuestion, vDividerQuestion,
          binding_videoThumbnailContainer, webView, webViewInside, webViewTags);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if tvTime is
    // absent, every lookup up to tvUserName is skipped, the views already found are discarded, and
    // getResourceName turns R.id.tvTime into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names the missing resource; callers that catch it get
    // no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
