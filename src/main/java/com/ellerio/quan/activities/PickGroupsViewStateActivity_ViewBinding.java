/*
 * Binds PickGroupsViewStateActivity's mToolbar to the XmqToolbar with id tb_bar found under the
 * source view, and clears it again on unbind. findRequiredViewAsType throws when that view is
 * missing or of another type. unbind works once: the target is nulled, so a second call throws
 * IllegalStateException.
 */
package com.ellerio.quan.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

import butterknife.internal.Utils;

public class PickGroupsViewStateActivity_ViewBinding implements Unbinder {

    private PickGroupsViewStateActivity target;

    @UiThread
    public PickGroupsViewStateActivity_ViewBinding(PickGroupsViewStateActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    }

    @Override
    public void unbind() {
        PickGroupsViewStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
