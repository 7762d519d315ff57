/*
 * Renders a two-page discount card screen in Compose: a tab row tied to a horizontal pager, the
 * pager itself, and a bottom share bar hosted as an Android view. Page 0 shows the advance card
 * and any other page shows the renewal card. Card values come from the activity's LiveData,
 * observed as Compose state with fallbacks that the companion read functions repeat. Both snapshot
 * holders go to the pages and to the share handler, which loads the current page's file and passes
 * it to WeChat or storage.
 */
package com.ellerio.quan.activities

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.ui.ViewSnapshotHolder
import app.storage.StorageHub
import com.ellerio.quan.R
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.BottomShareLayoutView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.share.WeChatShare
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState

/**
 * Holds the activity that supplies LiveData and strings, plus the hint flag that the pages receive
 * as showDialog.
 */
class RenewalCardContent(
    private val activity: DiscountCardActivity2,
    private val hintVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The lambda form lets the pager ask for the page count lazily. Here it is fixed at 2, one
        // advance page and one renewal page.
        val pagerState = rememberPagerState(pageCount = { 2 })
        val scope = rememberCoroutineScope()
        // Both holders are remembered so they survive recomposition. The same instances reach the
        // pages and the share listener, so a share reads whatever the pages last stored.
        val advanceSnapshotHolder = remember { ViewSnapshotHolder() }
        val renewalSnapshotHolder = remember { ViewSnapshotHolder() }
        val containerModifier = Modifier.fillMaxSize()
        // The initial values here match the companion read fallbacks. Before any emission the tab
        // row therefore shows 100 for both discounts and the amounts read as 0.
        val discountState = activity.liveDiscount.observeAsState(100L)
        val advanceDiscountState = activity.liveAdvanceDiscount.observeAsState(100L)
        val advanceAmountState = activity.liveAdvanceDiscountAmount.observeAsState(0L)
        val discountAmountState = activity.liveDiscountAmount.observeAsState(0L)
        val originAmountState = activity.liveOriginAmount.observeAsState(0L)
        val renewUrlState = activity.liveRenewUrl.observeAsState("?")
        val serviceEndTimeState = activity.liveServiceEndTime.observeAsState(null)
        Column(
            modifier = containerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reading currentPage here makes the tab row recompose whenever a swipe or a tab click
            // changes the page.
            val currentPage = pagerState.currentPage
            // The discounts are Long and are narrowed with toInt for the tabs, so 85L becomes 85.
            DiscountTabRow(
                firstDiscount = readAdvanceDiscount(advanceDiscountState).toInt(),
                secondDiscount = readDiscount(discountState).toInt(),
                selectedTab = currentPage,
                onSelect = DiscountSelectionHandler(scope, pagerState),
            )
            // Share actions treat every page other than 0 as the renewal card. The page count given
            // to rememberPagerState must stay at 2 unless that check changes too.
            HorizontalPager(
                modifier = Modifier.weight(1f),
                state = pagerState,
            ) { pageIndex ->
                DiscountCardPageContent(
                    advanceDiscount = advanceDiscountState,
                    renewalDiscount = discountState,
                    activity = activity,
                    advanceHolder = advanceSnapshotHolder,
                    originAmount = originAmountState,
                    renewUrl = renewUrlState,
                    discountAmount = advanceAmountState,
                    endTime = serviceEndTimeState,
                    showDialog = hintVisible,
                    renewalHolder = renewalSnapshotHolder,
                    serviceEndTime = discountAmountState,
                ).renderPage(this, pageIndex)
            }
            // The factory runs once when the view is created. The listener captures pagerState
            // rather than a page number, so each click reads the page shown at that moment.
            AndroidView(
                factory = { context ->
                    BottomShareLayoutView(context).apply {
                        setBackgroundColor(Color.WHITE)
                        setShareTypes(
                            BottomShareLayoutView.ShareType.WeChat,
                            BottomShareLayoutView.ShareType.Moments,
                            BottomShareLayoutView.ShareType.SaveToAlbum,
                            BottomShareLayoutView.ShareType.RenewalRateIncrease,
                        )
                        // Each tap on the bar is routed to onShareAction with the Compose scope
                        // and both holders.
                        setOnActionListener { shareType ->
                            onShareAction(
                                scope = scope,
                                activity = activity,
                                pagerState = pagerState,
                                advanceSnapshotHolder = advanceSnapshotHolder,
                                renewalSnapshotHolder = renewalSnapshotHolder,
                                shareType = shareType,
                            )
                        }
                    }
                },
                modifier = Modifier
                    .height(69.dp)
                    .fillMaxWidth(),
            )
        }
    }

    /**
     * Dispatches one tapped share type. The three image actions run in the composition's coroutine
     * scope, while the browser action runs directly on the calling thread.
     */
    private fun onShareAction(
        scope: CoroutineScope,
        activity: DiscountCardActivity2,
        pagerState: PagerState,
        advanceSnapshotHolder: ViewSnapshotHolder,
        renewalSnapshotHolder: ViewSnapshotHolder,
        shareType: BottomShareLayoutView.ShareType?,
    ) {
        when (shareType) {
            BottomShareLayoutView.ShareType.WeChat -> {
                // WeChat sharing is delegated to ShareCardFileLambda, which receives the pager
                // state and both holders.
                scope.launch(block = ShareCardFileLambda(pagerState, advanceSnapshotHolder, renewalSnapshotHolder))
            }
            BottomShareLayoutView.ShareType.Moments -> {
                scope.launch {
                    // Page 0 holds the advance card, the other pages the renewal card
                    val file = (if (pagerState.currentPage != 0) {
                        renewalSnapshotHolder.loadViewFile()
                    } else {
                        advanceSnapshotHolder.loadViewFile()
                    }) ?: return@launch
                    WeChatShare.getInstance().shareImage(file.absolutePath, ShareChannel.WX_TIMELINE)
                }
            }
            BottomShareLayoutView.ShareType.SaveToAlbum -> {
                scope.launch {
                    // This uses the same page test as Moments: page 1 loads the renewal file and
                    // page 0 the advance file.
                    val file = (if (pagerState.currentPage != 0) {
                        renewalSnapshotHolder.loadViewFile()
                    } else {
                        advanceSnapshotHolder.loadViewFile()
                    }) ?: return@launch
                    // This passes the loaded file's path with the saved_share text for the storage
                    // layer's saved toast.
                    StorageHub.getSharedStorage().showSavedToast(
                        file.absolutePath,
                        activity.getString(R.string.saved_share),
                    )
                }
            }
            BottomShareLayoutView.ShareType.RenewalRateIncrease -> {
                // Opens the members notification link for the activity's group in the in-app
                // browser, with no snapshot involved.
                TBSX5BrowserActivity.start(activity, LinkUrls.membersNotificationsUrl(activity.groupId))
            }
            else -> {
                // Any other value, including a null type, is shown as its toString text in a short
                // toast.
                val message = shareType.toString()
                ToastUtils2.postShort(message)
            }
        }
    }

    /**
     * These helpers read observed state with the same defaults passed to observeAsState, so null
     * and not-yet-emitted values look alike.
     */
    companion object {
        /**
         * Reading state.value inside a composable subscribes that composable to later changes. A
         * null value (the LiveData was set to null) reads as the same fallback as before it emitted.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun readDiscount(state: State<Long?>): Long = state.value ?: 100L

        /**
         * This uses the same 100 fallback as readDiscount, applied to the advance discount shown
         * on the first tab.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun readAdvanceDiscount(state: State<Long?>): Long = state.value ?: 100L

        /**
         * Amount readers fall back to 0 rather than 100.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun readAdvanceAmount(state: State<Long?>): Long = state.value ?: 0L

        @Suppress("NOTHING_TO_INLINE")
        inline fun readDiscountAmount(state: State<Long?>): Long = state.value ?: 0L

        @Suppress("NOTHING_TO_INLINE")
        inline fun readOriginAmount(state: State<Long?>): Long = state.value ?: 0L

        /**
         * The fallback string matches the observeAsState initial value for liveRenewUrl.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun readRenewUrl(state: State<String?>): String = state.value ?: "?"

        @Suppress("NOTHING_TO_INLINE")
        inline fun readServiceEndTime(state: State<DateTime?>): DateTime? = state.value
    }
}
