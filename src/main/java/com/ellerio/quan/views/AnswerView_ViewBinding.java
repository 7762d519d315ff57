/*
 * Connects AnswerView to its inflated layout. The constructor stores each required view in the
 * matching AnswerView field and attaches debouncing click listeners that forward to ivRecordClick
 * or onActionClick. unbind reverses this by clearing the fields, removing the listeners and
 * dropping every view reference. It can run only once, because a second call finds target already
 * null and throws.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class AnswerView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private AnswerView target;

    /**
     * The recording container, kept here as well as in mRecordingContainer so that unbind can
     * remove its click listener.
     */
    private View recordingView;
    /**
     * actionView1 to actionView7 hold tv_primary_action, tv_empty_action, tv_neutral_action,
     * btn_close, faq_missing, faq_why and faq_doublt, in that order, all forwarding to
     * onActionClick.
     */
    private View actionView1;
    private View actionView2;
    private View actionView3;
    private View actionView4;
    private View actionView5;
    private View actionView6;
    private View actionView7;
    /**
     * The iv_record view, bound only as a click target with no AnswerView field.
     */
    private View recordView;


    @UiThread
    public AnswerView_ViewBinding(AnswerView target, View view) {
        this.target = target;

        // Each required lookup fails with an exception naming the given description if the id is
        // absent from the layout, so a missing view surfaces at bind time and not later as a null
        // field.
        target.mTvRecordTip = Utils.findRequiredViewAsType(view, R.id.tv_record_tip, "field 'mTvRecordTip'", TextView.class);
        target.mPreAnswerContainer = Utils.findRequiredView(view, R.id.pre_answer_container, "field 'mPreAnswerContainer'");
        // The recording container serves both as a field and as a click target; clicks pass the
        // container itself to onActionClick.
        recordingView = target.mRecordingContainer = Utils.findRequiredView(view, R.id.recording_container, "field 'mRecordingContainer' and method 'onActionClick'");
        // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
        // double tap reaches the handler once.
        recordingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        target.mAnsweredContainer = Utils.findRequiredView(view, R.id.answered_container, "field 'mAnsweredContainer'");
        target.mLayoutAnswerInfo = Utils.findRequiredViewAsType(view, R.id.layout_answer_info, "field 'mLayoutAnswerInfo'", LinearLayout.class);
        target.mCbFreeAnswer = Utils.findRequiredViewAsType(view, R.id.cb_free_answer, "field 'mCbFreeAnswer'", CheckBox.class);
        target.mCbSilencedAnswer = Utils.findRequiredViewAsType(view, R.id.cb_silenced_answer, "field 'mCbSilencedAnswer'", CheckBox.class);

        // Taps here start the permission request in ivRecordClick.
        recordView = Utils.findRequiredView(view, R.id.iv_record, "method 'ivRecordClick'");
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivRecordClick();
            }
        });

        actionView1 = Utils.findRequiredView(view, R.id.tv_primary_action, "method 'onActionClick'");
        actionView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView2 = Utils.findRequiredView(view, R.id.tv_empty_action, "method 'onActionClick'");
        actionView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView3 = Utils.findRequiredView(view, R.id.tv_neutral_action, "method 'onActionClick'");
        actionView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView4 = Utils.findRequiredView(view, R.id.btn_close, "method 'onActionClick'");
        actionView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView5 = Utils.findRequiredView(view, R.id.faq_missing, "method 'onActionClick'");
        actionView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView6 = Utils.findRequiredView(view, R.id.faq_why, "method 'onActionClick'");
        actionView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        actionView7 = Utils.findRequiredView(view, R.id.faq_doublt, "method 'onActionClick'");
        actionView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });

    }


    @Override
    @CallSuper
    public void unbind() {
        AnswerView target = this.target;
        // Guards against a second unbind, which would otherwise pass silently and hide a lifecycle
        // mistake.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own target is cleared before the fields, so even if a later step throws,
        // another call still reports the cleared state.
        this.target = null;

        target.mTvRecordTip = null;
        target.mPreAnswerContainer = null;
        target.mRecordingContainer = null;
        target.mAnsweredContainer = null;
        target.mLayoutAnswerInfo = null;
        target.mCbFreeAnswer = null;
        target.mCbSilencedAnswer = null;
        // Each listener is removed before the view reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the AnswerView reachable from the
        // views.
        recordingView.setOnClickListener(null);
        recordingView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        actionView1.setOnClickListener(null);
        actionView1 = null;
        actionView2.setOnClickListener(null);
        actionView2 = null;
        actionView3.setOnClickListener(null);
        actionView3 = null;
        actionView4.setOnClickListener(null);
        actionView4 = null;
        actionView5.setOnClickListener(null);
        actionView5 = null;
        actionView6.setOnClickListener(null);
        actionView6 = null;
        actionView7.setOnClickListener(null);
        actionView7 = null;

    }
}
