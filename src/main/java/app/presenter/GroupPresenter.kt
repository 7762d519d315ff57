/*
 * Opens a group screen from a link after login. If the group is already in the cached group list,
 * the screen opens at once. Otherwise the list is loaded first, and onGroupsReady opens the group.
 */
package app.presenter

import app.param.ViewGroupParam
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session

class GroupPresenter(param: ViewGroupParam?) : OperateGroupSplashViewPresenter<ViewGroupParam>(param) {

    override fun start() {
        if (Session.isLogined) {
            openGroup()
        } else {
            showLogin()
        }
    }

    override fun onLoginSuccess() {
        openGroup()
    }

    private fun openGroup() {
        if (SimpleGroupListManager.getInstance().get(param!!.groupId) != null)
            // Here, closing the splash view is left to the lambda passed to startGroup, while
            // onGroupsReady also closes the view right after starting the group.
            GroupActivity.startGroup(view.context, param?.groupId ?: 0L) { closeAfterGroup(this) }
        else
            loadGroupsThenContinue()
    }

    private fun closeAfterGroup(presenter: GroupPresenter) {
        presenter.view.close()
    }

    override fun onGroupsReady() {
        GroupActivity.startGroup(view.context, param?.groupId ?: 0L) { closeAfterGroupLeave(this) }
        view.close()
    }

    private fun closeAfterGroupLeave(presenter: GroupPresenter) {
        presenter.view.close()
    }

}
