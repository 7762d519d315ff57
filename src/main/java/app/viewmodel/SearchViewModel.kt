/*
 * Runs keyword searches for users, files, topics, and joined or non-joined groups, and turns each
 * response into SearchResultBean rows for list screens. Each search method builds a request and
 * sends it through RequestTagHandler tagged with this ViewModel. Its onResult then either hands
 * the rows to a callback or posts a ListDataUiState to its own LiveData, depending on searchMode
 * and loadMore. searchAll and searchGroups wrap the callback form in callbackFlows and combine
 * them into one sectioned list, with title, search-more and intercepted rows added along the way.
 * Offsets and intercepted counts are shared state that first-page calls reset and load-more calls
 * continue from, and loadGroups afterwards fetches, one user at a time, the groups each listed
 * user created.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.ListDataUiState
import com.ellerio.quan.data.SearchFileItem
import com.ellerio.quan.data.SearchResultBean
import com.ellerio.quan.data.SearchTopicItem
import com.ellerio.quan.data.SearchUserItem
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetUserCreatedGroupsRequest
import com.ellerio.quan.network.apireq.request.SearchFilesRequest
import com.ellerio.quan.network.apireq.request.SearchGroupRequest
import com.ellerio.quan.network.apireq.request.SearchTopicsRequest
import com.ellerio.quan.network.apireq.request.SearchUsersRequest
import analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import api.ApiResult
import app.checkin3.JoinState

/**
 * 搜索模式 41 为综合搜索。
 * 结果类型：42 图片/文件，43 用户，44 已加入小组，45 未加入小组，46 话题，
 * 47/48 标题项，49 搜索更多项，50 拦截项。
 */
class SearchViewModel : ViewModel(){
    /**
     * Only searchAll sets this, to ALL. Every request built afterwards uses the combined-search
     * sizes.
     */
    var searchMode = 0
        private set
    /**
     * Next-page index for each paged search. A first-page call resets it to 0, and each successful
     * response stores respData.index here, which the next non-combined request sends through
     * setIndex.
     */
    var topicOffset:Long = 0
    var fileOffset:Long = 0
    var groupOffset:Long = 0
    /**
     * In combined mode this receives the whole combined list from searchAll (isRefresh true) and
     * also later topic pages from searchTopics with loadMore true (isRefresh false).
     */
    val topicLoadMoreLiveData = MutableLiveData<ListDataUiState<SearchResultBean>>()
    val topicLiveData = MutableLiveData<ListDataUiState<SearchResultBean>>()
    val groupLiveData = MutableLiveData<ListDataUiState<SearchResultBean>>()
    val fileLiveData = MutableLiveData<ListDataUiState<SearchResultBean>>()
    val userLiveData = MutableLiveData<ListDataUiState<SearchResultBean>>()
    /**
     * Posted once loadUserGroups has walked every user row; it maps a user id to the groups that
     * user created.
     */
    val userGroupsLiveData = MutableLiveData<Map<Long, ArrayList<GetUserCreatedGroupsRequest.Group>>>()
    /**
     * Row count asked for per section in combined mode; appendSection also uses it, treating
     * pageSize - 1 rows as the visible cap.
     */
    private var pageSize = 4
    /**
     * Intercepted totals add up across the pages of one search, so a later empty page can show a
     * FILTER row with the sum: 2 intercepted on page one and 3 on an empty page two give a FILTER
     * row of 5.
     */
    var topicInterceptedCount = 0
    var fileInterceptedCount = 0
    var groupInterceptedCount = 0
    /**
     * Position in searchResults of the user whose groups are being loaded; loadUserGroups advances
     * it once per response.
     */
    var userIndex = 0
    var groupsByUserId = HashMap<Long, ArrayList<GetUserCreatedGroupsRequest.Group>>()
    /**
     * Built by searchAll; each is a cold callbackFlow, so its request is sent only when the
     * combine chain in searchAll collects it.
     */
    var userFlow: Flow<ArrayList<SearchResultBean>>? = null
    var topicFlow: Flow<ArrayList<SearchResultBean>>? = null
    var nonJoinedGroupFlow: Flow<ArrayList<SearchResultBean>>? = null
    var joinedGroupFlow: Flow<ArrayList<SearchResultBean>>? = null
    var fileFlow: Flow<ArrayList<SearchResultBean>>? = null
    /**
     * User rows copied out by loadGroups, which loadUserGroups walks in order.
     */
    val searchResults = ArrayList<SearchResultBean>()

