/*
 * Connects the views of one comment row to the fields of a CommentDetailViewHolder and sends taps
 * on seven of those views to the holder's click method. The constructor looks up each id in the
 * source view, casts it to the field's type and writes it into the holder. It also keeps the seven
 * clickable views in private fields so that unbind can later detach their listeners. The binding
 * has to be built before any of the holder's fields are read, and unbind can run only once per
 * binding.
 */
package com.ellerio.quan.presenters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public class TopicFragmentPresenterImpl$CommentDetailViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private TopicFragmentPresenterImpl.CommentDetailViewHolder target;

    /**
     * Views that were given a click listener, one field per clickable id. They are kept only so
     * unbind can detach those listeners after clearing the holder's fields.
     */
    private View sdvAvatarView;
    private View tvUserNameView;
    private View likeCountView;
    private View tvTimeView;
    private View ivImageView;
    private View fvFileView;
    private View rvLittleCommentsView;

    public TopicFragmentPresenterImpl$CommentDetailViewHolder_ViewBinding(
            final TopicFragmentPresenterImpl.CommentDetailViewHolder target,
            View source
    ) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, cast into the holder field
        // and then given its listener.
        View view;
        // findRequiredView throws an IllegalStateException that names this field and method when
        // the layout has no such id. A layout change therefore fails when the row is bound rather
        // than later as a null field.
        view = Utils.findRequiredView(
                source,
                R.id.sdv_avatar,
                "field 'mSdvAvatar' and method 'click'"
        );
        // The cast checks that the found view is a ForegroundSimpleDraweeView. A layout that uses
        // another type fails here, and the message names the field.
        target.mSdvAvatar = Utils.castView(
                view,
                R.id.sdv_avatar,
                "field 'mSdvAvatar'",
                ForegroundSimpleDraweeView.class
        );
        sdvAvatarView = view;
        // Every listener forwards to the holder's single click method, which switches on the view
        // id. The debouncing listener ignores taps that follow one another too quickly.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        view = Utils.findRequiredView(
                source,
                R.id.tv_user_name,
                "field 'mTvUserName' and method 'click'"
        );
        target.mTvUserName = Utils.castView(
                view,
                R.id.tv_user_name,
                "field 'mTvUserName'",
                TextView.class
        );
        tvUserNameView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        // The reward count, content text, gif flag and image container are typed field lookups
        // with no listener. For that reason they have no entry in unbind's listener cleanup.
        target.mTvRewardNum = Utils.findRequiredViewAsType(
                source,
                R.id.tv_reward_num,
                "field 'mTvRewardNum'",
                TextView.class
        );
        view = Utils.findRequiredView(
                source,
                R.id.like_count,
                "field 'mLikeCount' and method 'click'"
        );
        target.mLikeCount = Utils.castView(
                view,
                R.id.like_count,
                "field 'mLikeCount'",
                TextView.class
        );
        likeCountView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        view = Utils.findRequiredView(
                source,
                R.id.tv_time,
                "field 'mTvTime' and method 'click'"
        );
        target.mTvTime = Utils.castView(
                view,
                R.id.tv_time,
                "field 'mTvTime'",
                TextView.class
        );
        tvTimeView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        target.mTvCommentContent = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_content,
                "field 'mTvCommentContent'",
                TextView.class
        );
        // This listener does not last: CommentDetailViewHolder.bindImage later sets its own click
        // listener on this same view, which replaces the one installed here.
        view = Utils.findRequiredView(
                source,
                R.id.iv_image,
                "field 'mIvImage' and method 'click'"
        );
        target.mIvImage = Utils.castView(
                view,
                R.id.iv_image,
                "field 'mIvImage'",
                SimpleDraweeView.class
        );
        ivImageView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        target.mGifFlag = Utils.findRequiredViewAsType(
                source,
                R.id.iv_gif_flag,
                "field 'mGifFlag'",
                ImageView.class
        );
        target.mImageContainer = Utils.findRequiredViewAsType(
                source,
                R.id.fl_image_container,
                "field 'mImageContainer'",
                FrameLayout.class
        );
        view = Utils.findRequiredView(
                source,
                R.id.fv_file,
                "field 'mFileView' and method 'click'"
        );
        target.mFileView = Utils.castView(
                view,
                R.id.fv_file,
                "field 'mFileView'",
                FileView2.class
        );
        fvFileView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        // A tap on the reply list reaches click, but click has no case for this id. It only passes
        // through the null and readiness checks there.
        view = Utils.findRequiredView(
                source,
                R.id.rv_little_comments,
                "field 'mRvLittleComments' and method 'click'"
        );
        target.mRvLittleComments = Utils.castView(
                view,
                R.id.rv_little_comments,
                "field 'mRvLittleComments'",
                RecyclerView.class
        );
        rvLittleCommentsView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
    }

    /**
     * Clears every holder field and then detaches each stored listener, so that neither the holder
     * nor the row views keep referring to one another. A second call finds target already null and
     * throws an IllegalStateException.
     */
    @Override
    public void unbind() {
        TopicFragmentPresenterImpl.CommentDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Eleven fields are cleared here, but only seven of them had listeners, so the listener
        // block below handles those seven alone.
        target.mSdvAvatar = null;
        target.mTvUserName = null;
        target.mTvRewardNum = null;
        target.mLikeCount = null;
        target.mTvTime = null;
        target.mTvCommentContent = null;
        target.mIvImage = null;
        target.mGifFlag = null;
        target.mImageContainer = null;
        target.mFileView = null;
        target.mRvLittleComments = null;

        sdvAvatarView.setOnClickListener(null);
        sdvAvatarView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        fvFileView.setOnClickListener(null);
        fvFileView = null;
        rvLittleCommentsView.setOnClickListener(null);
        rvLittleCommentsView = null;
    }

}
