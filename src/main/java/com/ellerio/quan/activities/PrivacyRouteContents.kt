package com.ellerio.quan.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.compose.ui.AppToolbar
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session

/**
 * The "myInfo" destination: the signed-in user's personal information, which the toolbar action
 * copies to the clipboard.
 */
@Composable
internal fun MyInfoRouteContent(activity: MyPrivacyActivity, navCtrl: NavHostController) {
    val nickname = Session.userName
    val avatar = Session.userAvatarUrl
    val knowledgeId = Session.userUniqueId
    val intro = Session.introduction
    val phone = Session.accounts?.getPhoneNumber()
    val copyAction = CopyInformationAction(
        LocalClipboardManager.current, activity, nickname, avatar, knowledgeId, intro, phone
    )
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AppToolbar(
            title = activity.getString(R.string.info_copy),
            actionText = activity.getString(R.string.copy),
            onActionClick = copyAction,
            onNavigationClick = FavAdsBackHandler(navCtrl)
        )
        Spacer(modifier = Modifier.size(12.dp))
        UserInformationCard(name = nickname, avatar = avatar, number = knowledgeId, desc = intro, phone = phone)
    }
}

/**
 * Back from a destination of the privacy nav host returns to the previous one.
 */
internal class FavAdsBackHandler(private val navCtrl: NavHostController) : () -> Unit {
    override fun invoke() {
        navCtrl.popBackStack()
    }
}

/**
 * The personalised-service switch sends the new value; the switch follows once the server accepts it.
 */
internal class FavAdsSwitchHandler(private val activity: MyPrivacyActivity) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        activity.viewModel.updateStatus(checked)
    }
}

/**
 * While the personalised-service page is shown, each resume queries the stored setting again, so a
 * change made elsewhere shows up; the observer goes when the page leaves composition.
 */
internal class FavAdsDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: MyPrivacyActivity
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                activity.viewModel.queryStatus()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