    /**
     * Searches groups the user has not joined. With loadMore false the rows go only to callback,
     * which lets searchAll and searchGroups combine them; with loadMore true they are posted to
     * groupLiveData as an appended page.
     */
    fun searchNonJoinedGroups(keyword: String, loadMore: Boolean, callback:((ArrayList<SearchResultBean>)->Unit)? = null){
        // A first-page call starts paging and the intercepted total over.
        if (!loadMore) {
            groupOffset = 0L
            groupInterceptedCount = 0
        }
        val builder =
            SearchGroupRequest.SearchGroupBuilder(object : SearchGroupRequest.BuilderBase() {
                override fun onResult(result: ApiResult, respData: SearchGroupRequest.SearchGroupResponse?) {
                    if (result.isFailed || respData == null) {
                        // A first-page failure with a callback still delivers an empty list, so a
                        // waiting combine receives a value for this source.
                        if (!loadMore && callback != null) {
                            callback.invoke(ArrayList())
                        } else {
                            postEmptyResult(callback, groupLiveData)
                        }
                        return
                    }
                    val items = createResultBeans<Group>(SearchResultBean.NO_JOIN_GROUP, respData.groups, keyword, respData.interceptedCount)
                    // Taken before any FILTER row is added, so a page with no groups reports
                    // hasMore false even when it shows a FILTER row.
                    val hasMore = items.isNotEmpty()
                    groupInterceptedCount += respData.interceptedCount
                    // 内容为空但有拦截数时，追加拦截项
                    if (items.isEmpty() && groupInterceptedCount > 0) {
                        items.add(createHeaderBean(SearchResultBean.FILTER, SearchResultBean.GROUP, interceptedCount = groupInterceptedCount))
                    }
                    if (loadMore) {
                        val listData = ListDataUiState<SearchResultBean>(
                            true, isRefresh = !loadMore, hasMore = hasMore,
                            listData = items)
                        groupLiveData.postValue(listData)
                    } else {
                        callback?.invoke(items)
                    }
                    // Stored on every successful response, the first page included, so the next
                    // loadMore call continues from the server's index.
                    groupOffset = respData.index
                }
            })
        builder.setKeyword(keyword)
        builder.setScope(JoinState.NON_JOINED)
        // Combined mode always asks for the first pageSize groups; otherwise 20 are requested from
        // groupOffset.
        if (searchMode == SearchResultBean.ALL) {
            builder.setCount(pageSize)
            builder.setIndex(0)
        } else {
            builder.setCount(20)
            builder.setIndex(groupOffset)
        }
        RequestTagHandler.sendRequest(this, builder.execute())
    }
    /**
     * searchMode must be set before the flows are collected, because each search method reads it
     * when building its request and when routing results to the callback.
     */
    fun searchAll(keyword: String) {
        // 综合搜索：用户、图片/文件、话题、已加入和未加入的小组，各取前 pageSize 条
        searchMode = SearchResultBean.ALL
        // Row counts per section, filled in by the combine lambdas and sent to EventTracker on
        // each collected emission.
        var joinedCount = 0
        var nonJoinedCount = 0
        var fileCount = 0
        var topicCount = 0
        // The flows are built and collected on the IO dispatcher, and results reach the UI only
        // through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // 用户
            this@SearchViewModel.userFlow = callbackFlow<ArrayList<SearchResultBean>> {
                // searchUsers delivers through this callback because searchMode is already ALL and
                // a callback is given; trySendBlocking passes the list into the flow.
                searchUsers(keyword) { trySendBlocking(it) }
                // cancelRequests is called with the same tag every search here is sent under, not
                // a tag specific to the user search.
                awaitClose {
                    RequestTagHandler.cancelRequests(this@SearchViewModel)
                }
            }
            // 图片或文件
            this@SearchViewModel.fileFlow = callbackFlow<ArrayList<SearchResultBean>> {
                // The loadMore false argument resets fileOffset and fileInterceptedCount, while
                // the request still uses pageSize and index 0 because searchMode is already ALL.
                searchFiles(keyword, false) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 话题
            this@SearchViewModel.topicFlow = callbackFlow<ArrayList<SearchResultBean>> {
                // searchTopics sends count 20 whatever the mode, from topicOffset reset to 0 here,
                // and the topicOffset it stores lets later load-more pages continue.
                searchTopics(keyword, false) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 已加入的小组
            this@SearchViewModel.joinedGroupFlow = callbackFlow<ArrayList<SearchResultBean>> {
                searchJoinedGroups(keyword) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 未加入的小组
            this@SearchViewModel.nonJoinedGroupFlow = callbackFlow<ArrayList<SearchResultBean>> {
                searchNonJoinedGroups(keyword, false) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 组装数据
            val data = ArrayList<SearchResultBean>()
            // Only the topic step can turn this off.
            var _hasMore = true
            // combine emits only after every source has emitted once, which is why each search
            // delivers an empty list on failure. The lambdas run in chain order, so sections land
            // as joined groups, non-joined groups, users, files, then topics.
            joinedGroupFlow?.let { joined->
                joined.combine(nonJoinedGroupFlow!!) { events1, events2 ->
                    joinedCount = events1.size
                    // appendSection skips empty lists, so a source with no rows adds no header.
                    appendSection(data, SearchResultBean.GROUP, App.getAppContext().resources.getString(R.string.has_joined_groups), events1)
                    nonJoinedCount = events2.size
                    appendSection(data, SearchResultBean.NO_JOIN_GROUP, App.getAppContext().resources.getString(R.string.non_joined_groups), events2)
                }?.combine(userFlow!!) { event1, events2 ->
                    appendSection(data, SearchResultBean.USER, App.getAppContext().resources.getString(R.string.related_users), events2)
                }?.combine(fileFlow!!) { event1, events2 ->
                    fileCount = events2.size
                    appendSection(data, SearchResultBean.FILE, App.getAppContext().resources.getString(R.string.has_joined_group_files), events2)
                }?.combine(topicFlow!!) { event1, events2 ->
                    topicCount = events2.size
                    appendSection(data, SearchResultBean.TOPIC, App.getAppContext().resources.getString(R.string.has_joined_group_topics), events2)
                    // 只有一个拦截项时，不再显示加载更多
                    if (events2.size == 1 && events2[0].interceptedCount > 0) {
                        _hasMore = false
                    }
                }?.collect {
                    // Posts the shared data list as a refresh.
                    val uiState = ListDataUiState<SearchResultBean>(
                        true, isRefresh = true, hasMore = _hasMore, listData = data )
                    topicLoadMoreLiveData.postValue(uiState)
                    // 搜索数据返回
                    EventTracker.trackSearchReturnResult(keyword, joinedCount, nonJoinedCount, topicCount, fileCount)
                }
            }
        }
    }
    /**
     * Searches users once from index 0 with no paging: pageSize rows in combined mode, otherwise
     * up to 30 posted to userLiveData with hasMore false.
     */
    fun searchUsers(keyword: String, callback: ((ArrayList<SearchResultBean>)->Unit)? = null) {
        // 刷新用户
        val requestCallback: SearchUsersRequest.RequestParams =
            object : SearchUsersRequest.RequestParams() {
                override fun onResult(result: ApiResult, respData: SearchUsersRequest.Response?) {
                    if (result.isFailed || respData == null) {
                        postEmptyResult(callback, userLiveData)
                        return
                    }
                    val userBeans = respData.users
                    val items = createResultBeans<SearchUserItem>(SearchResultBean.USER, userBeans, keyword)
                    if (searchMode == SearchResultBean.ALL && callback != null) {
                        callback?.invoke(items)
                    } else {
                        val uiState = ListDataUiState<SearchResultBean>(
                            true, isRefresh = true, hasMore = false, listData = items)
                        userLiveData.postValue(uiState)
                    }
                }
            }
        val builder = if (searchMode == SearchResultBean.ALL) {
            SearchUsersRequest.Builder(keyword, pageSize, requestCallback)
        } else {
            SearchUsersRequest.Builder(keyword, 30, requestCallback)
        }
        builder.setIndex(0L)
        RequestTagHandler.sendRequest(this, builder.execute())
    }
    /**
     * Searches images and files, pageable through fileOffset outside combined mode.
     */
    fun searchFiles(keyword: String, loadMore: Boolean, callback: ((ArrayList<SearchResultBean>)->Unit)? = null) {
        if (!loadMore) {
            fileOffset = 0L
            fileInterceptedCount = 0
        }
        // 搜索图片视频文件
        val requestCallback: SearchFilesRequest.SearchFilesRequestBaseBuilder = object : SearchFilesRequest.SearchFilesRequestBaseBuilder() {
            override fun onResult(result: ApiResult, respData: SearchFilesRequest.SearchFilesResponse?) {
                if (result.isFailed || respData == null) {
                    postEmptyResult(callback, fileLiveData)
                    return
                }
                val files = respData.files
                val items = createResultBeans<SearchFileItem>(SearchResultBean.FILE, files, keyword, respData.interceptedCount)
                val hasMore = items.isNotEmpty()
                fileInterceptedCount += respData.interceptedCount
                // 内容为空但有拦截数时，追加拦截项
                if (items.isEmpty() && fileInterceptedCount > 0) {
                    items.add(createHeaderBean(SearchResultBean.FILTER, SearchResultBean.FILE, interceptedCount = fileInterceptedCount))
                }
                // In combined mode rows go to callback without a title, since appendSection adds
                // the header there.
                if (searchMode == SearchResultBean.ALL) {
                    callback?.invoke(items)
                } else {
                    // Outside combined mode a first page gets its own title row at index 0, ahead
                    // of any FILTER row: an empty first page with 3 intercepted becomes a title
                    // then a FILTER row of 3.
                    if (!loadMore && items.size > 0) {
                        items.add(0, createHeaderBean(SearchResultBean.TITLE, title = App.getAppContext().resources.getString(R.string.has_joined_group_files)))
                    }
                    val uiState = ListDataUiState<SearchResultBean>(
                        isSuccess = true, isRefresh = !loadMore, hasMore = hasMore,
                        listData = items )
                    fileLiveData.postValue(uiState)
                }
                fileOffset = respData.index
            }
        }
        val builder = SearchFilesRequest.SearchFilesRequestBuilder(requestCallback)
        builder.setKeyword(keyword)
        if (searchMode == SearchResultBean.ALL) {
            builder.setCount(pageSize)
            builder.setIndex(0L)
        } else {
            builder.setCount(20)
            builder.setIndex(fileOffset)
        }
        RequestTagHandler.sendRequest(this, builder.execute())
    }
    /**
     * Searches topics in joined groups. Unlike the other searches the request is always 20 from
     * topicOffset, and searchMode only decides where results go.
     */
    fun searchTopics(keyword: String, loadMore: Boolean, callback: ((ArrayList<SearchResultBean>)->Unit)? = null) {
        if (!loadMore) {
            topicOffset = 0L
            topicInterceptedCount = 0
        }
        // 搜索已加入小组的话题
        val requestCallback: SearchTopicsRequest.BaseBuilder = object : SearchTopicsRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: SearchTopicsRequest.SearchTopicsResponse?) {
                if (result.isFailed || respData == null) {
                    postEmptyResult(callback, topicLiveData)
                    return
                }
                val topics = respData.topics
                val items = createResultBeans<SearchTopicItem>(SearchResultBean.TOPIC, topics, keyword, respData.interceptedCount)
                val hasMore = items.isNotEmpty()
                topicInterceptedCount += respData.interceptedCount
                // 内容为空但有拦截数时，追加拦截项
                if (items.isEmpty() && topicInterceptedCount > 0) {
                    items.add(createHeaderBean(SearchResultBean.FILTER, SearchResultBean.TOPIC, interceptedCount = topicInterceptedCount))
                }
                if (searchMode == SearchResultBean.ALL) {
                    // A combined-mode load-more appends topics to the list searchAll posted,
                    // through topicLoadMoreLiveData with isRefresh false.
                    if (loadMore) {
                        val uiState = ListDataUiState<SearchResultBean>(
                            true, isRefresh = false, hasMore = hasMore,
                            listData = items )
                        topicLoadMoreLiveData.postValue(uiState)
                    } else {
                        callback?.invoke(items)
                    }
                } else {
                    if (!loadMore && items.size > 0) {
                        items.add(0, createHeaderBean(SearchResultBean.TITLE, title = App.getAppContext().resources.getString(R.string.has_joined_group_topics)))
                    }
                    val uiState = ListDataUiState<SearchResultBean>(
                        true, isRefresh = !loadMore, hasMore = hasMore,
                        listData = items )
                    topicLiveData.postValue(uiState)
                }
                topicOffset = respData.index
            }
        }
        val builder = SearchTopicsRequest.Builder(requestCallback)
        builder.setKeyword(keyword)
        builder.setIndex(topicOffset)
        builder.setCount(20)
        RequestTagHandler.sendRequest(this, builder.execute())
    }
    /**
     * Builds the group-only result, joined groups plus the first page of non-joined groups, posted
     * to groupLiveData as a refresh. Later pages come from searchNonJoinedGroups with loadMore
     * true, which posts to the same LiveData.
     */
    fun searchGroups(keyword: String){
        viewModelScope.launch(Dispatchers.IO) {
            // 已加入的小组
            val joinedGroup = callbackFlow<ArrayList<SearchResultBean>> {
                searchJoinedGroups(keyword) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 未加入的小组
            val nonJoinedGroup = callbackFlow<ArrayList<SearchResultBean>> {
                searchNonJoinedGroups(keyword, false) { trySendBlocking(it) }
                awaitClose {
                }
            }
            // 组装数据
            val data = ArrayList<SearchResultBean>()
            var _hasMore = true
            // Unlike appendSection this adds headers only, with no search-more row; load-more is
            // off when there are no non-joined groups or the single non-joined row carries an
            // intercepted count.
            joinedGroup.combine(nonJoinedGroup) { events1, events2 ->
                if (events1.isNotEmpty()) {
                    data.add(createHeaderBean(SearchResultBean.TITLE, title = App.getAppContext().resources.getString(R.string.has_joined_groups)))
                    data.addAll(events1)
                }
                if (events2.isNotEmpty()) {
                    data.add(createHeaderBean(SearchResultBean.TITLE_GROUP, title = App.getAppContext().resources.getString(R.string.non_joined_groups)))
                    data.addAll(events2)
                } else {
                    _hasMore = false
                }
                if (events2.size == 1 && events2[0].interceptedCount > 0) {
                    _hasMore = false
                }
            }.collect {
                val uiState = ListDataUiState<SearchResultBean>(
                    true, isRefresh = true, hasMore = _hasMore, listData = data )
                groupLiveData.postValue(uiState)
            }
        }
    }
    /*
        加载搜索结果中各用户创建的小组
     */
    fun loadGroups(isAll: Boolean, list: List<SearchResultBean>) {
        // An empty list leaves earlier state and any running chain untouched.
        if (list.isEmpty()) return
        // Restart from the first user, and call RequestTagHandler.cancelRequests on this ViewModel
        // before the new chain starts.
        userIndex = 0
        RequestTagHandler.cancelRequests(this)
        searchResults.clear()

        list.forEach {
            // Only user rows (USER) are kept, in list order, and userIndex points into this
            // list.
            if (it.type == SearchResultBean.USER) {
                searchResults.add(it)
            }
        }
        // With no user rows nothing is requested and userGroupsLiveData is not posted.
        if (searchResults.isEmpty()) return
        // Only the first user is requested here; each response in loadUserGroups starts the next
        // one.
        val userCompact = searchResults[0].userItem?.user
        if (userCompact != null) {
            loadUserGroups(userCompact.userId)
        }
    }

    /**
     * Loads one user's created groups; requests run one after another, not in parallel.
     */
    fun loadUserGroups(userId: Long) {
        val userGroupsCallback: GetUserCreatedGroupsRequest.UserGroupsListener = object : GetUserCreatedGroupsRequest.UserGroupsListener() {
            override fun onResult(result: ApiResult, respData: GetUserCreatedGroupsRequest.RespData?) {
                // Advanced on failure as well, so one failed user does not stop the walk; that
                // user just gets no map entry.
                userIndex++
                respData?.groups?.apply {
                    groupsByUserId[userId] = respData.groups!!
                }
                // Example with three user rows: the first two responses raise userIndex to 1 and 2
                // and request users two and three; the third raises it to 3 and posts the map.
                if (userIndex < searchResults.size) {
                    searchResults[userIndex].userItem?.user?.let { loadUserGroups(it.userId) }
                } else {
                    // Posts groupsByUserId itself, the same map that later calls keep adding to.
                    userGroupsLiveData.postValue(groupsByUserId)
                }
            }
        }
        val builder = GetUserCreatedGroupsRequest.UserGroupsBuilder(userId, userGroupsCallback)
        val request = builder.execute()
        RequestTagHandler.sendRequest(this, request)
    }
    /*
        搜索已加入的小组
     */
    fun searchJoinedGroups(keyword: String, resultListener: ((ArrayList<SearchResultBean>)->Unit)?) {
        // Joined groups are fetched in one request from index 0: pageSize rows in combined mode,
        // up to 100 otherwise. Failures give resultListener an empty list, and nothing is posted
        // to LiveData.
        val builder = SearchGroupRequest.SearchGroupBuilder(object : SearchGroupRequest.BuilderBase() {
            override fun onResult(result: ApiResult, respData: SearchGroupRequest.SearchGroupResponse?) {
                if (result.isFailed || respData == null) {
                    resultListener?.invoke(ArrayList())
                } else {
                    resultListener?.invoke(createResultBeans<Group>(SearchResultBean.GROUP, respData.groups, keyword, interceptedCount = respData.interceptedCount))
                }
            }
        })
        builder.setKeyword(keyword)
        builder.setScope(JoinState.JOINED)
        if (searchMode == SearchResultBean.ALL) {
            builder.setCount(pageSize)
        } else {
            builder.setCount(100)
        }
        builder.setIndex(0)
        RequestTagHandler.sendRequest(this, builder.execute())
    }
    /**
     * Group items become group for GROUP and nonJoinedGroupItem for NO_JOIN_GROUP. Any other type
     * leaves both unset. A null interceptedCount is stored as 0.
     */
    fun <T> createResultBeans(type: Int, list: List<T>, keyword: String, interceptedCount: Int? = 0): ArrayList<SearchResultBean> {
        // One bean per element, all carrying the same type, keyword and interceptedCount, so
        // appendSection can read the response's count from the first row. Example: 3 topics with
        // interceptedCount 2 give 3 TOPIC beans, each with 2.
        val items = ArrayList<SearchResultBean>()
        list.forEach {
            val bean = SearchResultBean()
            // The checks are separate, so an element of none of these types still yields a bean
            // with only type, keyword and count set.
            if (it is SearchTopicItem) {
                bean.topic = it
            }
            if (it is SearchUserItem) {
                bean.userItem = it
            }
            if (it is SearchFileItem) {
                bean.file = it
            }
            if (it is Group) {
                if (type == SearchResultBean.GROUP) {
                    bean.group = it
                }
                if (type == SearchResultBean.NO_JOIN_GROUP) {
                    bean.nonJoinedGroupItem = it
                }
            }
            bean.type = type
            bean.keyword = keyword
            bean.interceptedCount = interceptedCount ?: 0
            items.add(bean)
        }
        return items
    }
    /**
     * Builds non-data rows such as TITLE, TITLE_GROUP, MORE and FILTER; null arguments fall back
     * to 0 or an empty title.
     */
    fun createHeaderBean(type: Int, moreType: Int? = 0, title: String? = "", interceptedCount: Int? = 0): SearchResultBean {
        val bean = SearchResultBean()
        bean.type = type
        bean.title = title ?: ""
        bean.moreType = moreType ?: 0
        bean.keyword = ""
        bean.interceptedCount = interceptedCount ?: 0
        return bean
    }
    /**
     * Failure path shared by the searches. In combined mode it hands the listener an empty list so
     * the combine still gets a value from that source; otherwise it posts an isSuccess false state
     * with no rows.
     */
    fun postEmptyResult(resultListener: ((ArrayList<SearchResultBean>)->Unit)?, liveData: MutableLiveData<ListDataUiState<SearchResultBean>>) {
        if (searchMode == SearchResultBean.ALL) {
            resultListener?.invoke(ArrayList())
        } else {
            val uiState = ListDataUiState<SearchResultBean>(
                false, listData = ArrayList())
            liveData.postValue(uiState)
        }
    }
    /**
     * Appends one section to resultBeanList: a header, the rows, then either a search-more row or
     * a FILTER row.
     */
    fun appendSection(resultBeanList: ArrayList<SearchResultBean>, type: Int, title: String, list: List<SearchResultBean>) {
        if (list.isEmpty()) return
        // Non-joined groups use title type TITLE_GROUP, and every other section uses TITLE.
        if (type == SearchResultBean.NO_JOIN_GROUP) {
            resultBeanList.add(createHeaderBean(SearchResultBean.TITLE_GROUP, title=title))
        } else {
            resultBeanList.add(createHeaderBean(SearchResultBean.TITLE, title=title))
        }
        resultBeanList.addAll(list)
        // With pageSize 4, a section of 4 or more rows is cut to 3 and gets a search-more row
        // (MORE) whose moreType is the section type. For example, 4 users give a header, 3
        // users and one more row. Topics (TOPIC) keep every row because they page through
        // topicLoadMoreLiveData instead.
        if (list.size > pageSize - 1) {
            if (type != SearchResultBean.TOPIC) {
                // 向下搜索更多：删除最后一个，换成搜索更多项
                resultBeanList.removeLast()
                resultBeanList.add(createHeaderBean(SearchResultBean.MORE, type, App.getAppContext().getString(R.string.search_more)))
            }
        } else {
            // The first row's interceptedCount is the response's count, since createResultBeans
            // copies it onto every bean. Example: 2 joined groups with interceptedCount 5 give a
            // header, 2 groups and a FILTER row of 5 whose moreType is GROUP.
            val interceptedCount = list[0].interceptedCount
            // 话题和用户不追加拦截项，已是拦截项的也不重复追加
            if (interceptedCount > 0 && type != SearchResultBean.TOPIC &&
                type != SearchResultBean.USER && list[0].type != SearchResultBean.FILTER
            ) {
                resultBeanList.add(createHeaderBean(SearchResultBean.FILTER, type, interceptedCount = interceptedCount))
            }
        }
    }
}
