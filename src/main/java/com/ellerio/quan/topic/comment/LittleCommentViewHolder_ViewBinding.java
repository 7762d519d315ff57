/*
 * Binds LittleCommentViewHolder's fields by view id and wires three clickable views to its click
 * method, then undoes this in unbind. The constructor looks up each required view in source, casts
 * it to the field type, and keeps the clickable ones so unbind can remove their listeners. Each
 * listener is a DebouncingOnClickListener that forwards the view to target.click. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.ellerio.quan.topic.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;

import butterknife.internal.Utils;

public class LittleCommentViewHolder_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; that null is how a repeated unbind is detected.
	 */
	private LittleCommentViewHolder target;

	/**
	 * These three fields are kept only so unbind can remove their click listeners.
	 */
	private View imageClickView;
	private View likeClickView;
	private View fileClickView;

	@UiThread
	public LittleCommentViewHolder_ViewBinding(LittleCommentViewHolder target,
			View source) {
		this.target = target;

		// Throws when the id is missing or the view has the wrong type; the quoted text names the
		// field in that error message.
		target.mTvComment = Utils.findRequiredViewAsType(source,
				R.id.tv_comment, "field 'mTvComment'", TextView.class);
		target.mTvLocation = Utils.findRequiredViewAsType(source,
				R.id.tv_location, "field 'mTvLocation'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source,
				R.id.tv_time, "field 'mTvTime'", TextView.class);
		target.mTvRewardCount = Utils.findRequiredViewAsType(source,
				R.id.tv_reward_count, "field 'mTvRewardCount'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.sdv_image,
				"field 'mSdvImage' and method 'click'");
		target.mSdvImage = Utils.castView(view, R.id.sdv_image, "field 'mSdvImage'",
				SimpleDraweeView.class);
		imageClickView = view;
		// Butter Knife's debouncing listener drops repeated clicks that come in rapid succession
		// before forwarding to target.click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		// The divider has no click handler and no cast, so the plain lookup is enough.
		target.mDivider = Utils.findRequiredView(source,
				R.id.divider, "field 'mDivider'");
		target.mLlContainer = Utils.findRequiredViewAsType(source,
				R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_comment_like_count,
				"field 'mTvCommentLikeCount' and method 'click'");
		target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count,
				"field 'mTvCommentLikeCount'", TextView.class);
		likeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.file_view,
				"field 'mFileView' and method 'click'");
		target.mFileView = Utils.castView(view, R.id.file_view, "field 'mFileView'",
				FileView2.class);
		fileClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A local copy lets the fields below be cleared after the guard has already nulled
		// this.target.
		LittleCommentViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvComment = null;
		target.mTvLocation = null;
		target.mTvTime = null;
		target.mTvRewardCount = null;
		target.mSdvImage = null;
		target.mDivider = null;
		target.mLlContainer = null;
		target.mTvCommentLikeCount = null;
		target.mFileView = null;

		// Removing the listeners stops the views from keeping the holder reachable through their
		// anonymous listeners.
		imageClickView.setOnClickListener(null);
		imageClickView = null;
		likeClickView.setOnClickListener(null);
		likeClickView = null;
		fileClickView.setOnClickListener(null);
		fileClickView = null;
	}
}
