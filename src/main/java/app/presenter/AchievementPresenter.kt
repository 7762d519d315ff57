/*
 * Routes an achievement link once the session is logged in, either at once or after the login flow
 * reports success. It then opens the achievement list or falls back to the start screen, and
 * closes the splash view in both cases.
 */
package app.presenter

import app.param.AchievementParam
import com.ellerio.quan.activities.AchievementListActivity
import com.ellerio.quan.activities.StartActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.AppLogger

class AchievementPresenter(param: AchievementParam?) : SplashViewPresenter<AchievementParam>(param) {

    override fun start() {
        if (Session.isLogined) {
            openAchievement(param)
        } else {
            showLogin()
        }
    }

    override fun onLoginSuccess() {
        openAchievement(param)
    }

    private fun openAchievement(param: AchievementParam?) {
        AppLogger.log(TAG, "openAchievement(), achievementId=${param?.achievementId}, type=${param?.type}")
        // A valid param needs an achievementId above zero and a non-null type, so an id of 0 or a
        // missing type opens the start screen instead.
        if (param != null && param.achievementId > 0 && param.type != null) {
            AchievementListActivity.launch(view.context)
        } else {
            StartActivity.start(view.context)
        }
        view.close()
    }

    companion object {
        private const val TAG = "ViewAchievementPresenter"
    }

}
