package com.ellerio.quan.activities

import android.content.Context
import app.group.GroupActions
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.utils.ActivityUtils

class GroupLoadCallback(
    private val context: Context,
    private val complete: () -> Unit,
) : FullGroupDelegate.Callback() {

    override fun onSuccess(validContext: Context, group: Group, fromLocalCache: Boolean) {
        // The activity comes from the constructor context, not from validContext.
        GroupActions.create(group).showQrCode(ActivityUtils.getActivity(this.context))
        complete()
    }

    /**
     * complete runs on both paths; message and errCode are dropped here.
     */
    override fun onFailure(validContext: Context, message: String?, errCode: Long) {
        complete()
    }
}
