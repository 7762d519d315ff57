/*
 * Loads one achievement by id, turns it into one of three card models and shows that card with a
 * toolbar and a share bar. open() routes here with the id, onCreate injects it into achievementId
 * and then sends the request. The request listener fills one of three LiveData fields, and the
 * Compose tree observes them and recomposes. Sharing runs in this order: a storage permission
 * request, then a snapshot of the card to a file, then the chosen channel, an optional local save
 * and an analytics event.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsRequest
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ShareChannel as WxScene
import analytics.AchievementType
import analytics.EventTracker
import analytics.ShareDestination
import api.ApiResult
import api.ErrorParser
import app.compose.ui.AppColors
import app.compose.ui.AppToolbar
import app.compose.ui.HostContent
import app.compose.ui.ShareAction
import app.compose.ui.ShareChannel
import app.compose.ui.ViewSnapshotHolder
import app.storage.StorageHub
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import app.share.QQShareHelper
import app.share.WeChatShare
import kotlinx.coroutines.launch

/**
 * Shows a single achievement as a card and lets the user share or save it as an image.
 */
@Route(path = "/activity/compose_achievement_activity")
class ComposeAchievementActivity : WeiboBaseActivity() {

    companion object {
        fun open(achievementId: Long) {
            ARouter.getInstance()
                .build("/activity/compose_achievement_activity")
                .withLong("achievementIdKey", achievementId)
                .navigation()
        }
    }

    @JvmField
    @Autowired(name = "achievementIdKey")
    var achievementId = 0L

    /**
     * Null until a load succeeds. The toolbar action and the share analytics read it later, so
     * they can see null if used before then.
     */
    var achievement: Achievement? = null

    /**
     * After a successful load, exactly one of these three is set, chosen by achievement type. The
     * UI checks them in the order onboard, weekly, membership.
     */
    val onboardEntity = MutableLiveData<OnBoardCardEntity?>(null)
    val weeklyEntity = MutableLiveData<WeeklyEntity?>(null)
    val membershipEntity = MutableLiveData<GroupSummary?>(null)

