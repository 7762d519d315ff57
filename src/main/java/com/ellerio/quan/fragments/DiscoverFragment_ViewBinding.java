/*
 * Assigns the three DiscoverFragment view fields from the source view by id when constructed, and
 * clears them in unbind. Each lookup passes a field description for use in its error message.
 */
package com.ellerio.quan.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        target.mDiscoverListView = Utils.findRequiredViewAsType(source, R.id.dlv_container, "field 'mDiscoverListView'", DiscoverListView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMultiStateView'", MultiStateView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // A second unbind throws because target was nulled by the first. The fragment's fields are
        // then set to null so the views are no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscoverListView = null;
        target.mMultiStateView = null;
        target.mToolbar = null;
    }
}
