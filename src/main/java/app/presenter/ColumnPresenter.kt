/*
 * Opens a group's column topics from a link. It first requires login, then waits for the group
 * list to load, because the group must be among the groups loaded in SimpleGroupListManager.
 */
package app.presenter

import app.param.GroupParam2
import com.ellerio.quan.activities.ColumnTopicsActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.ToastUtil

class ColumnPresenter(private val groupParam: GroupParam2) : OperateGroupSplashViewPresenter<GroupParam2>(groupParam) {

    override fun start() {
        if (!Session.isLogined) {
            showLogin()
        } else {
            loadGroupsThenContinue()
        }
    }

    override fun onGroupsReady() {
        // Looks the group up by id among the loaded groups. A miss shows a toast with the id and
        // closes the view without opening anything.
        val group = SimpleGroupListManager.getInstance().get(groupParam.groupId)
        if (group == null) {
            ToastUtil.postShort("未加入该星球 ${groupParam.groupId}")
            view?.close()
            return
        }

        view?.context?.let { ColumnTopicsActivity.launch(it, group.id) }
        view?.close()
    }

    override fun onLoginSuccess() {
        loadGroupsThenContinue()
    }

}
