/*
 * Hosts the answer panel of a topic page: it inflates one layout, binds its views and hands the
 * pre-answer, recording and answered containers to holder objects, plus a tip controller for the
 * tip text. The record button asks for microphone permission, through PermissionRequester under a
 * BaseActivity and RxPermissions otherwise. Once permission is granted it runs the Gate check for
 * the topic's group and, if that passes, plays the pre-answer exit animation and then asks the
 * presenter for its empty state. The bound TopicDetailPresenter drives the panel back through the
 * PostPageView methods, chiefly showErrorCode, whose codes pick the visible container and its
 * state.
 */
package com.ellerio.quan.views;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.tools.AnsweredContainerHolder;
import com.ellerio.quan.views.tools.PreAnswerContainerHolder;
import com.ellerio.quan.views.tools.RecordingContainerHolder;

import app.checkin.PostPageView;
import app.checkin.TopicDetailPresenter;

import app.gate.Gate;

import record.RecordTipController;

import permission.PermissionRequester;
import permission.PermissionType;

import java.util.List;

public class AnswerView extends FrameLayout implements PostPageView {
    /**
     * Tip line above the panel; showMessage replaces its text and showProgress recolours it.
     */
    @BindView(R.id.tv_record_tip)
    TextView mTvRecordTip;
    @BindView(R.id.pre_answer_container)
    View mPreAnswerContainer;
    @BindView(R.id.recording_container)
    View mRecordingContainer;
    @BindView(R.id.answered_container)
    View mAnsweredContainer;

    @BindView(R.id.layout_answer_info)
    LinearLayout mLayoutAnswerInfo;

    /**
     * Its checked state is what isLoading reports.
     */
    @BindView(R.id.cb_free_answer)
    CheckBox mCbFreeAnswer;
    /**
     * Its checked state is what isActive reports.
     */
    @BindView(R.id.cb_silenced_answer)
    CheckBox mCbSilencedAnswer;

    private RecordTipController recordTipController;
    private PreAnswerContainerHolder preAnswerHolder;
    private RecordingContainerHolder recordingHolder;
    private AnsweredContainerHolder answeredHolder;

    private Context context;
    /**
     * Null until bindPresenter runs and again after unbindPresenter; the click handlers and
     * updateAnswerInfoVisibility dereference it, so it must be bound before the panel is used.
     */
    private TopicDetailPresenter presenter;
    /**
     * Fallback permission path, used only when no BaseActivity can be found from the context.
     */
    private RxPermissions permissions;
    private TopicActionHelper groupHelper;

