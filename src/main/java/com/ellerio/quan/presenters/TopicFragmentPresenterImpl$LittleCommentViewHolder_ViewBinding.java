/*
 * Binds one reply row in a comment's nested list by filling six fields of a
 * LittleCommentViewHolder from the source view. Taps on the image, the like count and the file
 * view are sent to the holder's click method. Those three views are also kept in fields so that
 * unbind can remove their listeners after it nulls the holder's fields.
 */
package com.ellerio.quan.presenters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;

public class TopicFragmentPresenterImpl$LittleCommentViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills; unbind sets it back to null.
     */
    private TopicFragmentPresenterImpl.LittleCommentViewHolder target;

    /**
     * Only these three views get listeners from the binding, so only these three are kept.
     */
    private View sdvImageView;
    private View likeCountView;
    private View fvFileView;

    public TopicFragmentPresenterImpl$LittleCommentViewHolder_ViewBinding(
            final TopicFragmentPresenterImpl.LittleCommentViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        // tv_comment_owner is bound to mTvComment. The holder fills that view with the author, the
        // reply target and the text together, not only the owner's name.
        target.mTvComment = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_owner,
                "field 'mTvComment'",
                TextView.class
        );
        // The lookup throws an IllegalStateException that names the field when the layout lacks
        // the id or the view has another type.
        target.mTvRewardCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_reward_num,
                "field 'mTvRewardCount'",
                TextView.class
        );
        view = Utils.findRequiredView(
                source,
                R.id.sdv_image,
                "field 'mSdvImage' and method 'click'"
        );
        target.mSdvImage = Utils.castView(
                view,
                R.id.sdv_image,
                "field 'mSdvImage'",
                SimpleDraweeView.class
        );
        sdvImageView = view;
        // Taps reach the holder's click method, which opens the reply's images for this id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.click(view);
                    }
                }
        );
        // The container's click and long-click listeners are set in the holder's constructor, not
        // here, so unbind leaves them in place.
        target.mLlContainer = Utils.findRequiredViewAsType(
                source,
                R.id.ll_container,
                "field 'mLlContainer'",
                LinearLayout.class
        );
        view = Utils.findRequiredView(
                source,
                R.id.tv_comment_like_count,
                "field 'mTvCommentLikeCount' and method 'click'"
        );
        target.mTvCommentLikeCount = Utils.castView(
                view,
                R.id.tv_comment_like_count,
                "field 'mTvCommentLikeCount'",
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
    }

    /**
     * Nulls target first, then the six holder fields, then detaches and drops the three stored
     * listeners.
     */
    @Override
    public void unbind() {
        TopicFragmentPresenterImpl.LittleCommentViewHolder target = this.target;
        this.target = null;

        target.mTvComment = null;
        target.mTvRewardCount = null;
        target.mSdvImage = null;
        target.mLlContainer = null;
        target.mTvCommentLikeCount = null;
        target.mFileView = null;

        sdvImageView.setOnClickListener(null);
        sdvImageView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        fvFileView.setOnClickListener(null);
        fvFileView = null;
    }

}
