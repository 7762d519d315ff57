/*
 * Binds the activity_topic_editor layout: a FrameLayout root holding twenty-three required views
 * found by id, among them check boxes, text views, LinearLayout containers, a toolbar and project
 * view types for editing, attachments, URL parsing, selectors and loading. inflate produces the
 * view tree and passes it to bind, which resolves each id in turn and either builds the holder or
 * throws for the first id missing. The root is exposed twice, through getRoot() and through vRoot,
 * and the two are the same object. The holder only keeps final references; callers read the fields
 * and act on the views.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ChooseAttachmentView;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.ParseUrlView;
import com.ellerio.quan.views.PublishCheckinSelector;
import com.ellerio.quan.views.PublishDoTaskSelector;
import com.ellerio.quan.views.PublishQuestionSelector;
import com.ellerio.quan.views.ReferencedTopicShortView;
import com.ellerio.quan.views.TopicEditAttachmentsView;
import com.ellerio.quan.views.TopicEditView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ActivityTopicEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbEnableVideoWatermark;

  @NonNull
  public final CheckBox cbSendTaskToFlow;

  @NonNull
  public final ImageView ivQuestionVideo;

  @NonNull
  public final TextView tvCharsLimitHint;

  @NonNull
  public final TextView tvWordNumber;

  @NonNull
  public final TopicEditAttachmentsView vAttachmentsLayout;

  @NonNull
  public final AlphaTextView vCheckin;

  @NonNull
  public final LinearLayout vCheckinAndDoTask;

  @NonNull
  public final ChooseAttachmentView vChooseAttachment;

  /**
   * Typed as plain View, so any view class under this id is accepted and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View vChooseAttachmentDividerMargin;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TopicEditView vContentEditView;

  @NonNull
  public final AlphaTextView vDoTask;

  @NonNull
  public final InitialLoadingView vLoading;

  @NonNull
  public final TextView vNoPublishTopicPermission;

  @NonNull
  public final ParseUrlView vParseUrl;

  @NonNull
  public final PublishCheckinSelector vPublishCheckinSelector;

  @NonNull
  public final PublishDoTaskSelector vPublishDoTaskSelector;

  @NonNull
  public final PublishQuestionSelector vPublishQuestionSelector;

  @NonNull
  public final AlphaTextView vQuestion;

  @NonNull
  public final ReferencedTopicShortView vReferencedTopic;

  /**
   * Same object as rootView and getRoot(); bind fills it with a cast of the root, not with an id
   * lookup.
   */
  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final XmqToolbar vToolbar;

  @NonNull
  public final LinearLayout vWordNumberAndReferenced;

  /**
   * Many parameters share a type (two CheckBox, three TextView, three AlphaTextView, three
   * LinearLayout, two FrameLayout). The arguments in bind must keep this exact order, because
   * swapping two of the same type still compiles and silently puts the wrong view in a field.
   */
  private ActivityTopicEditorBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbEnableVideoWatermark, @NonNull CheckBox cbSendTaskToFlow,
      @NonNull ImageView ivQuestionVideo, @NonNull TextView tvCharsLimitHint,
      @NonNull TextView tvWordNumber, @NonNull TopicEditAttachmentsView vAttachmentsLayout,
      @NonNull AlphaTextView vCheckin, @NonNull LinearLayout vCheckinAndDoTask,
      @NonNull ChooseAttachmentView vChooseAttachment, @NonNull View vChooseAttachmentDividerMargin,
      @NonNull LinearLayout vContent, @NonNull TopicEditView vContentEditView,
      @NonNull AlphaTextView vDoTask, @NonNull InitialLoadingView vLoading,
      @NonNull TextView vNoPublishTopicPermission, @NonNull ParseUrlView vParseUrl,
      @NonNull PublishCheckinSelector vPublishCheckinSelector,
      @NonNull PublishDoTaskSelector vPublishDoTaskSelector,
      @NonNull PublishQuestionSelector vPublishQuestionSelector, @NonNull AlphaTextView vQuestion,
      @NonNull ReferencedTopicShortView vReferencedTopic, @NonNull FrameLayout vRoot,
      @NonNull XmqToolbar vToolbar, @NonNull LinearLayout vWordNumberAndReferenced) {
    this.rootView = rootView;
    this.cbEnableVideoWatermark = cbEnableVideoWatermark;
    this.cbSendTaskToFlow = cbSendTaskToFlow;
    this.ivQuestionVideo = ivQuestionVideo;
    this.tvCharsLimitHint = tvCharsLimitHint;
    this.tvWordNumber = tvWordNumber;
    this.vAttachmentsLayout = vAttachmentsLayout;
    this.vCheckin = vCheckin;
    this.vCheckinAndDoTask = vCheckinAndDoTask;
    this.vChooseAttachment = vChooseAttachment;
    this.vChooseAttachmentDividerMargin = vChooseAttachmentDividerMargin;
    this.vContent = vContent;
    this.vContentEditView = vContentEditView;
    this.vDoTask = vDoTask;
    this.vLoading = vLoading;
    this.vNoPublishTopicPermission = vNoPublishTopicPermission;
    this.vParseUrl = vParseUrl;
    this.vPublishCheckinSelector = vPublishCheckinSelector;
    this.vPublishDoTaskSelector = vPublishDoTaskSelector;
    this.vPublishQuestionSelector = vPublishQuestionSelector;
    this.vQuestion = vQuestion;
    this.vReferencedTopic = vReferencedTopic;
    this.vRoot = vRoot;
    this.vToolbar = vToolbar;
    this.vWordNumberAndReferenced = vWordNumberAndReferenced;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached, and the inflater applies none of
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root from its XML; attaching
    // is still left to the flag check below.
    View root = inflater.inflate(R.layout.activity_topic_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the field order, with vRoot taken from the root in its place. When several
    // ids are absent the message names the earliest one reached; for example, if both v_checkin
    // and v_toolbar are missing, the exception reports v_checkin.
    missingId: {
      id = R.id.cb_enable_video_watermark;
      CheckBox cbEnableVideoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableVideoWatermark == null) {
        break missingId;
      }

      id = R.id.cb_send_task_to_flow;
      CheckBox cbSendTaskToFlow = ViewBindings.findChildViewById(rootView, id);
      if (cbSendTaskToFlow == null) {
        break missingId;
      }

      id = R.id.iv_question_video;
      ImageView ivQuestionVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionVideo == null) {
        break missingId;
      }

      id = R.id.tv_chars_limit_hint;
      TextView tvCharsLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCharsLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_word_number;
      TextView tvWordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNumber == null) {
        break missingId;
      }

      id = R.id.v_attachments_layout;
      TopicEditAttachmentsView vAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.v_checkin;
      AlphaTextView vCheckin = ViewBindings.findChildViewById(rootView, id);
      if (vCheckin == null) {
        break missingId;
      }

      id = R.id.v_checkin_and_doTask;
      LinearLayout vCheckinAndDoTask = ViewBindings.findChildViewById(rootView, id);
      if (vCheckinAndDoTask == null) {
        break missingId;
      }

      id = R.id.v_choose_attachment;
      ChooseAttachmentView vChooseAttachment = ViewBindings.findChildViewById(rootView, id);
      if (vChooseAttachment == null) {
        break missingId;
      }

      id = R.id.v_choose_attachment_divider_margin;
      // Any view type satisfies this lookup because the target is View; only a missing id stops
      // it.
      View vChooseAttachmentDividerMargin = ViewBindings.findChildViewById(rootView, id);
      if (vChooseAttachmentDividerMargin == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_content_edit_view;
      TopicEditView vContentEditView = ViewBindings.findChildViewById(rootView, id);
      if (vContentEditView == null) {
        break missingId;
      }

      id = R.id.v_doTask;
      AlphaTextView vDoTask = ViewBindings.findChildViewById(rootView, id);
      if (vDoTask == null) {
        break missingId;
      }

      // The same v_loading id name is bound as a LinearLayout in the browser layout's binding, but
      // here it is typed InitialLoadingView. A view of another type under this id throws
      // ClassCastException at this assignment instead of the missing-view exception.
      id = R.id.v_loading;
      InitialLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_no_publish_topic_permission;
      TextView vNoPublishTopicPermission = ViewBindings.findChildViewById(rootView, id);
      if (vNoPublishTopicPermission == null) {
        break missingId;
      }

      id = R.id.v_parse_url;
      ParseUrlView vParseUrl = ViewBindings.findChildViewById(rootView, id);
      if (vParseUrl == null) {
        break missingId;
      }

      id = R.id.v_publish_checkin_selector;
      PublishCheckinSelector vPublishCheckinSelector = ViewBindings.findChildViewById(rootView, id);
      if (vPublishCheckinSelector == null) {
        break missingId;
      }

      id = R.id.v_publish_do_task_selector;
      PublishDoTaskSelector vPublishDoTaskSelector = ViewBindings.findChildViewById(rootView, id);
      if (vPublishDoTaskSelector == null) {
        break missingId;
      }

      id = R.id.v_publish_question_selector;
      PublishQuestionSelector vPublishQuestionSelector = ViewBindings.findChildViewById(rootView, id);
      if (vPublishQuestionSelector == null) {
        break missingId;
      }

      id = R.id.v_question;
      AlphaTextView vQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vQuestion == null) {
        break missingId;
      }

      id = R.id.v_referenced_topic;
      ReferencedTopicShortView vReferencedTopic = ViewBindings.findChildViewById(rootView, id);
      if (vReferencedTopic == null) {
        break missingId;
      }

      // No lookup is made for the root. A root that is not a FrameLayout throws ClassCastException
      // here, before v_toolbar and v_word_number_and_referenced are checked.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.v_word_number_and_referenced;
      LinearLayout vWordNumberAndReferenced = ViewBindings.findChildViewById(rootView, id);
      if (vWordNumberAndReferenced == null) {
        break missingId;
      }

      // The first argument and vRoot are the same cast of rootView, so getRoot() and the vRoot
      // field return one object.
      return new ActivityTopicEditorBinding((FrameLayout) rootView, cbEnableVideoWatermark,
          cbSendTaskToFlow, ivQuestionVideo, tvCharsLimitHint, tvWordNumber, vAttachmentsLayout,
          vCheckin, vCheckinAndDoTask, vChooseAttachment, vChooseAttachmentDividerMargin, vContent,
          vContentEditView, vDoTask, vLoading, vNoPublishTopicPermission, vParseUrl,
          vPublishCheckinSelector, vPublishDoTaskSelector, vPublishQuestionSelector, vQuestion,
          vReferencedTopic, vRoot, vToolbar, vWordNumberAndReferenced);
    }
    // Only a break reaches here, and each break directly follows its own failed lookup, so id is
    // the view to report; getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
