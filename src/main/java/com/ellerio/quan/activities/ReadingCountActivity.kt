/*
 * Shows a two-page pager of reading-summary cards, today on page 0 and yesterday on page 1, and
 * lets the user share the visible card. onCreate reads label counts from the local database for
 * each day's local-midnight window and keeps at most five rows per day. It turns those rows into a
 * URL with initUrl and builds a placeholder entity for each card. The view model's flows for that
 * URL replace the placeholder once they emit. Each card renders inside a snapshot holder; the
 * share bar reads the holder of the current page, sends the resulting file to a WeChat target or
 * shows a saved toast, and then logs the share event.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.ReadingLabelBean
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.DeviceVibrationHelper
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.viewmodel.ReadingCountViewModel
import dagger.hilt.android.AndroidEntryPoint
import database.DatabaseHolder
import app.image.ImageSaver
import java.util.TimeZone
import kotlinx.coroutines.launch
import analytics.NotificationEntry
import analytics.ShareDestination
import analytics.EventTracker.trackReadingDataShareClick
import analytics.EventTracker.trackReadingDataVisit
import app.compose.ui.AppColors
import app.compose.ui.AppToolbar
import app.compose.ui.HostContent
import app.compose.ui.ShareAction
import app.compose.ui.ShareChannel
import app.compose.ui.ViewSnapshotHolder
import app.storage.StorageHub
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import app.share.WeChatShare
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState

/**
 * Reachable through the router path "/activity/reading_count", which the companion's launch method
 * builds.
 */
@AndroidEntryPoint
@Route(path = "/activity/reading_count")
class ReadingCountActivity : Hilt_ReadingCountActivity(), ImageSaver {

    companion object {
        const val cardDesignWidthDp = 360f
        const val cardDesignHeightDp = 533f
        const val cardScaledWidthDp = 300f
        const val cardScaledHeightDp = 444f

        const val cardMarginDp = 12

        /**
         * Opens the screen through the router; the visit is tracked only when a non-null source is
         * given, so callers passing null skip analytics.
         */
        fun launch(ctx: Context, source: NotificationEntry?) {
            ARouter.getInstance().build("/activity/reading_count").navigation(ctx)
            source?.let { trackReadingDataVisit(it) }
        }
    }

    private val viewModel: ReadingCountViewModel by viewModels()

    /**
     * Captured once when the activity is constructed and used only to format the card date, so a
     * card opened before midnight keeps the old date.
     */
    private val now: LocalDateTime = LocalDateTime.now()
    /**
     * Exactly 24 hours before now; only its date text is used.
     */
    private val yesterday: LocalDateTime = now.minus(Duration.standardDays(1))

