/*
 * Fetches transaction statistics and publishes them as a map keyed by the year-month string that
 * DateUtils2 derives from each statistic's createTime. The loading flag allows only one request to
 * be pending at a time.
 */
package app.groupsync

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.TransactionStatistic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTransactionsStatisticsRequest
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtil

class StatisticsViewModel {
    var loading = false
    val api by lazy { RequestTagHandler.instance }
    val statisticsLiveData = MutableLiveData<Map<String, TransactionStatistic>>()

    fun loadStatistics(endTime: Long) {
        // A call made while a request is pending is ignored; onResult clears loading before
        // anything else, on success and failure alike.
        if (loading) {
            return
        }
        loading = true

        val callback = object : GetTransactionsStatisticsRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetTransactionsStatisticsRequest.Response?) {
                loading = false
                if (!result.isSucceed) {
                    ToastUtil.postShort(ErrorParser.formatWithResult(R.string.request_failed, result))
                    return
                }

                val list = respData?.statistics ?: return
                val hashMap = hashMapOf<String, TransactionStatistic>()

                // Two statistics in the same month share a key, so the later one in the list
                // replaces the earlier.
                list.forEach { statistic ->
                    val yearMonthKey = DateUtils2.formatYearMonth(statistic.createTime)
                    hashMap[yearMonthKey] = statistic
                }

                statisticsLiveData.postValue(hashMap)
            }
        }

        val request = GetTransactionsStatisticsRequest.Builder(callback).build()
        api.sendRequest(this, request)
    }
}
