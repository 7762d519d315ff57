/*
 * Binds the views of TopicActivity's layout to its fields and routes their clicks to its handler
 * methods. The constructor looks up each view by id in source, checks its type and stores it on
 * the activity. For clickable views it also sets a debouncing listener that calls the matching
 * method. unbind reverses this by clearing every bound field on the activity and removing the
 * listeners it set. The constructor must therefore run before unbind, and unbind only once.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.TopicDetailViewImpl;
import com.ellerio.quan.views.XmqToolbar;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null before clearing the activity's fields.
   */
  private TopicActivity target;

  /**
   * These View fields keep the clickable views only so unbind can detach their listeners: eight in
   * all, three of which have no activity field.
   */
  private View viewAnswerByText;

  private View viewConfirmAnswer;

  private View viewDeleteQuestion;

  private View viewLike;

  private View viewTopLike;

  private View viewAdmire;

  private View viewShare;

  private View viewComment;

  /**
   * Run after the activity's layout is in place; the findRequired calls throw when an id is
   * missing, and the quoted description names the field or method in that error.
   */
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.mAnswerContainer = Utils.findRequiredViewAsType(source, R.id.fl_answer_container, "field 'mAnswerContainer'", RelativeLayout.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mTvRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_record_tip, "field 'mTvRecordTip'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_answer_by_text, "field 'mLlAnswerByText' and method 'onClick'");
    target.mLlAnswerByText = Utils.castView(view, R.id.ll_answer_by_text, "field 'mLlAnswerByText'", TextView.class);
    viewAnswerByText = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // This view and tv_confirm_answer both go to onClick, which has to tell them apart by the
        // view's id.
        target.onClick(v);
      }
    });
    target.mLlAreaPreAnswer = Utils.findRequiredViewAsType(source, R.id.ll_area_pre_answer, "field 'mLlAreaPreAnswer'", LinearLayout.class);
    target.mTvAnswerAgain = Utils.findRequiredViewAsType(source, R.id.tv_answer_again, "field 'mTvAnswerAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_answer, "field 'mTvConfirmAnswer' and method 'onClick'");
    target.mTvConfirmAnswer = Utils.castView(view, R.id.tv_confirm_answer, "field 'mTvConfirmAnswer'", TextView.class);
    viewConfirmAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlAreaDoneAnswer = Utils.findRequiredViewAsType(source, R.id.ll_area_done_answer, "field 'mLlAreaDoneAnswer'", LinearLayout.class);
    target.mTvNoneAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_none_answer_tip, "field 'mTvNoneAnswerTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_question, "field 'mTvDeleteQuesion' and method 'clickDeleteQuestion'");
    target.mTvDeleteQuesion = Utils.castView(view, R.id.tv_delete_question, "field 'mTvDeleteQuesion'", TextView.class);
    viewDeleteQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // clickDeleteQuestion takes no argument, so the clicked view is not passed on.
        target.clickDeleteQuestion();
      }
    });
    target.mLlAreaQuestionee = Utils.findRequiredViewAsType(source, R.id.ll_area_questionee, "field 'mLlAreaQuestionee'", LinearLayout.class);
    target.mPreviewCover = Utils.findRequiredView(source, R.id.fl_cover, "field 'mPreviewCover'");
    target.mIvWaveOuter = Utils.findRequiredViewAsType(source, R.id.iv_wave_outer, "field 'mIvWaveOuter'", ImageView.class);
    target.mIvWaveInner = Utils.findRequiredViewAsType(source, R.id.iv_wave_inner, "field 'mIvWaveInner'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTopicView'", TopicDetailViewImpl.class);
    target.mLlCommentsContainer = Utils.findRequiredViewAsType(source, R.id.ll_comments_container, "field 'mLlCommentsContainer'", LinearLayout.class);
    target.mLlBottomActions = Utils.findRequiredViewAsType(source, R.id.ll_bottom_actions, "field 'mLlBottomActions'", LinearLayout.class);
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", EasyRecyclerView.class);
    target.mInitialLoadingView = Utils.findRequiredViewAsType(source, R.id.initial_loading_view, "field 'mInitialLoadingView'", InitialLoadingView.class);
    target.mTvAdmireNum = Utils.findRequiredViewAsType(source, R.id.tv_admire_num, "field 'mTvAdmireNum'", TextView.class);
    target.mRewards = Utils.findRequiredViewAsType(source, R.id.gl_admires, "field 'mRewards'", FlexboxLayout.class);
    target.mLlAdmire = Utils.findRequiredViewAsType(source, R.id.ll_admire, "field 'mLlAdmire'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'mBtnLike' and method 'bottomActionCLick'");
    // Stored without a cast, so this field takes the view as a plain View.
    target.mBtnLike = view;
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // Four views (btn_like, btn_top_like, btn_share, btn_comment) share bottomActionCLick and
        // are told apart by the view passed in.
        target.bottomActionCLick(v);
      }
    });
    target.mActionLayout = Utils.findRequiredView(source, R.id.v_action_layout, "field 'mActionLayout'");
    target.mCommentLayoutTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment_layout_title, "field 'mCommentLayoutTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_like, "field 'mBtnTopLike' and method 'bottomActionCLick'");
    target.mBtnTopLike = Utils.castView(view, R.id.btn_top_like, "field 'mBtnTopLike'", IconButton.class);
    viewTopLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.bottomActionCLick(v);
      }
    });
    // The admire, share and comment buttons are found only for their listeners; no activity field
    // points at them.
    view = Utils.findRequiredView(source, R.id.btn_admire, "method 'onClickAdmire'");
    viewAdmire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickAdmire();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'bottomActionCLick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.bottomActionCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'bottomActionCLick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.bottomActionCLick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are cleared, after the
    // binding's own reference is dropped.
    TopicActivity target = this.target;
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no bound views after
    // unbinding.
    target.mAnswerContainer = null;
    target.mIvRecord = null;
    target.mTvRecordTime = null;
    target.mTvRecordTip = null;
    target.mLlAnswerByText = null;
    target.mLlAreaPreAnswer = null;
    target.mTvAnswerAgain = null;
    target.mTvConfirmAnswer = null;
    target.mLlAreaDoneAnswer = null;
    target.mTvNoneAnswerTip = null;
    target.mTvDeleteQuesion = null;
    target.mLlAreaQuestionee = null;
    target.mPreviewCover = null;
    target.mIvWaveOuter = null;
    target.mIvWaveInner = null;
    target.mToolbar = null;
    target.mTopicView = null;
    target.mLlCommentsContainer = null;
    target.mLlBottomActions = null;
    target.mRvComments = null;
    target.mInitialLoadingView = null;
    target.mTvAdmireNum = null;
    target.mRewards = null;
    target.mLlAdmire = null;
    target.mBtnLike = null;
    target.mActionLayout = null;
    target.mCommentLayoutTitleTextView = null;
    target.mBtnTopLike = null;

    // Listeners are removed after the fields; each saved view is detached and then forgotten,
    // matching the eight listeners set in the constructor.
    viewAnswerByText.setOnClickListener(null);
    viewAnswerByText = null;
    viewConfirmAnswer.setOnClickListener(null);
    viewConfirmAnswer = null;
    viewDeleteQuestion.setOnClickListener(null);
    viewDeleteQuestion = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewTopLike.setOnClickListener(null);
    viewTopLike = null;
    viewAdmire.setOnClickListener(null);
    viewAdmire = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
