/*
 * Shows a dimmed overlay after a check-in. The first screen is an intro card with the consecutive
 * day count, and the second is a detail card that can be shared as an image. Two cold callback
 * flows bridge request callbacks into Compose: entityFlow loads the check-in by groupId and
 * checkinId, and qrCodeUrlFlow shortens the group's check-ins link. Both read fields that ARouter
 * fills in onCreate. Each collection starts a fresh request tagged with this activity, so
 * onDestroy can cancel any that are still pending. Sharing first waits for storage permission,
 * then turns the detail card into a file through a snapshot holder and sends that file to the
 * chosen channel.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCheckinRequest
import com.ellerio.quan.network.apireq.request.GetShortUrlRequest
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ShareChannel as WeChatScene
import api.ApiResult
import api.ErrorParser
import app.compose.ui.HostContent
import app.compose.ui.ShareAction
import app.compose.ui.ShareChannel
import app.compose.ui.ViewSnapshotHolder
import app.share.QQShareHelper
import app.share.WeChatShare
import app.storage.StorageHub
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 打卡成功Activity。
 *
 */
@Route(path = "/activity/CheckinCompleteActivity")
class CheckinCompleteActivity : WeiboBaseActivity() {
    /**
     * Filled from the checkin_id extra by the ARouter injection in onCreate, and stays 0 when the
     * extra is absent. entityFlow reads it only at collection time.
     */
    @JvmField
    @Autowired(name = "checkin_id")
    var checkinId: Long = 0

    /**
     * Filled from the group_id extra, and stays 0 when absent. It is read by both flows and by the
     * group-name lookup on the detail card.
     */
    @JvmField
    @Autowired(name = "group_id")
    var groupId: Long = 0


    /**
     * Emits one string and then completes. On success it emits the short URL; on failure it shows
     * a toast and emits the original long URL, so the card still gets a link. Because the flow is
     * cold, every new collector sends a new request.
     */
    val qrCodeUrlFlow: Flow<String> = callbackFlow {
        val longUrl = LinkUrls.checkinsUrl(groupId)
        val request = GetShortUrlRequest.GetShortUrlBuilder(longUrl, object : GetShortUrlRequest.GetShortUrlRequestBase() {
            override fun onResult(result: ApiResult, respData: GetShortUrlRequest.GetShortUrlResponse?) {
                if (!result.isSucceed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    trySend(longUrl)
                    close()
                } else {
                    trySend(respData!!.getShortUrl())
                    close()
                }
            }
        }).execute()
        // Registers the built request under this activity's tag, so that cancelRequests in
        // onDestroy can stop it.
        RequestTagHandler.sendRequest(this@CheckinCompleteActivity, request)
        // Suspends the producer until a callback calls close(). callbackFlow needs this, or the
        // block would end before the asynchronous result arrives.
        awaitClose()
    }

