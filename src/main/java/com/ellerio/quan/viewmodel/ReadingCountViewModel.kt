/*
 * Builds shareable daily reading summaries for the signed-in user, for today or yesterday. Each
 * public flow fixes a day window from local midnight and resolves the given short URL through a
 * callback API bridged into a flow. For every URL value received, it reads that window's reading
 * records, totals them and picks a favourite group. Each resulting string becomes the summary's QR
 * code URL.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.ViewModel
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.activities.ReadingCountEntity
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.request.GetShortUrlRequest
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.utils.ToastUtils2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.database.dao.EmptyDao
import app.database.dao.ReadingCountDao
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import app.image.TagRequestHandler
import org.joda.time.DateTime

@HiltViewModel
class ReadingCountViewModel @Inject constructor(
    val api: TagRequestHandler,
    private val readingCountDao: ReadingCountDao,
    private val groupInfoDao: EmptyDao,
) : ViewModel() {

    /**
     * The window runs from today's midnight to tomorrow's midnight, in the default time zone.
     */
    fun getTodayReadingFlow(todayUrl: String): Flow<ReadingCountEntity> = flow {
        val todayMidnight = DateTime.now().withTimeAtStartOfDay()
        val tomorrowMidnight = todayMidnight.plusDays(1)

        fetchUrl(todayUrl).collect { url ->
            emit(buildReadingSummary(todayMidnight, tomorrowMidnight, url))
        }
    }

    fun getYesterdayReadingFlow(yesterdayUrl: String): Flow<ReadingCountEntity> = flow {
        val todayZero = DateTime.now().withTimeAtStartOfDay()
        // 昨天0点：今天零点往前推一天
        val yesterdayZero = todayZero.minusDays(1)

        fetchUrl(yesterdayUrl).collect { url ->
            emit(buildReadingSummary(yesterdayZero, todayZero, url))
        }
    }

    /**
     * Bridges the callback request into a flow: a successful result is offered with trySend, using
     * an empty string when the response has no short URL; a failure shows a toast and cancels the
     * flow with the parsed error message.
     */
    private fun fetchUrl(shortUrl: String): Flow<String> = callbackFlow {
        val req = GetShortUrlRequest.GetShortUrlBuilder(
            shortUrl,
            object : GetShortUrlRequest.GetShortUrlRequestBase() {
                override fun onStart() {
                    channel.close()
                }

                override fun onResult(
                    result: ApiResult,
                    respData: GetShortUrlRequest.GetShortUrlResponse?,
                ) {
                    if (result.isFailed || respData == null) {
                        ToastUtils2.postShort("${ErrorParser.getResultMessage(result)}")
                        this@callbackFlow.cancel(ErrorParser.getResultMessage(result))
                    } else {
                        this@callbackFlow.trySend(respData.shortUrl ?: "")
                    }
                }

                override fun onFinish() {
                    // Ends the flow once the request reports completion.
                    this@callbackFlow.cancel("api cancel")
                }
            }).build()

        api.sendRequest(this@ReadingCountViewModel, req)

        awaitClose { /* 无需释放 */
        }
    }

    private fun buildReadingSummary(start: DateTime, end: DateTime, url: String): ReadingCountEntity {
        val name = Session.userName
        val avatar: String? = Session.userAvatarUrl
        // A null result from the DAO counts as no records, giving a sum of 0 and no favourite
        // group.
        val records = readingCountDao.findBetween(start, end).orEmpty()
        // 阅读数总和
        val sum = records.sumOf { it.readingCount }
        // 按 GroupId 分组
        val stats = records.groupBy { it.groupId }.values
            // 按记录数降序排列
            .sortedWith(GroupOrderComparator())
        // 按有序的 groupId 获取 group
        val groups = stats.map { it.first().groupId }.mapNotNull { SimpleGroupListManager.getInstance().get(it) }
            .filterNot { it.isHighRisk }
            .filterNot { it.isLocked }
        // 选第一个群信息
        val (groupRecord, groupName, groupBackground) = if (groups.isNotEmpty()) {
            // Groups are ranked by record count, not reading total: with group A at 3 records and
            // B at 5, B is tried first; if B is locked, high-risk or unknown to the group manager,
            // A is chosen and reported with 3.
            val chosen = groups.first()
            // 该群在统计里的记录数
            val recordCount = stats.find { it.first().groupId == chosen.id }?.size ?: 0
            val bgUrl = ToastUtils.backgroundUrl(chosen.background)
            Triple(recordCount, chosen.name, bgUrl)
        } else {
            // With no eligible group, the name and cover stay empty and the count is 0.
            Triple(0, "", "")
        }
        // The date label comes from the window start, so yesterday's summary shows yesterday's
        // date.
        return ReadingCountEntity(
            dateTime = start.toString("yyyy/MM/dd"),
            avatar = avatar ?: "",
            userName = name,
            readingCount = sum,
            qrCodeUrl = url,
            favGroupName = groupName,
            favGroupReadingCount = groupRecord,
            favGroupCoverUrl = groupBackground
        )
    }

    /**
     * Comparing o2's size with o1's reverses natural order: sizes 3 and 5 give a positive result,
     * so the 5-record list sorts ahead.
     */
    private class GroupOrderComparator<T> : Comparator<List<T>> {
        override fun compare(o1: List<T>?, o2: List<T>?): Int {
            // 降序，o2.size 在前
            return compareValues(o2?.size, o1?.size)
        }
    }
}