    /**
     * Appends "label:topic_ids" pairs to the user's base URL, separated by "|" with no trailing
     * separator. For example, two rows A and B give base + "A:x|B:y". An empty list returns the
     * base URL alone.
     */
    fun initUrl(list: List<ReadingLabelBean>): String {
        val builder = StringBuilder()
        builder.append(LinkUrls.readingRecordsUrl(Session.userId))
        for (i in list.indices) {
            builder.append(list[i].label)
            builder.append(":")
            builder.append(list[i].topic_ids)
            if (i < list.size - 1) {
                builder.append("|")
            }
        }
        return builder.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 取出今天、昨天阅读次数最多的前5个label
        val dao = DatabaseHolder.database.readingLabelDao()
        // The raw offset ignores daylight saving, so the computed midnight uses standard time.
        val rawOffset = TimeZone.getDefault().rawOffset
        // 本地时区今天零点
        val todayStart = (System.currentTimeMillis() + rawOffset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS - rawOffset
        val todayLabelList = dao.queryMostBean(todayStart)
        // Keeps at most the first five rows in the order the query returns them; subList is a view
        // over the query result, not a copy.
        val todayList = if (todayLabelList.size > 5) todayLabelList.subList(0, 5) else todayLabelList
        // Yesterday's window starts exactly one day before today's local midnight.
        val yesterdayLabelList = dao.queryMostBean(todayStart - DateUtils.DAY_IN_MILLIS)
        val yesterdayList = if (yesterdayLabelList.size > 5) yesterdayLabelList.subList(0, 5) else yesterdayLabelList
        // The same URL string is both shown in the placeholder entity and passed to the view model
        // flow below.
        val todayUrl = initUrl(todayList)
        // Initial value shown before the flow emits, with zero counts and empty strings; only the
        // date, avatar, name and URL are filled in.
        val todayCountEntity = ReadingCountEntity(
                now.toString("yyyy/MM/dd"),
                Session.userAvatarUrl,
                Session.userName,
                0,
                todayUrl,
                "",
                0,
                ""
        )
        val yesterdayUrl = initUrl(yesterdayList)
        val yesterdayCountEntity = ReadingCountEntity(
                yesterday.toString("yyyy/MM/dd"),
                Session.userAvatarUrl,
                Session.userName,
                0,
                yesterdayUrl,
                "",
                0,
                ""
        )

        setContent {
            // collectAsState shows the placeholder until the flow produces its first value, then
            // recomposes with each emission.
            val todayState = viewModel.getTodayReadingFlow(todayUrl).collectAsState(initial = todayCountEntity)
            val yesterdayState = viewModel.getYesterdayReadingFlow(yesterdayUrl).collectAsState(initial = yesterdayCountEntity)

            val scope = rememberCoroutineScope()

            // Each HostContent below registers its card with one of these holders, and the share
            // callback later reads the snapshot from the holder matching the current page.
            val todayReadingSnapshotHolder = ViewSnapshotHolder()
            val yesterdayReadingSnapshotHolder = ViewSnapshotHolder()

            // Exactly two pages; page 0 is today and every other index is yesterday.
            val pagerState = rememberPagerState(pageCount = { 2 })

            Column(
                    modifier = Modifier.background(AppColors.backgroundGrey),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppToolbar(
                        title = getString(R.string.reading_count),
                        onNavigationClick = {
                            finish()
                        },
                )

                HorizontalPager(
                        modifier = Modifier.weight(1f),
                        state = pagerState,
                        contentPadding = PaddingValues(horizontal = 27.dp)
                ) { page ->
                    if (page == 0) {
                        // Lays the card out at full screen width, then draws it at 81% size.
                        // Scaling does not change the layout size, so the surrounding padding and
                        // scroll work with the unscaled width.
                        Box(
                                // 卡片按屏幕宽度排版，再缩小显示
                                modifier = Modifier
                                        .verticalScroll(rememberScrollState())
                                        .requiredWidth(DensityUtils.pxToDp(DeviceInfo.getScreenWidth(this@ReadingCountActivity).toFloat()).dp)
                                        .scale(0.81f)
                                        .clip(RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.TopStart
                        ) {
                            HostContent(
                                    controller = todayReadingSnapshotHolder,
                            ) {
                                // Today's card passes haveQuickThanked as true; yesterday's card
                                // passes false.
                                ReadingCard(
                                        entity = todayState.value,
                                        haveQuickThanked = true,
                                        labels = todayList,
                                )
                            }
                        }
                    } else {
                        // Same layout as page 0, so both cards render at the same size and their
                        // snapshots match in size.
                        Box(
                                modifier = Modifier
                                        .verticalScroll(rememberScrollState())
                                        .requiredWidth(DensityUtils.pxToDp(DeviceInfo.getScreenWidth(this@ReadingCountActivity).toFloat()).dp)
                                        .scale(0.81f)
                                        .clip(RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.TopStart
                        ) {
                            HostContent(
                                    controller = yesterdayReadingSnapshotHolder,
                            ) {
                                ReadingCard(
                                        entity = yesterdayState.value,
                                        haveQuickThanked = false,
                                        labels = yesterdayList,
                                )
                            }
                        }
                    }
                }

                // Fixed 40 dp footer holding the description text between the pager and the share
                // bar.
                Box(
                        modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                ) {
                    Text(
                            text = getString(R.string.rd_desc),
                            color = AppColors.silverGrey,
                            fontSize = 12.sp
                    )
                }

                // Only these three channels reach the share callback, so the else branches below
                // are there to make the when statements exhaustive.
                val shareChannels = arrayOf(ShareChannel.Wechat, ShareChannel.WechatMoment, ShareChannel.Save)

                // Vibrates at once, then does the snapshot work in a coroutine tied to the
                // composition, so leaving the screen cancels an unfinished share.
                ShareAction(
                        supportedShare = shareChannels,
                ) { channel, _ ->
                    DeviceVibrationHelper.vibrate()
                    scope.launch {
                        // Any page other than 0 selects yesterday's holder, matching the pager's
                        // page mapping.
                        val bitmap = if (pagerState.currentPage != 0) {
                            yesterdayReadingSnapshotHolder.loadViewFile()
                        } else {
                            todayReadingSnapshotHolder.loadViewFile()
                        }
                        // When loadViewFile yields null, nothing is shared and no event is
                        // tracked.
                        bitmap?.let {
                            when (channel) {
                                ShareChannel.Wechat -> {
                                    // Passes the snapshot's absolute path to the WeChat helper,
                                    // aimed at a chat session.
                                    WeChatShare.getInstance().shareImage(
                                            it.absolutePath,
                                            com.ellerio.quan.utils.ShareChannel.WX_SESSION,
                                    )
                                }

                                ShareChannel.WechatMoment -> {
                                    // Same image, aimed at the WeChat timeline.
                                    WeChatShare.getInstance().shareImage(
                                            it.absolutePath,
                                            com.ellerio.quan.utils.ShareChannel.WX_TIMELINE,
                                    )
                                }

                                // Shows the saved message with the snapshot's file path; no
                                // further write happens in this branch.
                                ShareChannel.Save -> {
                                    StorageHub.getSharedStorage().showSavedToast(it.absolutePath, getString(R.string.saved_share))
                                }

                                else -> Unit
                            }

                            // Logs the share after the share or save call has been issued, using
                            // the destination that matches the chosen channel.
                            when (channel) {
                                ShareChannel.Wechat -> trackReadingDataShareClick(ShareDestination.Wechat)
                                ShareChannel.WechatMoment -> trackReadingDataShareClick(ShareDestination.Moments)
                                ShareChannel.Save -> trackReadingDataShareClick(ShareDestination.Save)
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
