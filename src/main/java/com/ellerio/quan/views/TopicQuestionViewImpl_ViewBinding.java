/*
 * Butter Knife binding for TopicQuestionViewImpl. It looks up each bound id in the source view,
 * casts the view into the matching field of the target, and attaches debounced listeners that
 * forward avatar, name and operation-button clicks to target.onClick. The three clicked views are
 * also kept here, so unbind can remove their listeners after the target's fields are nulled. Each
 * lookup throws if its id is missing or the view has the wrong type, naming the quoted description
 * in the message.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class TopicQuestionViewImpl_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a non-null value means the bindings are live.
     */
    private TopicQuestionViewImpl target;

    private View avatarView;

    private View userNameView;

    private View operationBtnView;

    @UiThread
    public TopicQuestionViewImpl_ViewBinding(TopicQuestionViewImpl target, View source) {
        this.target = target;

        View view;
        // This view fills a field and also receives the click listener, so it is looked up once
        // with a description naming both.
        view = Utils.findRequiredView(source, R.id.id_topic_content_view_user_avatar_btn, "field 'mAvatarView' and method 'onClick'");
        target.mAvatarView = Utils.castView(view, R.id.id_topic_content_view_user_avatar_btn, "field 'mAvatarView'", SimpleDraweeView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_topic_content_view_user_name_btn, "field 'mUserNameView' and method 'onClick'");
        target.mUserNameView = Utils.castView(view, R.id.id_topic_content_view_user_name_btn, "field 'mUserNameView'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields typed as plain View use findRequiredView. Typed fields use
        // findRequiredViewAsType, which casts after the lookup.
        target.mGroupOwnerMark = Utils.findRequiredViewAsType(source, R.id.tag_group_owner, "field 'mGroupOwnerMark'", TextView.class);
        target.mGuestMark = Utils.findRequiredView(source, R.id.tag_guest, "field 'mGuestMark'");
        target.llIgnore = Utils.findRequiredView(source, R.id.ll_ignore, "field 'llIgnore'");
        target.llQuestionerInfo = Utils.findRequiredView(source, R.id.ll_questioner_info, "field 'llQuestionerInfo'");
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_text_tv, "field 'mTextView'", TextView.class);
        target.mAskWhoTextView = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_ask_who_textView, "field 'mAskWhoTextView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_timestamp_tv, "field 'mTimeView'", TextView.class);
        target.tvQuestionerJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_questioner_join_time, "field 'tvQuestionerJoinTime'", TextView.class);
        target.tvQuestionerAskTimes = Utils.findRequiredViewAsType(source, R.id.tv_questioner_ask_times, "field 'tvQuestionerAskTimes'", TextView.class);
        target.mCrownView = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_owner_crown, "field 'mCrownView'", ImageView.class);
        target.mIgnore = Utils.findRequiredView(source, R.id.id_ignore, "field 'mIgnore'");
        target.mIgnoreTips = Utils.findRequiredView(source, R.id.id_ignore_tips, "field 'mIgnoreTips'");
        target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_content_rl, "field 'mTopicContent'", RelativeLayout.class);
        target.mImages = Utils.findRequiredViewAsType(source, R.id.id_topic_content_view_images, "field 'mImages'", ImagesInTopicView.class);
        view = Utils.findRequiredView(source, R.id.id_topic_preview_operation_btn, "field 'mOperationBtn' and method 'onClick'");
        target.mOperationBtn = Utils.castView(view, R.id.id_topic_preview_operation_btn, "field 'mOperationBtn'", ImageButton.class);
        operationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable after the field is cleared, so its view fields
        // can still be nulled. Calling unbind a second time throws.
        TopicQuestionViewImpl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mUserNameView = null;
        target.mGroupOwnerMark = null;
        target.mGuestMark = null;
        target.llIgnore = null;
        target.llQuestionerInfo = null;
        target.mTextView = null;
        target.mAskWhoTextView = null;
        target.mTimeView = null;
        target.tvQuestionerJoinTime = null;
        target.tvQuestionerAskTimes = null;
        target.mCrownView = null;
        target.mIgnore = null;
        target.mIgnoreTips = null;
        target.mTopicContent = null;
        target.mImages = null;
        target.mOperationBtn = null;

        // Listeners are removed through the kept views, because the target's fields are already
        // null at this point.
        avatarView.setOnClickListener(null);
        avatarView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        operationBtnView.setOnClickListener(null);
        operationBtnView = null;
    }
}
