/*
 * Connects the dialog's annotated fields and click methods to the views of its layout and later
 * detaches them. The constructor looks up each view by id, stores the typed reference in the
 * dialog and keeps the clickable views so that unbind can remove their listeners. unbind clears
 * all of this once and throws if it is called again.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class SimpleBottomSheetDialog_ViewBinding implements Unbinder {
    private SimpleBottomSheetDialog target;

    private View buttonView;
    private View ignoreView;
    private View likeView;
    private View unlikeView;

    public SimpleBottomSheetDialog_ViewBinding(final SimpleBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field and methods when the id is
        // absent, so every bound id must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore', method 'ratingClick', and method 'click'");
        target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
        ignoreView = view;
        // One listener serves both annotated methods for this view: ratingClick runs before click,
        // and each returns early when its own listener is null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ratingClick(p0);
                target.click(p0);
            }
        });
        target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'click'");
        target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLLRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'mLLRating'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_like, "method 'ratingClick'");
        likeView = view;
        // Like and unlike forward only to ratingClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ratingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unlike, "method 'ratingClick'");
        unlikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ratingClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind reaches the null check and throws instead of
        // touching views that are already cleared.
        SimpleBottomSheetDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvIgnore = null;
        target.mIvNotify = null;
        target.mTvTitle = null;
        target.mTvDescription = null;
        target.mTvBtn = null;
        target.mLLRating = null;

        // Removing the listeners stops these views from holding the anonymous listener classes,
        // which reference the dialog.
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        unlikeView.setOnClickListener(null);
        unlikeView = null;
    }
}
