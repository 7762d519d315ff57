/*
 * Holds the solution lists for one topic and switches the screen between two of them. setTopicId
 * must come first, because every loading method returns early while topicId has no value.
 * backupFlag chooses both the list that solutions shows and the flag that flagLiveData shows. Each
 * list has its own flag, and the repository writes its results straight into the LiveData passed
 * to it. refresh reloads only the list that is active, while removeTopic edits both lists.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.groupsync.SolutionRankRepository

@HiltViewModel
class SolutionsViewModel @Inject constructor(
    private val repository: SolutionRankRepository
) : ViewModel() {

    private val topicId = MutableLiveData<Long>()

    private val solutionsData = MutableLiveData<MutableList<SolutionTopic>>()
    /**
     * Re-queries the repository each time topicId changes, so no ranks are emitted until
     * setTopicId is called.
     */
    private val rankData = topicId.switchMap { repository.queryRanks(it) }
    val rankList: LiveData<List<ObSolutionRank>> = rankData

    val taskTopic = MutableLiveData<TaskTopic>()
    val pageCounts = MutableLiveData<Pair<Long, Long>>()
    private val allSolutionsFlag = MutableLiveData<Boolean>()

    private val backupSolutionsFlag = MutableLiveData<Boolean>()
    private val backupSolutions = MutableLiveData<MutableList<SolutionTopic>>()
    val backupFlag = MutableLiveData<Boolean>() // true 使用 solutionsData, false 使用 backupSolutions

    /**
     * Observers follow whichever list backupFlag selects, so flipping the flag swaps the visible
     * list without copying any items.
     */
    val solutions: LiveData<MutableList<SolutionTopic>> = backupFlag.switchMap {
        if (it) solutionsData else backupSolutions
    }
    /**
     * Paired with solutions so that the visible flag always belongs to the visible list.
     */
    val flagLiveData: LiveData<Boolean> = backupFlag.switchMap {
        if (it) allSolutionsFlag else backupSolutionsFlag
    }

    /**
     * Seeds every source so the switched LiveData have a value as soon as they are observed;
     * backupFlag true makes the main list active at start.
     */
    init {
        allSolutionsFlag.value = true
        backupSolutionsFlag.value = true
        solutionsData.value = ArrayList()
        backupSolutions.value = ArrayList()
        backupFlag.value = true
    }

    /**
     * Requests more results for the active list with isLoadMore true; the main list loads backward
     * and the backup list forward.
     */
    fun loadMore() {
        val tid = topicId.value ?: return
        if (backupFlag.value == true) {
            // An empty list means no first page has been loaded yet, so loading more is skipped
            // until refresh fills it.
            if (solutionsData.value.isNullOrEmpty()) return
            repository.loadSolutions(tid, solutionsData, allSolutionsFlag, true, isBackward = true)
        } else {
            if (backupSolutions.value.isNullOrEmpty()) return
            repository.loadSolutions(tid, backupSolutions, backupSolutionsFlag, true, isBackward = false)
        }
    }

    fun loadPageCounts() {
        val tid = topicId.value ?: return
        repository.loadTaskStats(tid, pageCounts)
    }

    /**
     * Requests ranks and the task topic, then reloads the active list from the start with
     * isLoadMore false.
     */
    fun refresh() {
        val tid = topicId.value ?: return

        // 获取排名
        prefetchRanks()

        // 方案列表
        repository.loadTaskTopic(tid, taskTopic)
        // Both flags are reset, including the one for the inactive list, so after a toggle that
        // list starts again from its initial flag value.
        allSolutionsFlag.value = true
        backupSolutionsFlag.value = true
        if (backupFlag.value == true) {
            repository.loadSolutions(
                tid,
                solutionsData,
                allSolutionsFlag,
                isLoadMore = false,
                isBackward = true
            )
        } else {
            repository.loadSolutions(
                tid,
                backupSolutions,
                backupSolutionsFlag,
                isLoadMore = false,
                isBackward = false
            )
        }
    }

    fun prefetchRanks() {
        val tid = topicId.value ?: return
        repository.loadRanking(tid, 100)
    }

    /**
     * Removes the item from both lists in place, then posts the same list instance so observers
     * are notified; the parameter shadows the field and is matched against each item's id.
     */
    fun removeTopic(topicId: Long) {
        val currentList = solutionsData.value
        if (currentList != null) {
            currentList.removeAll { it.id == topicId }
            solutionsData.postValue(currentList)
        }

        val backupList = backupSolutions.value
        if (backupList != null) {
            backupList.removeAll { it.id == topicId }
            backupSolutions.postValue(backupList)
        }
    }

    fun setTopicId(topicId: Long) {
        this.topicId.value = topicId
    }

    /**
     * A null flag becomes true; if no topic id is set, refresh returns and only the visible list
     * changes.
     */
    fun toggleBackup() {
        backupFlag.value = backupFlag.value?.not() ?: true
        refresh()
    }
}