    public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
    public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks the ids up in the
     * inflated layout, and the holders are built after binding because they receive the bound
     * views.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.view_answer_panel, this);
        ButterKnife.bind(this, this);
        this.context = context;
        recordTipController = new RecordTipController(mTvRecordTip);
        preAnswerHolder = new PreAnswerContainerHolder(mPreAnswerContainer);
        recordingHolder = new RecordingContainerHolder(mRecordingContainer);
        answeredHolder = new AnsweredContainerHolder(mAnsweredContainer);
        // The cast requires the host activity to be a FragmentActivity; any other activity type
        // fails here with a ClassCastException.
        permissions = new RxPermissions((FragmentActivity) ActivityUtils.findActivity(getContext()));
        groupHelper = TopicActionHelper.fromActivity(ActivityUtils.findActivity(getContext()));
        // Initial tip text; showMessage overwrites it later.
        mTvRecordTip.setText("有合伙人/嘉宾更擅长这个问题？不如 @ 他发表回答吧～");
    }

    @OnClick
    void ivRecordClick() {
        // Bound to the iv_record view by AnswerView_ViewBinding; both branches end in
        // checkGroupMembership when permission is granted and in a denial toast otherwise.
        BaseActivity activity = ActivityUtils.findBaseActivity(getContext());
        if (activity != null) {
            PermissionRequester.INSTANCE.request(activity, this::onRecordPermissionResult, PermissionType.RECORD_AUDIO);
        } else {
            permissions.request(Manifest.permission.RECORD_AUDIO).subscribe(this::onRecordPermissionRxResult, AnswerView::onPermissionError);
        }
    }

    private static void onPermissionError(Throwable e) throws Throwable {
    }

    private void onPublishRequest() {
        presenter.loadMore();
    }

    private void onGroupJoined() {
        presenter.showEmpty();
    }

    private void checkGroupMembership() {
        // Any exception while walking presenter, model and topic, such as a null link in the
        // chain, shows the group_not_found toast and leaves groupId null, so the method stops at
        // the next check.
        Long groupId = null;
        try {
            groupId = presenter.getModel().getTopic().getGroupId();
        } catch (Exception e) {
            ToastUtils2.postShortRes(R.string.group_not_found);
        }

        if (groupId == null) return;
        // Only a passing Gate check moves on; the tip is prepared first, and presenter.showEmpty
        // runs from the animation callback, after the exit animation.
        if (Gate.Companion.forGroup(this.getContext(), groupId).check()) {
            recordTipController.prepare();
            preAnswerHolder.playExitAnimation(this::onGroupJoined);
        }
    }

    private void refreshAnsweredView() {
        answeredHolder.show();
    }

    @OnClick
    void onActionClick(View v) {
        // Dispatches by view id for every action view the binding class wires here; ids that match
        // no case do nothing.
        switch (v.getId()) {
            case R.id.tv_neutral_action:
                // presenter.loadMore runs only if the user accepts the confirm dialog.
                groupHelper.showConfirm(R.string.answer_discard_recording_confirm, this::onPublishRequest);
                break;
            case R.id.faq_doublt:
                AlertDialogPlus alertDialogPlus = new AlertDialogPlus(context);
                alertDialogPlus.setTitle(context.getString(R.string.answer_faq_doubt_title));
                alertDialogPlus.setMessage(context.getString(R.string.answer_faq_doubt_message));
                alertDialogPlus.setPositiveButton(context.getString(R.string.got_it), AlertDialogPlus::dismiss);
                alertDialogPlus.show();
                break;
            case R.id.tv_empty_action:
                presenter.refreshComments();
                break;
            case R.id.btn_close:
                presenter.onBackPressed();
                break;

            case R.id.faq_missing:
                // The only branch that tolerates an unbound presenter; it returns without doing
                // anything.
                if (presenter == null) {
                    return;
                }
                presenter.showLoading();
                break;
            case R.id.tv_primary_action:
                presenter.showContent();
                break;
            case R.id.faq_why:
                AlertDialogPlus whyDialog = new AlertDialogPlus(context);
                whyDialog.setTitle(R.string.answer_faq_why_title);
                whyDialog.setMessage(R.string.answer_faq_why_message);
                whyDialog.setPositiveButton(context.getString(R.string.got_it), null);
                whyDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * reqEverSucceed alone decides the outcome; the granted and denied lists are not read.
     */
    private void onRecordPermissionResult(List granted, List denied, boolean reqEverSucceed) {
        if (reqEverSucceed) {
            checkGroupMembership();
        } else {
            ToastUtils2.postLongRes(R.string.record_permission_denied);
        }
    }

    private void onRecordPermissionRxResult(Boolean granted) throws Throwable {
        if (granted) {
            checkGroupMembership();
        } else {
            ToastUtils2.postLongRes(R.string.record_permission_denied);
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        switch (errorCode) {
            case 0:
                // The other two containers are hidden and every holder is reset before the
                // pre-answer container is shown, so no leftover state stays visible.
                ViewUtils.setVisibilityIfChanged(mAnsweredContainer, View.GONE);
                ViewUtils.setVisibilityIfChanged(mRecordingContainer, View.GONE);
                recordTipController.reset();
                preAnswerHolder.resetViews();
                answeredHolder.resetToIdle();
                recordingHolder.clearCancelled();
                ViewUtils.setVisibilityIfChanged(mPreAnswerContainer, View.VISIBLE);
                break;
            case 1:
                recordTipController.startRecording();
                recordingHolder.start();
                break;
            case 4:
                answeredHolder.setAnswerState(false);
                break;
            case 3:
                answeredHolder.setAnswerState(true);
                break;
            case 2:
                // answeredHolder.show runs through the callback handed to dismiss rather than
                // straight away.
                recordingHolder.dismiss(this::refreshAnsweredView);
                break;
            case 5:
                answeredHolder.resetToIdle();
                break;
        }

    }



    @Override
    public void showProgress(int progress) {
        // Exactly one value, 2, selects the second tip colour; any other progress value, including
        // 0 or negatives, gets the first.
        if (progress != 2) {
            mTvRecordTip.setTextColor(0xFFB3B3B3);
        } else {
            mTvRecordTip.setTextColor(0xFFFF620D);
        }

    }

    @Override
    public void showMessage(String msg) {
        mTvRecordTip.setText(msg);
    }


    @Override
    public void unbindPresenter() {
        presenter = null;
    }

    @Override
    public void bindPresenter(TopicDetailPresenter p) {
        presenter = p;
    }

    @Override
    public void close() {
        // Assumes the context resolves to an activity; it finishes that host activity rather than
        // just hiding the view.
        ActivityUtils.findActivity(getContext()).finish();
    }

    @Override
    public boolean isLoading() {
        return mCbFreeAnswer.isChecked();
    }

    @Override
    public boolean isActive() {
        return mCbSilencedAnswer.isChecked();
    }

    public void updateAnswerInfoVisibility() {
        // The cast requires the presenter's topic to be a QATopic.
        QATopic topic = (QATopic) presenter.getModel().getTopic();
        // A null fee counts as no fee, as does zero or a negative amount.
        boolean hasFee = topic.getQuestion().getFeeAmount() != null && topic.getQuestion().getFeeAmount() > 0;
        boolean isOvertime = topic.getQuestion().isExpired();
        // Visible only for a paid, unexpired question: a fee of 5 that has not expired shows it,
        // while a fee of 0, a null fee or an expired fee of 5 hides it.
        ViewUtils.setVisibilityIfChanged(mLayoutAnswerInfo, (!hasFee || isOvertime) ? GONE : VISIBLE);
    }

    @Override
    public TopicDetailPresenter getPresenter() {
        return this.presenter;
    }
}
