/*
 * Binds the views of a GroupPreviewActivity layout to that activity's fields and wires the join
 * button's click handler. The constructor looks up each view by id under the given root and stores
 * it on the target, failing if a required view is missing or has the wrong type. unbind() reverses
 * this once by nulling every field and detaching the join button listener.
 */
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

import butterknife.internal.Utils;

public class GroupPreviewActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind() so the fields can be cleared. A null value marks the binding as already
     * released.
     */
    private GroupPreviewActivity target;
    /**
     * Kept separately from target.mJoinButton so unbind() can still reach the view to remove its
     * click listener.
     */
    private View joinButtonView;

    @UiThread
    public GroupPreviewActivity_ViewBinding(final GroupPreviewActivity target, View source) {
        this.target = target;

        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview_group_preview, "field 'mMultiStateView'", MultiStateView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
        target.mTopicsRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_group_preview, "field 'mTopicsRecyclerView'", RecyclerView.class);
        target.mPaymentInfoView = Utils.findRequiredView(source, R.id.payment_info_group_preview, "field 'mPaymentInfoView'");
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_group_preview, "field 'mPriceTextView'", TextView.class);
        target.mSubPriceTextView = Utils.findRequiredViewAsType(source, R.id.sub_price_group_preview, "field 'mSubPriceTextView'", TextView.class);
        target.mExpiresTextView = Utils.findRequiredViewAsType(source, R.id.expires_group_preview, "field 'mExpiresTextView'", TextView.class);
        // The join button is fetched once as a plain View, cast to TextView for the field, and
        // also kept as the listener host.
        View view = Utils.findRequiredView(source, R.id.join_button_group_preview, "field 'mJoinButton' and method 'onClickViews'");
        target.mJoinButton = Utils.castView(view, R.id.join_button_group_preview, "field 'mJoinButton'", TextView.class);
        joinButtonView = view;
        // The debouncing listener drops rapid repeated taps, then forwards the accepted click to
        // the activity's onClickViews.
        joinButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_group_preview, "field 'mBanner'", SimpleDraweeView.class);
        target.mCouponInfoTextView = Utils.findRequiredViewAsType(source, R.id.coupon_info_group_preview, "field 'mCouponInfoTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupPreviewActivity target = this.target;
        // A second unbind() fails here because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultiStateView = null;
        target.mToolbar = null;
        target.mTopicsRecyclerView = null;
        target.mPaymentInfoView = null;
        target.mPriceTextView = null;
        target.mSubPriceTextView = null;
        target.mExpiresTextView = null;
        target.mJoinButton = null;
        target.mBanner = null;
        target.mCouponInfoTextView = null;

        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
    }
}
