/*
 * Loads public details for groups in batches of five, taking each group from the local cache when
 * present and otherwise from a network request, then posts each batch to uiState. appendGroups and
 * loadNextPage set the window from currentIndex up to endIndex over loadedGroups. fetchGroup walks
 * that window one group at a time, collecting results in pendingGroups. Fetched details are
 * written back into loadedGroups and saved to the database. appendGroups must run first, since
 * loadNextPage returns at once while loadedGroups is empty.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.ellerio.quan.data.ExampleGroupBean
import com.ellerio.quan.data.ListDataUiState
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest
import database.DatabaseHolder
import kotlinx.coroutines.launch

class GroupListViewModel : ViewModel() {
    /**
     * Every group appended so far, in order; fetched details are written into these same objects
     * by index.
     */
    private val loadedGroups = ArrayList<ExampleGroupBean>()
    /**
     * Groups of the current batch resolved so far; cleared when a batch starts and posted as
     * listData.
     */
    private val pendingGroups = ArrayList<ExampleGroupBean>()
    /**
     * Exclusive end of the current window, at most five past its start and never past
     * loadedGroups.size.
     */
    private var endIndex = 0
    private var currentIndex = 0
    private val repository = DatabaseHolder.database.exampleGroupDao()

    /**
     * 圈子列表渲染的数据
     */
    var uiState = MutableLiveData<ListDataUiState<ExampleGroupBean>>()

    //当前已经缓存的圈子列表
    var cachedGroups = ArrayList<ExampleGroupBean>()

    /**
     * 追加圈子列表，并载入前5个圈子的详情
     * */
    fun appendGroups(list: List<ExampleGroupBean>) {
        // An empty list has no first element to fetch, so nothing is launched.
        if (list.isEmpty()) return
        viewModelScope.launch {
            //从本地获取的缓存
            cachedGroups.addAll(repository.getGroups().orEmpty())
            //本地缓存超过72小时则全部删除
            if (cachedGroups.isNotEmpty() &&
                (System.currentTimeMillis() - cachedGroups.first().time) / 1000 > 60 * 60 * 72
            ) {
                // Only the first cached entry's time is checked; if it is older than 72 hours
                // (259200 seconds), the table and the in-memory cache are both dropped.
                repository.deleteAll()
                cachedGroups.clear()
            }
            pendingGroups.clear()
            // The new batch starts where the old list ended: 8 loaded groups plus a list of 12
            // gives currentIndex 8 and endIndex min(13, 20) = 13.
            currentIndex = loadedGroups.size
            loadedGroups.addAll(list)
            endIndex = minOf(currentIndex + 5, loadedGroups.size)
            // list.first() is loadedGroups[currentIndex], which fetchGroup relies on when it
            // writes results by index.
            fetchGroup(list.first().group_id)
        }
    }

    fun loadNextPage() {
        if (endIndex >= loadedGroups.size) return
        pendingGroups.clear()
        currentIndex = endIndex
        // Same clamp as appendGroups: with 13 groups and endIndex 10, the next window runs from 10
        // up to 13.
        endIndex = if (endIndex + 5 >= loadedGroups.size) loadedGroups.size else endIndex + 5
        fetchGroup(loadedGroups[currentIndex].group_id)
    }

    fun fetchGroup(groupId: Long) {
        val exampleGroup = cachedGroups.findLast { it.group_id == groupId }
        if (exampleGroup == null) {
            //本地没有缓存，通过接口读取
            val listener = object : GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupPublicInfoRequest.GetGroupPublicInfoResponse?
                ) {
                    val group = respData?.group
                    // On failure the chain stops: groups resolved so far are posted with isSuccess
                    // false, and the rest of the window is not fetched.
                    if (result.isFailed || group == null) {
                        uiState.postValue(
                            ListDataUiState(
                                isSuccess = false,
                                hasMore = endIndex < loadedGroups.size,
                                listData = pendingGroups
                            )
                        )
                        return
                    }
                    // Results go to loadedGroups[currentIndex], so groupId must be that entry's
                    // id; time is stamped for the 72-hour check.
                    loadedGroups[currentIndex].name = group.name
                    loadedGroups[currentIndex].url = group.background
                    loadedGroups[currentIndex].ownerName = group.owner.name
                    loadedGroups[currentIndex].number = group.membersCount.toInt()
                    loadedGroups[currentIndex].time = System.currentTimeMillis()
                    pendingGroups.add(loadedGroups[currentIndex])
                    //保存进本地
                    if (cachedGroups.none { it.group_id == groupId })
                        repository.insertGroup(loadedGroups[currentIndex])
                    else
                        repository.updateGroup(loadedGroups[currentIndex])

                    // The next request starts only from this callback, so requests never overlap.
                    currentIndex++
                    if (currentIndex < endIndex) {
                        fetchGroup(loadedGroups[currentIndex].group_id)
                    } else {
                        //返回结果到页面
                        uiState.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                hasMore = if (endIndex < loadedGroups.size) true else false,
                                listData = pendingGroups
                            )
                        )
                    }
                }
            }
            //启动请求
            val request = GetGroupPublicInfoRequest.GroupPublicInfoBuilder(groupId, listener).execute()
            RequestTagHandler.sendRequest(this, request)
        } else {
            // A cache hit adds the cached object itself, not the loadedGroups entry, and makes no
            // request or database write.
            pendingGroups.add(exampleGroup)
            currentIndex++
            if (currentIndex < endIndex) {
                fetchGroup(loadedGroups[currentIndex].group_id)
            } else {
                //返回结果到页面
                uiState.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        hasMore = if (endIndex < loadedGroups.size) true else false,
                        listData = pendingGroups
                    )
                )
            }
        }
    }
}