    /**
     * Loads the check-in and maps it to the card model. On failure it shows a toast and finishes
     * the activity without closing the channel, so collectors keep their initial null value until
     * they are cancelled.
     */
    val entityFlow: Flow<CheckinCompleteEntity> = callbackFlow<Checkin> {
        val request = GetCheckinRequest.Builder(groupId, checkinId, object : GetCheckinRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetCheckinRequest.Response?) {
                val checkin = respData?.getCheckin()
                // A succeeded result that carries no check-in is handled the same way as a
                // failure.
                if (result.isFailed || checkin == null) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    finish()
                } else {
                    trySend(checkin)
                    close()
                }
            }
        }).execute()
        RequestTagHandler.sendRequest(this@CheckinCompleteActivity, request)
        awaitClose()
    }.map {
        // A missing day count becomes 1 and a missing title becomes empty. For example,
        // checkinDays null with title "Run" becomes (1, "Run").
        CheckinCompleteEntity(it.checkinDays ?: 1, it.title ?: "")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent. The flows read checkinId and groupId only when composition
        // collects them, and that happens after this call.
        ARouter.getInstance().inject(this)
        setContent {
            val composeStateHolder = rememberSystemUiController()
            // Black at 30% alpha is used for both the status bar and the scaffold background, so
            // the two match.
            val bkColor = Color.Black.copy(alpha = 0.3f)
            // SideEffect applies the status bar colour again after each successful recomposition
            // of this scope.
            SideEffect {
                composeStateHolder.setStatusBarColor(bkColor)
            }
            // The screen changes when this start destination changes, not through
            // navController.navigate. The intro card's action sets it to "detail".
            val state = remember { mutableStateOf("intro") }
            Scaffold(backgroundColor = bkColor) { paddingValues ->
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = state.value) {
                    composable("intro") {
                        // Stays null until the check-in arrives, so the card shows 1 day in the
                        // meantime. This collection sends its own check-in request.
                        val entity = entityFlow.collectAsState(null).value
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A full-screen transparent layer behind the card with no ripple. A
                            // tap anywhere outside the card closes the activity.
                            Box(modifier = Modifier.fillMaxSize().clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                finish()
                            })
                            // The modifier passed in holds an empty clickable with no ripple. The
                            // close callback finishes the activity, and the trailing lambda
                            // switches to the detail screen.
                            CheckinCompleteCards.showCheckinCompleteCard(
                                Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {

                                },
                                entity?.checkedDays ?: 1,
                                onCloseClick = {
                                    finish()
                                }) {
                                state.value = "detail"
                            }
                        }
                    }
                    composable("detail") {
                        val entity = entityFlow.collectAsState(null).value
                        // Shows "??" until the short or long URL arrives. Only this screen starts
                        // the short-URL request.
                        val userQrCodeUrl = qrCodeUrlFlow.collectAsState("??").value
                        val pendingShare = remember { mutableStateOf<Any?>(null) }
                        val shareSelection = remember { mutableStateOf(Pair(ShareChannel.Save, false)) }
                        // The detail card is hosted through this holder. The share handler later
                        // asks it for the card as a file through loadViewFile.
                        val holder = ViewSnapshotHolder()
                        val scope = rememberCoroutineScope()
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Tapping empty space in this scrollable column closes the activity.
                            // The inner Box takes taps on the card itself, so those do not close
                            // it.
                            Column(
                                modifier = Modifier.verticalScroll(rememberScrollState(0)).fillMaxSize().clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    finish()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(modifier = Modifier.size(46.dp))
                                // An empty clickable with no ripple keeps taps on the card from
                                // reaching the column's finish handler.
                                Box(
                                    modifier = Modifier.clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    HostContent(holder) {
                                        // The group name comes from the cached group list and is
                                        // empty when the group is not cached. The user name and
                                        // avatar come from the session.
                                        CheckinCompleteCards.showCheckinCompleteCardDetail(
                                            userQrCodeUrl,
                                            Session.userName,
                                            SimpleGroupListManager.getInstance().get(groupId)?.name ?: "",
                                            entity?.checkinTitle ?: "",
                                            Session.userAvatarUrl,
                                            entity?.checkedDays ?: 1
                                        )
                                    }
                                }
                                // The 170dp trailing gap lets the card scroll up past the share
                                // panel that overlays the bottom of the screen.
                                Spacer(modifier = Modifier.size(170.dp))
                            }
                            Column(modifier = Modifier.align(Alignment.BottomCenter),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // Every channel choice first asks for storage permission. If any
                                // permission is denied, nothing further happens.
                                ShareAction(supportedShare = ShareChannel.values()) { channel, saveToStorage ->
                                    PermissionRequester.request(this@CheckinCompleteActivity, object : PermissionCallback {
                                        override fun onPermissionResult(grantedPermissions: List<String>, deniedPermissions: List<String>, grantedAll: Boolean) {
                                            if (grantedAll) {
                                                // Runs in the composition's scope, so the share is
                                                // cancelled if this screen leaves composition.
                                                scope.launch {
                                                    // If the holder returns no file, the share stops
                                                    // here without any message.
                                                    val file = holder.loadViewFile() ?: return@launch
                                                    // Save has no branch of its own. It falls into else
                                                    // and is handled only by the save step below.
                                                    when (channel) {
                                                        ShareChannel.Wechat -> {
                                                            WeChatShare.getInstance().shareImage(file.absolutePath, WeChatScene.WX_SESSION)
                                                        }
                                                        ShareChannel.WechatMoment -> {
                                                            WeChatShare.getInstance().shareImage(file.absolutePath, WeChatScene.WX_TIMELINE)
                                                        }
                                                        ShareChannel.QQ -> {
                                                            QQShareHelper.shareImageToQQ(
                                                                this@CheckinCompleteActivity,
                                                                file.absolutePath
                                                            )
                                                        }
                                                        ShareChannel.SinaWeibo -> {
                                                            shareMessageToWeibo(
                                                                getString(R.string.share_weibo_preset_txt),
                                                                file.absolutePath
                                                            )
                                                        }
                                                        else -> {}
                                                    }
                                                    // Saves when the user ticked save or chose the Save
                                                    // channel. For example, Wechat with saveToStorage
                                                    // true both shares and saves the same file.
                                                    if (saveToStorage || channel == ShareChannel.Save) {
                                                        StorageHub.getSharedStorage().showSaveResult(file.absolutePath)
                                                    }
                                                }
                                            }
                                        }
                                    }, PermissionType.STORAGE)
                                }
                                // A 50dp white cancel row with grey text. Calling
                                // wrapContentHeight after height centres the text vertically
                                // within the 50dp.
                                Text(
                                    text = stringResource(id = R.string.share_cancel_title),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(50.dp)
                                        .background(Color(0xFFFFFFFF))
                                        .clickable {
                                            finish()
                                        }
                                        .wrapContentHeight(),
                                    color = Color(0xFF808080),
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels every request tagged with this activity, such as a pending check-in or short-URL
     * request, before the base class teardown.
     */
    override fun onDestroy() {
        RequestTagHandler.cancelRequests(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Opens this screen through ARouter with both ids as extras, under the keys the injector
         * reads. Both the enter and exit transition ids are 0.
         */
        @JvmStatic
        fun start(checkinId: Long, groupId: Long) {
            ARouter.getInstance()
                .build("/activity/CheckinCompleteActivity")
                .withLong("checkin_id", checkinId)
                .withLong("group_id", groupId)
                .withTransition(0, 0)
                .navigation()
        }
    }
}
