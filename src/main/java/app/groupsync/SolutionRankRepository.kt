/*
 * Loads a task's solutions, statistics, topic and solution ranking from the server. Solutions,
 * statistics and topic go to LiveData that the caller supplies, while the ranking is written into
 * the ObjectBox box and read back through queryRanks. Solutions, statistics and topic are
 * requested through RequestTagHandler with this repository as the tag, and each private callback
 * holds the LiveData it fills. loadRanking goes through the Retrofit SolutionsService instead, and
 * its callback replaces the stored ranks for the task, so the ObjectBoxLiveData from queryRanks
 * shows the new list. After a solution refresh, its callback at once requests one more page.
 */
package app.groupsync

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.ErrorParser
import app.checkin3.Direction
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest
import com.ellerio.quan.network.apireq.request.GetTasksStatisticsRequest
import com.ellerio.quan.network.apireq.request.GetTopicRequest
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.Solutions
import com.ellerio.quan.network.retrofit.service.SolutionsService
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.objectbox.entity.ObSolutionRank_
import com.ellerio.quan.utils.ToastUtil
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.android.ObjectBoxLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SolutionRankRepository(
    private val retrofit: Retrofit,
    private val boxStore: BoxStore,
    private val box: Box<ObSolutionRank>
) {

    /**
     * Built once from the injected Retrofit; in this class only loadRanking uses it.
     */
    private val solutionsService: SolutionsService = retrofit.create(SolutionsService::class.java)

    /**
     * Shows only ranks stored with this taskId, which RankingCallback sets on every rank before
     * storing; the most liked first, as the podium ranks them.
     */
    fun queryRanks(taskTopicId: Long): ObjectBoxLiveData<ObSolutionRank> {
        return ObjectBoxLiveData(box.query().equal(ObSolutionRank_.taskId, taskTopicId).orderDesc(ObSolutionRank_.likesCount).build())
    }

    /**
     * Fetches up to 20 solutions in a time window and sends them to listLiveData. Backward pages
     * move to older items below an upper bound, forward pages to newer items above a lower bound.
     * With isLoadMore the bound comes from the createTime of the last item already in the list; if
     * that list is null or empty there is nothing to page from, so hasMoreLiveData becomes false
     * and no request is sent.
     */
    fun loadSolutions(
        taskTopicId: Long,
        listLiveData: MutableLiveData<MutableList<SolutionTopic>>,
        hasMoreLiveData: MutableLiveData<Boolean>,
        isLoadMore: Boolean,
        isBackward: Boolean
    ) {
        val direction: Direction
        val beginTime: Long
        val endTime: Long

        if (isBackward) {
            direction = Direction.BACKWARD
            beginTime = 0
            endTime = if (isLoadMore) {
                val list = listLiveData.value
                if (list == null) {
                    hasMoreLiveData.value = false
                    return
                }
                val last = list.lastOrNull()
                if (last == null) {
                    hasMoreLiveData.value = false
                    return
                }
                // A last item created at 1000 gives endTime 999 with beginTime 0, so the next page
                // holds only strictly older solutions.
                last.createTime - 1
            } else {
                // 2999年1月1日
                32472144000000L
            }
        } else {
            direction = Direction.FORWARD
            // Forward pages always run up to the same far-future bound that a backward refresh
            // starts from.
            endTime = 32472144000000L
            beginTime = if (isLoadMore) {
                val list = listLiveData.value
                if (list == null) {
                    hasMoreLiveData.value = false
                    return
                }
                val last = list.lastOrNull()
                if (last == null) {
                    hasMoreLiveData.value = false
                    return
                }
                // A last item created at 1000 gives beginTime 1001, which keeps that item out of
                // the next page; a forward refresh starts from 0 to cover the whole past.
                last.createTime + 1
            } else {
                0
            }
        }

        // The callback gets isLoadMore and isBackward so it can choose between appending and
        // replacing and, after a refresh, keep paging in the same direction.
        val requestBuilder = GetSolutionsRequest.Builder(taskTopicId, SolutionListCallback(hasMoreLiveData, isLoadMore, listLiveData, this, taskTopicId, isBackward))
        requestBuilder.setBeginTime(beginTime)
        requestBuilder.setEndTime(endTime)
        requestBuilder.setCount(20)
        requestBuilder.setDirection(direction)
        RequestTagHandler.instance.sendRequest(this, requestBuilder.build())
    }

    /**
     * Posts (submittedCount, unsubmittedCount) for the task, or null with a toast when no response
     * data arrives.
     */
    fun loadTaskStats(taskTopicId: Long, liveData: MutableLiveData<Pair<Long, Long>>) {
        val request = GetTasksStatisticsRequest.Builder(taskTopicId, TaskStatsCallback(liveData)).build()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * Posts the task's topic; a response whose topic is missing or not a TaskTopic posts null and
     * shows the error.
     */
    fun loadTaskTopic(taskTopicId: Long, liveData: MutableLiveData<TaskTopic>) {
        val request = GetTopicRequest.GetTopicBuilder(taskTopicId, TaskTopicCallback(liveData)).build()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * Requests the ranking list for the task with the given count; callers see the result only
     * through the stored ranks that queryRanks observes.
     */
    fun loadRanking(taskTopicId: Long, count: Int) {
        solutionsService.getRankingList(taskTopicId, count).enqueue(RankingCallback(taskTopicId, this))
    }

    /**
     * Handles one page of solutions; goNext is the isLoadMore flag of the request that created it.
     */
    private class SolutionListCallback(
        private val hasMoreLiveData: MutableLiveData<Boolean>,
        private val goNext: Boolean,
        private val listLiveData: MutableLiveData<MutableList<SolutionTopic>>,
        private val repository: SolutionRankRepository,
        private val taskTopicId: Long,
        private val isBackward: Boolean
    ) : GetSolutionsRequest.BaseBuilder() {
        override fun onResult(result: ApiResult, respData: GetSolutionsRequest.Response?) {
            // On failure only a toast is shown; the list and hasMoreLiveData keep their values.
            if (result.isFailed) {
                ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
                return
            }
            val topics = respData?.topics ?: return
            // An empty page ends paging but still flows on below, so a refresh with no results
            // posts an empty list.
            if (topics.isEmpty()) {
                hasMoreLiveData.value = false
            }
            val solutionTopics = ArrayList<SolutionTopic>()
            // Only SolutionTopic entries are kept; topics of other types in the response are
            // dropped.
            topics.forEach { topic ->
                if (topic is SolutionTopic) {
                    solutionTopics.add(topic)
                }
            }
            if (goNext) {
                // Appends in place to the list the LiveData already holds and reassigns it so
                // observers are notified. Because value is set directly rather than posted, this
                // relies on onResult running on the main thread.
                val list = (listLiveData.value ?: ArrayList()) as MutableList<SolutionTopic>
                list.addAll(solutionTopics)
                listLiveData.value = list
            } else {
                listLiveData.value = solutionTopics
            }
            // A refresh requests one more page right away, as a load-more in the same direction;
            // that second callback has goNext true, so the chain stops there.
            if (!goNext) {
                repository.loadSolutions(taskTopicId, listLiveData, hasMoreLiveData, true, isBackward)
            }
        }
    }

    private class TaskStatsCallback(private val liveData: MutableLiveData<Pair<Long, Long>>) : GetTasksStatisticsRequest.GetTasksStatisticsRequestOptions() {
        override fun onResult(result: ApiResult, respData: GetTasksStatisticsRequest.GetTasksStatisticsResponse?) {
            if (respData == null) {
                liveData.postValue(null)
                ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
            } else {
                liveData.postValue(Pair(respData.submittedCount, respData.unsubmittedCount))
            }
        }
    }

    private class TaskTopicCallback(private val liveData: MutableLiveData<TaskTopic>) : GetTopicRequest.BuilderBase() {
        override fun onResult(result: ApiResult, respData: GetTopicRequest.GetTopicResponse?) {
            val topic = (respData?.topic as? TaskTopic)
            if (topic == null) {
                ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
                liveData.postValue(null)
            } else {
                liveData.postValue(topic)
            }
        }
    }

    /**
     * Stores the ranking that Retrofit returns for taskTopicId.
     */
    private class RankingCallback(
        private val taskTopicId: Long,
        private val repository: SolutionRankRepository
    ) : Callback<Resp<Solutions>> {
        override fun onResponse(call: Call<Resp<Solutions>>, resp: Response<Resp<Solutions>>) {
            val solutions = resp.body()
            // A missing body, or one not marked succeeded, shows the error and leaves the stored
            // ranks untouched.
            if (solutions == null || !solutions.succeeded) {
                ToastUtil.postShort(ErrorParser.getResponseMessage(resp).toString())
                return
            }
            val respData = resp.body()?.respData
            if (respData != null) {
                val ranks = respData.solutionRanks
                if (ranks != null) {
                    // Each rank gets its owner linked through the dbOwner relation and is tagged
                    // with the task id, which queryRanks filters on.
                    ranks.forEach {
                        it.dbOwner.setTarget(it.owner)
                        it.taskId = taskTopicId
                    }
                    // Removal and insertion run in one transaction, so no committed state ever has
                    // the task's old ranks gone and the new ones missing.
                    repository.boxStore.runInTx { replaceRanks(repository, ranks, taskTopicId) }
                }
            }
        }

        override fun onFailure(call: Call<Resp<Solutions>>, t: Throwable) {
            ToastUtil.postShort(t.message.toString())
        }

        private fun replaceRanks(repository: SolutionRankRepository, ranks: List<ObSolutionRank>, taskId: Long) {
            // Deletes every stored rank for this task first, so ranks that dropped out of the new
            // list do not linger.
            repository.box.query().equal(ObSolutionRank_.taskId, taskId).build().remove()
            repository.box.put(ranks)
        }
    }
}
