/*
 * Connects SelectTimeRangeActivity's views to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up the begin-time label, the end-time label and the toolbar, and
 * stores each in the activity. It wires the two labels to clickBeginTime and clickEndTime through
 * debouncing listeners. The two label views are kept so unbind can detach their listeners.
 */
package com.ellerio.quan.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.XmqToolbar;

public class SelectTimeRangeActivity_ViewBinding implements Unbinder {
    private SelectTimeRangeActivity target;

    private View beginTimeView;
    private View endTimeView;

    public SelectTimeRangeActivity_ViewBinding(final SelectTimeRangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, and
        // castView checks the view's type.
        view = Utils.findRequiredView(source, R.id.ltv_begin_time, "field 'mLtvBeginTime' and method 'clickBeginTime'");
        target.mLtvBeginTime = Utils.castView(view, R.id.ltv_begin_time, "field 'mLtvBeginTime'", LabelTextView.class);
        beginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBeginTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ltv_end_time, "field 'mLtvEndTime' and method 'clickEndTime'");
        target.mLtvEndTime = Utils.castView(view, R.id.ltv_end_time, "field 'mLtvEndTime'", LabelTextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEndTime(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    }

    @Override
    public void unbind() {
        SelectTimeRangeActivity target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLtvBeginTime = null;
        target.mLtvEndTime = null;

        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
