package com.ellerio.quan.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import d.b_2;

/**
 * Binds GroupPreviewActivity's view fields from the given source view and routes join button
 * clicks to onClickViews.
 */
public class GroupPreviewActivity_ViewBinding implements Unbinder {

    private GroupPreviewActivity target;
    private View joinButtonView;

    @UiThread
    public GroupPreviewActivity_ViewBinding(final GroupPreviewActivity target, View source) {
        this.target = target;

        target.mMultiStateView = b_2.c(source, R.id.multistateview_group_preview, "field 'mMultiStateView'", MultiStateView.class);
        target.mToolbar = b_2.c(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
        target.mTopicsRecyclerView = b_2.c(source, R.id.topic_group_preview, "field 'mTopicsRecyclerView'", RecyclerView.class);
        target.mPaymentInfoView = b_2.b(source, R.id.payment_info_group_preview, "field 'mPaymentInfoView'");
        target.mPriceTextView = b_2.c(source, R.id.price_group_preview, "field 'mPriceTextView'", TextView.class);
        target.mSubPriceTextView = b_2.c(source, R.id.sub_price_group_preview, "field 'mSubPriceTextView'", TextView.class);
        target.mExpiresTextView = b_2.c(source, R.id.expires_group_preview, "field 'mExpiresTextView'", TextView.class);
        // The join button is looked up once and used both as the mJoinButton field and as the
        // click source, so the description names both.
        View view = b_2.b(source, R.id.join_button_group_preview, "field 'mJoinButton' and method 'onClickViews'");
        target.mJoinButton = b_2.a(view, R.id.join_button_group_preview, "field 'mJoinButton'", TextView.class);
        joinButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
        // rapid double tap reaches onClickViews once.
        joinButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        target.mBanner = b_2.c(source, R.id.banner_group_preview, "field 'mBanner'", SimpleDraweeView.class);
        target.mCouponInfoTextView = b_2.c(source, R.id.coupon_info_group_preview, "field 'mCouponInfoTextView'", TextView.class);
    }
}
