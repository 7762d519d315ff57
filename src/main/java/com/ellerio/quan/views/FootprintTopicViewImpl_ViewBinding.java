/*
 * Connects a FootprintTopicViewImpl to the views in its inflated layout for ButterKnife. The
 * constructor assigns each bound field and attaches click listeners, and unbind reverses both.
 * Every lookup is required, so a missing id or a view of the wrong type fails during construction
 * with a message naming the field. The like, comment, share and private-answer views all call the
 * one onClick method, which tells them apart by id; the group name calls clickGroupName and the
 * content area calls clickContent.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

import butterknife.internal.Utils;

public class FootprintTopicViewImpl_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also marks whether the bindings are
     * still active.
     */
    private FootprintTopicViewImpl target;

    /**
     * Views that get listeners are kept in these fields so unbind can detach them.
     */
    private View likeView;

    private View groupNameView;

    private View commentView;

    private View contentView;

    private View shareView;

    private View privateAnswerView;

    @UiThread
    public FootprintTopicViewImpl_ViewBinding(FootprintTopicViewImpl target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener.
        View view;
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.v_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
        target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'mVideoImage'", SimpleDraweeView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_like, "field 'mLikeBtn' and method 'onClick'");
        target.mLikeBtn = Utils.castView(view, R.id.btn_like, "field 'mLikeBtn'", IconButton.class);
        likeView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before passing the
        // click to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mCommentBtn' and method 'onClick'");
        target.mCommentBtn = Utils.castView(view, R.id.btn_comment, "field 'mCommentBtn'", IconButton.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mActionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'mActionsContainer'", LinearLayout.class);
        target.mDividerLine = Utils.findRequiredView(source, R.id.divider, "field 'mDividerLine'");
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareBtn' and method 'onClick'");
        target.mShareBtn = Utils.castView(view, R.id.btn_share, "field 'mShareBtn'", IconButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'mTopicDescription'", TextView.class);
        target.mEssenceMark = Utils.findRequiredViewAsType(source, R.id.tv_essence_mark, "field 'mEssenceMark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'mGroupNameTextView' and method 'clickGroupName'");
        target.mGroupNameTextView = Utils.castView(view, R.id.tv_group_name, "field 'mGroupNameTextView'", TextView.class);
        groupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupName();
            }
        });
        target.mLock = Utils.findRequiredView(source, R.id.iv_lock, "field 'mLock'");
        view = Utils.findRequiredView(source, R.id.iv_private_answer, "field 'mPrivateAnswer' and method 'onClick'");
        // No cast here, because the field is a plain View.
        target.mPrivateAnswer = view;
        privateAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconView'", ResizeableSimpleDraweeView.class);
        // The content area gets a listener but has no field on the target, so only contentView
        // keeps it.
        view = Utils.findRequiredView(source, R.id.cl_content, "method 'clickContent'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FootprintTopicViewImpl target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset to null, so the target cannot update its
        // views after unbind.
        target.mAvatarView = null;
        target.mVideoImage = null;
        target.mTextView = null;
        target.mTimeView = null;
        target.mLikeBtn = null;
        target.mCommentBtn = null;
        target.mActionsContainer = null;
        target.mDividerLine = null;
        target.mShareBtn = null;
        target.mTopicDescription = null;
        target.mEssenceMark = null;
        target.mGroupNameTextView = null;
        target.mLock = null;
        target.mPrivateAnswer = null;
        target.mIconView = null;

        // Each listener refers to the target, so removing it ends the child view's link back to
        // the card.
        likeView.setOnClickListener(null);
        likeView = null;
        groupNameView.setOnClickListener(null);
        groupNameView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        privateAnswerView.setOnClickListener(null);
        privateAnswerView = null;
    }
}
