/*
 * Connects each bound field of the activity to its view in the inflated layout and wires both
 * action buttons to actionClick. The constructor looks up every required view, failing if an id is
 * missing or has the wrong type, and assigns the results straight into the activity's fields. The
 * two button views are also kept here so unbind can detach their listeners. unbind nulls every
 * field and may run only once.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public class LongImageGeneratorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private LongImageGeneratorActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewTvBtnSave;

  private View viewTvBtnShare;

  /**
   * source is the root searched for each id; every view listed must exist in it with the expected
   * type, or construction throws before the activity can use any field.
   */
  public LongImageGeneratorActivity_ViewBinding(final LongImageGeneratorActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTopicTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvFrom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mIvLeftUserAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left_user_avatar, "field 'mIvLeftUserAvatar'", ResizeableSimpleDraweeView.class);
    target.mTvLeftUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_left_user_name, "field 'mTvLeftUserName'", TextView.class);
    target.mIvRightUserAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_right_user_avatar, "field 'mIvRightUserAvatar'", ResizeableSimpleDraweeView.class);
    target.mTvRightUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right_user_name, "field 'mTvRightUserName'", TextView.class);
    target.mTvQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mLlQuestionAndAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_question_and_answer, "field 'mLlQuestionAndAnswer'", LinearLayout.class);
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGlImages = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gl_images, "field 'mGlImages'", LinearLayout.class);
    target.mIvQrCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvWeixinDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_weixin_description, "field 'mTvWeixinDescription'", TextView.class);
    target.mSvContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    // One lookup serves both the field and the click wiring; the description names the field and
    // the method so a missing view reports both.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_save, "field 'mTvBtnSave' and method 'actionClick'");
    target.mTvBtnSave = butterknife.internal.Utils.castView(view, R.id.tv_btn_save, "field 'mTvBtnSave'", TextView.class);
    viewTvBtnSave = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not start two permission requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClick(v);
      }
    });
    // Wired exactly like the save button; actionClick tells the two apart by the view id it
    // receives.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_btn_share, "field 'mTvBtnShare' and method 'actionClick'");
    target.mTvBtnShare = butterknife.internal.Utils.castView(view, R.id.tv_btn_share, "field 'mTvBtnShare'", TextView.class);
    viewTvBtnShare = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClick(v);
      }
    });
    target.mLlFiles = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'mLlFiles'", LinearLayout.class);
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
    target.mTvAnswerOwnerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_answer_owner_name, "field 'mTvAnswerOwnerName'", TextView.class);
    target.mTvDescOfAnswerOwner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_desc_of_answer_owner, "field 'mTvDescOfAnswerOwner'", TextView.class);
    target.mLlAnswerOwnerDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_answer_owner_description, "field 'mLlAnswerOwnerDescription'", LinearLayout.class);
    target.mTvAnswerTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
    target.mTvAnswerOwnerNameInAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_answer_owner_name_in_answer_text, "field 'mTvAnswerOwnerNameInAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    LongImageGeneratorActivity target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mTvTopicTitle = null;
    target.mTvFrom = null;
    target.mIvLeftUserAvatar = null;
    target.mTvLeftUserName = null;
    target.mIvRightUserAvatar = null;
    target.mTvRightUserName = null;
    target.mTvQuestion = null;
    target.mTvAnswer = null;
    target.mLlQuestionAndAnswer = null;
    target.mTvContent = null;
    target.mGlImages = null;
    target.mIvQrCode = null;
    target.mTvWeixinDescription = null;
    target.mSvContainer = null;
    target.mTvBtnSave = null;
    target.mTvBtnShare = null;
    target.mLlFiles = null;
    target.mToolbar = null;
    target.mTvAnswerOwnerName = null;
    target.mTvDescOfAnswerOwner = null;
    target.mLlAnswerOwnerDescription = null;
    target.mTvAnswerTime = null;
    target.mTvAnswerOwnerNameInAnswer = null;

    // Removing the listeners stops the buttons from keeping a reference to the released activity
    // through the anonymous listener classes.
    viewTvBtnSave.setOnClickListener(null);
    viewTvBtnSave = null;
    viewTvBtnShare.setOnClickListener(null);
    viewTvBtnShare = null;
  }
}
