/*
 * Opens the system-message feed from a link once logged in, either directly or after login
 * succeeds. It closes the splash view afterwards.
 */
package app.presenter

import app.param.NullableGroupParam
import com.ellerio.quan.activities.DynamicsActivity
import com.ellerio.quan.activities.StartActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest
import com.ellerio.quan.utils.AppLogger

class SystemMessagePresenter(param: NullableGroupParam?) : SplashViewPresenter<NullableGroupParam>(param) {

    override fun start() {
        if (Session.isLogined) {
            openSystemMessage(param)
        } else {
            showLogin()
        }
    }

    override fun onLoginSuccess() {
        openSystemMessage(param)
    }

    private fun openSystemMessage(param: NullableGroupParam?) {
        AppLogger.log(TAG, "openSystemMessage(), groupId=${param?.groupId}")
        // Only whether param is non-null matters here: groupId is logged but not passed on.
        // Because apply returns param, the start screen opens only for a null param.
        param?.apply {
            DynamicsActivity.start(view.context, GetDynamicsRequest.DynamicScope.SYSTEM_MESSAGE)
        } ?: StartActivity.start(view.context)
        view.close()
    }

    companion object {
        private const val TAG = "ViewSystemMessagePresenter"
    }

}
