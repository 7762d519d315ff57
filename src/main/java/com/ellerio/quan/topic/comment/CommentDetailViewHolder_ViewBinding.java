/*
 * Generated ButterKnife binding that assigns each @BindView field of CommentDetailViewHolder from
 * the item view and routes clicks on six views to the holder's click method. The constructor runs
 * once per holder and wires fields and listeners in layout-id order. unbind reverses it by nulling
 * the holder's fields and removing the click listeners, and it may be called only once.
 */
package com.ellerio.quan.topic.comment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import butterknife.internal.Utils;

public class CommentDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also marks this binding as spent.
     */
    private CommentDetailViewHolder target;

    /**
     * Each clickable view is kept so unbind can remove its listener after the holder's fields are
     * nulled.
     */
    private View avatarView;

    private View userNameView;

    private View likeCountView;

    private View timeView;

    private View imageView;

    private View fileView;

    @UiThread
    public CommentDetailViewHolder_ViewBinding(final CommentDetailViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the field name when the id is absent from the layout, so a
        // layout missing any bound id fails at construction.
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mSdvAvatar' and method 'click'");
        // castView checks the view against the declared type and fails with the field name on a
        // mismatch.
        target.mSdvAvatar = Utils.castView(view, R.id.iv_icon, "field 'mSdvAvatar'",
                ForegroundSimpleDraweeView.class);
        avatarView = view;
        // The debouncing listener ignores further clicks until its re-enable is posted back to the
        // main thread, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Views that are only bound, not clicked, are fetched without keeping a reference here.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mSticky = Utils.findRequiredView(source, R.id.sticky, "field 'mSticky'");
        view = Utils.findRequiredView(source, R.id.text_user_name, "field 'mTvUserName' and method 'click'");
        target.mTvUserName = Utils.castView(view, R.id.text_user_name, "field 'mTvUserName'",
                TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvRewardNum = Utils.findRequiredViewAsType(source, R.id.comment_reward_num, "field 'mTvRewardNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_like_count, "field 'mLikeCount' and method 'click'");
        target.mLikeCount = Utils.castView(view, R.id.comment_like_count,
                "field 'mLikeCount'", TextView.class);
        likeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_time, "field 'mTvTime' and method 'click'");
        target.mTvTime = Utils.castView(view, R.id.text_time, "field 'mTvTime'",
                TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'mTvLocation'", TextView.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mTvCommentContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'click'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'",
                SimpleDraweeView.class);
        imageView = view;
        // This listener lasts only until the holder's bindImages sets its own on mIvImage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGifFlag = Utils.findRequiredViewAsType(source, R.id.gif_flag, "field 'mGifFlag'", ImageView.class);
        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.text_file, "field 'mFileView' and method 'click'");
        target.mFileView = Utils.castView(view, R.id.text_file,
                "field 'mFileView'", FileView2.class);
        fileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.activeMemberText = Utils.findRequiredViewAsType(source, R.id.active_tag, "field 'activeMemberText'", ShapeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailViewHolder target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvAvatar = null;
        target.mDivider = null;
        target.mSticky = null;
        target.mTvUserName = null;
        target.mTvRewardNum = null;
        target.mLikeCount = null;
        target.mTvTime = null;
        target.mTvLocation = null;
        target.mTvCommentContent = null;
        target.mIvImage = null;
        target.mGifFlag = null;
        target.mImageContainer = null;
        target.mFileView = null;
        target.activeMemberText = null;

        // Removes whatever listener each view holds at this point, including one the holder set
        // later.
        avatarView.setOnClickListener(null);
        avatarView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        fileView.setOnClickListener(null);
        fileView = null;
    }
}
