/*
 * Binds the three views OverdueMembersActivity uses from its inflated layout and clears them on
 * unbind. Each view is looked up by id with findRequiredViewAsType, which fails when the id is
 * missing or the view has another type; the quoted field name is only used in that error message.
 */
package com.ellerio.quan.activities;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public class OverdueMembersActivity_ViewBinding implements Unbinder {
    private OverdueMembersActivity target;

    @UiThread
    public OverdueMembersActivity_ViewBinding(OverdueMembersActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mMultiStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        OverdueMembersActivity target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared before the fields, so any later unbind call returns at once.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mMultiStateView = null;
    }

}
