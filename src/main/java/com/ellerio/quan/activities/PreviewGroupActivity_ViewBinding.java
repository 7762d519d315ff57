/*
 * Binds the preview activity's views by id when constructed and clears them on unbind; the join
 * button is the only view given a click listener, and that listener forwards to onClickViews.
 */
package com.ellerio.quan.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public class PreviewGroupActivity_ViewBinding implements Unbinder {
    private PreviewGroupActivity activity;
    private View joinView;

    /**
     * Each lookup is required, so a layout missing one of these ids fails here instead of leaving
     * a null field.
     */
    public PreviewGroupActivity_ViewBinding(final PreviewGroupActivity activity, View source) {
        this.activity = activity;

        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
        activity.mTopicsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topics, "field 'mTopicsRecyclerView'", RecyclerView.class);
        activity.mPaymentInfoView = Utils.findRequiredView(source, R.id.v_payment_info, "field 'mPaymentInfoView'");
        activity.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTextView'", TextView.class);
        activity.mExpiresTextView = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'mExpiresTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.v_join, "field 'mJoinButton' and method 'onClickViews'");
        // The join view is also kept in joinView so unbind can detach its listener.
        activity.mJoinButton = Utils.castView(view, R.id.v_join, "field 'mJoinButton'", TextView.class);
        joinView = view;
        // The debouncing listener drops taps that follow too closely on another, which limits
        // repeated join attempts.
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickViews(v);
            }
        });
    }

    /**
     * A second call throws because activity is nulled at the end; the listener is removed before
     * the view reference is dropped.
     */
    @Override
    public void unbind() {
        PreviewGroupActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mTopicsRecyclerView = null;
        target.mExpiresTextView = null;
        target.mPriceTextView = null;
        target.mPaymentInfoView = null;
        target.mJoinButton = null;

        joinView.setOnClickListener(null);
        joinView = null;

        activity = null;
    }
}