    /**
     * Builds a self-achievements request for achievementId and sends it. The listener either fills
     * one card model or closes the screen with a toast.
     */
    private fun loadAchievement() {
        val req =
            GetSelfAchievementsRequest.SelfAchievementsBuilder(
                achievementId,
                object : GetSelfAchievementsRequest.SelfAchievementsListener() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetSelfAchievementsRequest.RespData?
                    ) {
                        // A failed request closes the activity and shows the message parsed from
                        // the result.
                        if (result.isFailed()) {
                            finish()
                            ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                            return
                        }
                        // A successful result with no achievement is handled like a failure, and
                        // the toast text is parsed from that same result.
                        val achievement = respData?.achievement
                        if (achievement == null) {
                            finish()
                            ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                            return
                        }
                        // The visit is tracked before the type check, so an unsupported type is
                        // still counted before the screen closes.
                        EventTracker.trackAchievementSharingVisit(AchievementType.getTypeByApiType(achievement.type))
                        // This is set before any LiveData value changes. The recomposition that
                        // value triggers then finds achievement ready for the toolbar lambda's
                        // period lookup.
                        this@ComposeAchievementActivity.achievement = achievement
                        when (achievement.type) {
                            Achievement.Type.ON_SCOREBOARD -> {
                                onboardEntity.value = toOnBoardEntity(achievement)
                            }

                            Achievement.Type.ON_WEEKLY_REPORT_ACTIVE_RANKLIST -> {
                                weeklyEntity.value = toWeeklyReportEntity(achievement)
                            }

                            Achievement.Type.MEMBERSHIP_DURATION -> {
                                membershipEntity.value = toMembershipEntity(achievement)
                            }

                            else -> {
                                // Any other type closes the screen, logs the raw type and shows it
                                // in a toast.
                                finish()
                                Logger2.log("achievement", "未知的成就类型:" + achievement.type)
                                ToastUtils2.postShort("不支持的成就类型:" + achievement.type)
                            }
                        }
                    }
                },
            ).build()
        RequestTagHandler
            .sendRequest(this, req)
    }

    /**
     * inject must run before loadAchievement, because the request is built from achievementId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        loadAchievement()
        setContent {
            Column(
                modifier = Modifier.background(color = AppColors.backgroundGrey)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each observed value starts as null and triggers recomposition whenever the
                // listener assigns a card model.
                val onboardEntity = onboardEntity.observeAsState().value
                val weeklyEntity = weeklyEntity.observeAsState().value
                val membershipEntity = membershipEntity.observeAsState().value
                val coroutineScope = rememberCoroutineScope()

                // The share callback reads this holder to get the captured card file from
                // HostContent.
                val viewSnapshot = ViewSnapshotHolder()
                // Gives a pair of toolbar text and click action. An onboard card opens the score
                // ranking with its groupId and the period end time. A membership card opens that
                // group. A weekly card, or no card yet, gives null text and a no-op action.
                val toolbarAction = when {
                    onboardEntity != null -> {
                        getString(R.string.compose_achievement_rank) to {
                            ScoreRankingActivity.start(
                                this@ComposeAchievementActivity,
                                onboardEntity.groupId, achievement?.period?.end_time?.time()
                            )
                        }
                    }

                    membershipEntity != null -> {
                        getString(R.string.main_navi_my) to {
                            GroupActivity.startBasic(
                                this@ComposeAchievementActivity,
                                membershipEntity.groupId
                            )
                        }
                    }

                    else -> {
                        null to {}
                    }
                }

                AppToolbar(
                    title = getString(R.string.achievement_card),
                    actionText = toolbarAction.first,
                    onNavigationClick = { finish() },
                    onActionClick = toolbarAction.second,
                )

                // weight(1f) gives this box the height left between the toolbar and the share bar,
                // and that area scrolls vertically.
                Box(
                    modifier = Modifier.weight(1.0f).verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Scales the card drawing inside the scroll area, with the content aligned to
                    // the top center.
                    Box(
                        modifier = Modifier.fillMaxSize().scale(0.8888889f),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // HostContent is composed only once a card model exists, so before the
                        // load there is nothing for the snapshot to capture.
                        if (onboardEntity != null || weeklyEntity != null || membershipEntity != null) {
                            // The captured content is what gets written to the shared image file
                            HostContent(controller = viewSnapshot) {
                                // If more than one model were set, the same priority as the
                                // toolbar applies, and only the first non-null card is rendered.
                                if (onboardEntity != null) {
                                    onboardEntity?.let { OnBoardCard(it) }
                                } else if (weeklyEntity != null) {
                                    weeklyEntity?.let { WeeklyReportCard(it) }
                                } else if (membershipEntity != null) {
                                    membershipEntity?.let { MembershipCard(it) }
                                }
                            }
                        }
                    }
                }

                // Every ShareChannel value is offered. The callback gets the chosen channel and
                // whether the local-store toggle is on.
                ShareAction(
                    supportedShare = ShareChannel.values(),
                    showScanToggle = true,
                ) { channel, isStoreLocal ->
                    PermissionRequester
                        .request(this@ComposeAchievementActivity, object : PermissionCallback {
                            // Storage permission is requested on every share tap. If it is not
                            // granted, nothing is shared, saved or tracked.
                            override fun onPermissionResult(
                                grantedPermissions: List<String>,
                                deniedPermissions: List<String>,
                                permissionGranted: Boolean
                            ) {
                                if (permissionGranted) {
                                    // This coroutine runs in the composition's scope, because
                                    // loading the snapshot file happens inside a coroutine.
                                    coroutineScope.launch {
                                        // If no file can be produced, the launch ends quietly with
                                        // no share, save or tracking.
                                        val viewFile = viewSnapshot.loadViewFile() ?: return@launch

                                        // Maps the channel to an analytics destination while
                                        // performing the share. Save only selects a destination
                                        // here, and any other channel shares nothing and gives
                                        // null.
                                        val destination: ShareDestination? = when (channel) {
                                            ShareChannel.Wechat -> {
                                                WeChatShare.getInstance()
                                                    .shareImage(viewFile.absolutePath, WxScene.WX_SESSION)
                                                ShareDestination.Wechat
                                            }

                                            ShareChannel.WechatMoment -> {
                                                WeChatShare.getInstance()
                                                    .shareImage(viewFile.absolutePath, WxScene.WX_TIMELINE)
                                                ShareDestination.Moments
                                            }

                                            ShareChannel.QQ -> {
                                                QQShareHelper.shareImageToQQ(
                                                    this@ComposeAchievementActivity,
                                                    viewFile.absolutePath
                                                )
                                                ShareDestination.QQ
                                            }

                                            // Weibo sharing sends a fixed tip string together with
                                            // the image path.
                                            ShareChannel.SinaWeibo -> {
                                                shareMessageToWeibo(
                                                    getString(R.string.achievement_share_to_weibo_tip),
                                                    viewFile.absolutePath
                                                )
                                                ShareDestination.Weibo
                                            }

                                            ShareChannel.Save -> ShareDestination.Save

                                            else -> null
                                        }

                                        // The image is saved locally when the toggle is on or the
                                        // channel is Save. For example, WechatMoment with the
                                        // toggle on both posts to the timeline and saves the file.
                                        if (isStoreLocal
                                            || channel == ShareChannel.Save
                                        ) {
                                            StorageHub
                                                .getSharedStorage()
                                                .saveLocalImage(viewFile.absolutePath)
                                        }


                                        // Tracking runs after the share and save, and it runs even
                                        // when destination is null or achievement has not loaded.
                                        EventTracker.trackAchievementShareItemClick(
                                            AchievementType.getTypeByApiType(achievement?.type),
                                            destination
                                        )
                                    }
                                }
                            }
                        }, PermissionType.STORAGE)
                }
            }
        }
    }
}
