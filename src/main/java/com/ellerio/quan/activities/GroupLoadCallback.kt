/*
 * Decides where to send the user once a group has been fetched. GroupLoadCallback opens
 * GroupActivity straight away for non-owners, and for owners only when IdentityManager reports
 * verified or in review. Otherwise it refreshes identity and hands the same launch arguments to
 * VerifyCallback, which finishes the job. QrCodeGroupLoadCallback shows the group's QR code on
 * success. In both classes the completion hook runs after every outcome, except on the owner
 * refresh path, where VerifyCallback runs it.
 */
package com.ellerio.quan.activities

import android.content.Context
import app.group.GroupActions
import app.manager.IdentityManager
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ToastUtils2

class GroupLoadCallback(
    private val groupId: Long,
    private val showSolutionTips: Boolean,
    private val fromScheme: Boolean,
    private val isFromCheckin: Boolean,
    private val forceReload: Boolean, private val callback: Runnable?,
) : FullGroupDelegate.Callback() {

    override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
        // Code 1005 opens the group preview instead of showing a message; any other code shows the
        // error text only when it is non-null.
        if (apiCode != 1005L) {
            error?.let { ToastUtils2.postShort(it) }
        } else {
            GroupPreviewActivity.start(validContext, groupId, null)
        }
        callback?.run()
    }

    override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
        // Non-owners skip the identity check entirely.
        if (!GroupUtils.isOwner(group, Session.userId)) {
            GroupActivity.launchFromCompanion(
                context = validContext,
                groupId = groupId,
                showSolutionTips = showSolutionTips,
                fromScheme = fromScheme,
                isFromCheckin = isFromCheckin,
                forceReload = forceReload
            )
            callback?.run()
            return
        }
        if (IdentityManager.getInstance().isVerifiedOrInReview()) {
            GroupActivity.launchFromCompanion(
                context = validContext,
                groupId = groupId,
                showSolutionTips = showSolutionTips,
                fromScheme = fromScheme,
                isFromCheckin = isFromCheckin,
                forceReload = forceReload
            )
            callback?.run()
        } else {
            // The callback is not run here; VerifyCallback runs it once the refresh reports back.
            // The context is passed as BaseActivity only when it is one, and as null otherwise.
            IdentityManager.getInstance()
                .refresh(
                    VerifyCallback(
                        activity = validContext as? BaseActivity?,
                        callback = callback,
                        groupId = groupId,
                        showSolutionTips = showSolutionTips,
                        fromScheme = fromScheme,
                        isFromCheckin = isFromCheckin,
                        forceReload = forceReload
                    )
                )
        }
    }

    /**
     * Left empty, so nothing happens when a server fetch starts.
     */
    override fun startGetFromServer(validContext: Context) {
    }
}

/**
 * Shows the group's QR code once the full group is loaded.
 */
class QrCodeGroupLoadCallback(
    private val context: Context,
    private val complete: () -> Unit,
) : FullGroupDelegate.Callback() {

    override fun onSuccess(validContext: Context, group: Group, fromLocalCache: Boolean) {
        // The QR code is shown on the activity found from the constructor's context, not from
        // validContext.
        GroupActions.create(group).showQrCode(ActivityUtils.getActivity(this.context))
        complete()
    }

    override fun onFailure(validContext: Context, message: String?, errCode: Long) {
        complete()
    }
}
