/*
 * Shows a group's expired or trial members, chosen by MemberType, as a paged list fetched page by
 * page in ascending join-time order. MemberViewModel builds the LivePagedList from
 * MemberDataSourceFactory, which publishes each new MemberDataSource so the activity can
 * invalidate it, while networkStatus drives the MultiStateView. Member events from EventBus edit a
 * copy of the loaded items, store it in savedMembers and invalidate the source, whose next
 * loadInitial returns that saved list instead of requesting. Removals also post a count event
 * matching the member type shown.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import api.ErrorParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityOverdueMembersBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMembersRequest
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.LoadState
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.ListMemberItemView
import com.ellerio.quan.views.MultiStateView
import api.events.GroupEventType
import api.events.MemberChangedEvent
import api.events.MemberIsolatedEvent
import api.events.SetAdminEvent
import account.session.MemberOperateDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.group.UserProfilePresenter
import app.checkin3.MemberFilter
import app.checkin3.MembershipState
import app.checkin3.SortOrder

/**
 * 团队过期/体验成员
 */
class OverdueOrTrialMembersActivity : BaseActivity() {

    private lateinit var mAdapter: MemberListAdapter
    private lateinit var mViewModel: MemberViewModel
    /**
     * Both are taken from the launch Param in onCreate before any init method runs, because
     * initToolbar, initViewModel and the event handlers all read them.
     */
    private lateinit var mGroup: Group
    private lateinit var mMemberType: MemberType
    private lateinit var views: ActivityOverdueMembersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or differently typed parameter finishes the screen before views, ViewModel or
        // EventBus registration are set up.
        val param = getParam() as? Param
        if (null == param) {
            finish()
            return
        }
        mGroup = param.group
        mMemberType = param.memberType

        views = ActivityOverdueMembersBinding.inflate(layoutInflater)
        setContentView(views.root)

        // Order matters: the toolbar needs mMemberType, the retry view needs the inflated
        // container, and the ViewModel comes last so its observers find the adapter and container
        // ready.
        initToolbar()
        initList()
        initRetryButton()
        initViewModel()

        // Registered only after initViewModel, because every handler ends in updateMembers, which
        // reads mViewModel.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * 有成员修改时，（直接创建新的成员列表）更新视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberIsolatedEvent) {
        // Events for other groups are ignored, as are those in the two handlers below.
        if (event.groupId != mGroup.id) {
            return
        }

        // Update mode replaces the loaded entry with the same id, so a changed isIsolated flag is
        // redrawn; DIFF_CALLBACK compares that flag.
        updateMember(event.member, false, true)
    }

    /**
     * 群成员被移出时，更新视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberChangedEvent) {
        if (event.groupId != mGroup.id) {
            return
        }

        if (event.type == GroupEventType.REMOVE) {
            // Delete mode; removed members that were never loaded are skipped and not counted.
            updateMembers(event.members, true, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetAdminEvent) {
        if (event.group.id != mGroup.id) {
            return
        }

        if (event.isAdmin) {// do nothing when revoke admin
            // Granting admin passes delete=true, so the member leaves this list and is counted in
            // the removal event.
            updateMember(event.member, true, false)
        }
    }

    private fun initList() {
        mAdapter = MemberListAdapter()
        views.list.adapter = mAdapter
        views.list.layoutManager = LinearLayoutManager(this)
    }

    private fun initToolbar() {
        views.toolbar.setOnBackClickListener { onBackClick() }
        views.toolbar.setTitle(mMemberType.title)
    }

    private fun initRetryButton() {
        // The error view is the failure view shown for INIT_FAILED, so tapping it retries.
        views.container.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener { view -> onRetryClick(view) }
    }

    private fun initViewModel() {
        // The factory is needed because MemberViewModel takes constructor arguments; the provider
        // keeps one instance per activity scope, so the paged list and saved members outlive
        // configuration changes.
        mViewModel = ViewModelFactory(mGroup.id, mMemberType).let {
            ViewModelProviders.of(this, it).get(MemberViewModel::class.java)
        }
        mViewModel.pagedList.observe(this, { pagedList -> submitList(pagedList) })
        mViewModel.networkStatus.observe(this, { state -> applyViewState(state) })
    }

    private fun submitList(pagedList: PagedList<Member>?) {
        mAdapter.submitList(pagedList)
    }

    /**
     * Only the four INIT states change the container; any other LoadState leaves the current view
     * as it is.
     */
    private fun applyViewState(state: LoadState?) = when (state) {
        LoadState.INIT_LOADING -> views.container.setViewState(MultiStateView.VIEW_STATE_LOADING)
        LoadState.INIT_FAILED -> views.container.setViewState(MultiStateView.VIEW_STATE_ERROR)
        LoadState.INIT_SUCCESS -> views.container.setViewState(MultiStateView.VIEW_STATE_CONTENT)
        LoadState.INIT_EMPTY -> views.container.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        else -> {
        }
    }

    /**
     * Removes or replaces the given members in the loaded list, keeps the result
     * as saved members and reloads the list from them.
     */
    private fun updateMembers(newVals: List<Member>?, delete: Boolean, update: Boolean) {
        if (newVals == null) return

        if (CollectionUtils.isEmptyOrNull(newVals)) return

        // Nothing is edited before a first page has loaded.
        if (CollectionUtils.isEmptyOrNull(mViewModel.pagedList.value)) {
            return
        }

        // The data source is posted from create(), so it can still be null right after start;
        // without it the edited list could not be reloaded.
        if (mViewModel.dataSource.value == null) {
            return
        }

        // Edits happen on a copy of the loaded items; the paged list itself is not modified.
        val savedValues = ArrayList<Member>()
        savedValues.addAll(mViewModel.pagedList.value!!)
        var removed = 0
        for (member in newVals) {
            // Members are matched by id. Example: loaded [A, B, C], newVals [B, X], delete=true: B
            // is removed, X is not found and skipped, removed ends at 1.
            var pos = CollectionUtils.indexOfId(savedValues, member.id)
            if (pos < 0) {
                continue
            } else if (delete) {
                removed++
                savedValues.removeAt(pos)
            } else if (update) {
                savedValues.set(pos, member)
            }
        }

        // The count event is posted only when at least one loaded member was actually removed, and
        // its type follows mMemberType.
        if (removed > 0) {
            when (mMemberType) {
                MemberType.OVERDUE -> EventBus.getDefault()
                    .post(OverdueMemberRemovedEvent(removed, mGroup.id))
                MemberType.TRIAL -> EventBus.getDefault()
                    .post(TrialMemberRemovedEvent(removed, mGroup.id))
            }

        }

        // The saved list must be stored before invalidating, because the replacement data source's
        // loadInitial reads savedMembers and returns it as the whole new list.
        mViewModel.savedMembers.value = savedValues
        mViewModel.dataSource.value?.invalidate()
    }

    private fun updateMember(newValue: Member, delete: Boolean, update: Boolean) {
        val newVals = listOf(newValue)
        updateMembers(newVals, delete, update)
    }

    inner class MemberListAdapter :
        PagedListAdapter<Member, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The member is kept in the view's tag so the click, long-click and operate handlers
            // can recover it without a position lookup.
            val member = getItem(position)
            (holder.itemView as? ListMemberItemView)?.let { item ->
                item.tag = member
                item.setAvatar(MemberUtils.getDisplayAvatar(member))
                item.setName(MemberUtils.getDisplayName(mGroup.id, member))

                item.setMemberNumber(member?.number)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The layout's root must be a ListMemberItemView for this cast; the fixed visibility
            // settings and listeners are applied once per created view, not on every bind.
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_member_normal, parent, false) as ListMemberItemView

            view.setCheckViewVisible(false)
            view.setClassifyNameViewVisible(false)
            view.setOperateViewVisibility(View.VISIBLE)
            view.setIdentity("")
            view.setOnClickListener { v -> onItemClick(v) }
            view.setOnLongClickListener { v -> onItemLongClick(v) }
            view.setOnOperateClickListener { v -> onOperateClick(v) }
            // A bare anonymous holder is enough because binding works through itemView directly.
            return object : RecyclerView.ViewHolder(view) {}
        }

        @SensorsDataInstrumented
        private fun onItemClick(v: View) {
            (v.tag as? Member)?.let {
                val params = UserProfilePresenter.Params(it.id)
                params.groupId = mGroup.id
                UserDetailsActivity.open(this@OverdueOrTrialMembersActivity, params)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        private fun onItemLongClick(v: View): Boolean {
            (v.tag as? Member)?.let { showOperateMenu(it) }
            // Returning true consumes the long press so no normal click follows it.
            return true
        }

        @SensorsDataInstrumented
        private fun onOperateClick(v: View) {
            (v.tag as? Member)?.let { showOperateMenu(it) }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        private fun showOperateMenu(member: Member) {
            //移除该成员
            MemberOperateDelegate().showRemoveMenuWithFlag(
                this@OverdueOrTrialMembersActivity,
                mGroup,
                member,
                true,
                this@OverdueOrTrialMembersActivity
            )
        }
    }

    @SensorsDataInstrumented
    private fun onRetryClick(view: View) {
        // Invalidating makes the factory create a new data source, which reruns loadInitial; if no
        // source has been posted yet, the tap does nothing beyond tracking.
        mViewModel.dataSource.value?.invalidate()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackClick() {
        finish()
    }

    data class Param(val group: Group, val memberType: MemberType)

    /**
     * scope is passed to every request as its filter; title is read through StringResUtils when
     * the enum constants are first initialized, not per screen.
     */
    enum class MemberType(val scope: MemberFilter, val title: String) {
        OVERDUE(MemberFilter.EXPIRED, StringResUtils.getString(R.string.overdue_member_list)),
        TRIAL(MemberFilter.TRIAL, StringResUtils.getString(R.string.trial_member_list))
    }

    data class OverdueMemberRemovedEvent(val count: Int, val groupId: Long)

    data class TrialMemberRemovedEvent(val count: Int, val groupId: Long)

    companion object {
        /**
         * Items are the same member when ids match; contents count as unchanged only when equal
         * and with the same isIsolated value.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Member> =
            object : DiffUtil.ItemCallback<Member>() {
                override fun areItemsTheSame(oldItem: Member, newItem: Member): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Member, newItem: Member): Boolean {
                    return oldItem == newItem && oldItem.isIsolated == newItem.isIsolated
                }
            }

        /**
         * The Param passed here is what onCreate reads back through getParam.
         */
        fun start(context: Context, group: Group, memberType: MemberType) {
            startWithContext(
                context,
                OverdueOrTrialMembersActivity::class.java,
                Param(group, memberType)
            )
        }
    }

    class MemberDataSourceFactory(
        private val memberType: MemberType, private val mGroupId: Long,
        private val mNetworkStatus: MutableLiveData<LoadState>,
        private val mSavedMembers: MutableLiveData<List<Member>>
    ) :
        DataSource.Factory<Long, Member>() {

        /**
         * postValue is used because the paging library may call create() off the main thread.
         */
        val dataSourceLiveData = MutableLiveData<MemberDataSource>()

        override fun create(): DataSource<Long, Member> {
            return MemberDataSource(memberType, mGroupId, mNetworkStatus, mSavedMembers).also {
                dataSourceLiveData.postValue(it)
            }
        }
    }

    class MemberDataSource(
        private val memberType: MemberType,
        private val mGroupId: Long,
        private val mNetworkStatus: MutableLiveData<LoadState>,
        private val mSavedMembers: MutableLiveData<List<Member>>
    ) :
        ItemKeyedDataSource<Long, Member>() {
        companion object {
            /**
             * Ascending order makes joinTime keys grow along the list, which is what lets
             * loadAfter continue from the last key.
             */
            private val SORT_ORDER = SortOrder.ASC
            private val MEMBERSHIP = MembershipState.JOINED
        }

        override fun loadInitial(
            params: LoadInitialParams<Long>,
            callback: LoadInitialCallback<Member>
        ) {
            // Saved members bypass the network entirely and post no status, so the container keeps
            // whatever state it already shows.
            if (!CollectionUtils.isEmptyOrNull(mSavedMembers.value)) {
                callback.onResult(mSavedMembers.value!!)
                return
            }

            mNetworkStatus.postValue(LoadState.INIT_LOADING)
            // The initial request starts at begin time 0 and asks for requestedLoadSize members,
            // 50 with this ViewModel's config.
            GetMembersRequest.GetMembersRequestBuilder(
                mGroupId,
                params.requestedLoadSize.toLong(),
                32472144000000L,
                object : GetMembersRequest.GetMembersCallback() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetMembersRequest.GetMembersResponse?
                    ) {
                        // On failure the screen switches to the error view, whose tap retries, and
                        // a formatted error toast is shown.
                        if (result.isFailed) {
                            mNetworkStatus.postValue(LoadState.INIT_FAILED)
                            val errorMessage = ErrorParser.formatWithResult(
                                R.string.error_request_get_members,
                                result
                            )
                            ToastUtils2.postShort(errorMessage)
                            return
                        }

                        val members = respData!!.members
                        // An empty result shows the empty view; otherwise the content view is
                        // shown before the items are delivered.
                        mNetworkStatus.postValue(if (CollectionUtils.isEmptyOrNull(members)) LoadState.INIT_EMPTY else LoadState.INIT_SUCCESS)

                        callback.onResult(members)
                    }
                })
                .setBeginTime(0)
                .setOrder(SORT_ORDER).setStates(MEMBERSHIP)
                .setScope(memberType.scope)
                .build().also { RequestTagHandler.sendRequest(this, it) }
        }

        override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Member>) {
            // Example: if the last loaded member's joinTime is 1000, this request begins at 1001,
            // so that member is not fetched again.
            GetMembersRequest.GetMembersRequestBuilder(
                mGroupId,
                params.requestedLoadSize.toLong(),
                32472144000000L,
                object : GetMembersRequest.GetMembersCallback() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetMembersRequest.GetMembersResponse?
                    ) {
                        // Failures here only show a toast; networkStatus is left unchanged, so the
                        // loaded items stay visible.
                        if (result.isFailed) {
                            ToastUtils2.postShort(
                                ErrorParser.formatWithResult(
                                    R.string.error_request_get_more_members,
                                    result
                                )
                            )
                            return
                        }

                        val contacts = respData!!.members
                        callback.onResult(contacts)
                    }
                })
                .setBeginTime(params.key + 1)
                .setScope(memberType.scope)
                .setStates(MEMBERSHIP).setOrder(SORT_ORDER)
                .build().also { RequestTagHandler.sendRequest(this, it) }
        }

        override fun loadBefore(
            params: LoadParams<Long>,
            callback: LoadCallback<Member>
        ) { // the list is only loaded forward
        }

        /**
         * Each key is a joinTime, and loadAfter passes it on (plus one) as the begin time of the next request.
         */
        override fun getKey(item: Member): Long {
            return item.joinTime
        }
    }

    class MemberViewModel(
        private val groupId: Long,
        private val scope: MemberType
    ) :
        ViewModel() {
        /**
         * networkStatus and savedMembers are shared with every data source the factory creates, so
         * they persist across invalidations.
         */
        val networkStatus = MutableLiveData<LoadState>()
        val savedMembers = MutableLiveData<List<Member>>()
        val pagedList: LiveData<PagedList<Member>>
        /**
         * Points at the factory's LiveData and always holds the most recently created data source.
         */
        val dataSource: MutableLiveData<MemberDataSource>

        init {
            // Pages and the initial load are both 50 members; with placeholders off the list
            // contains only loaded items.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(50)
                .setInitialLoadSizeHint(50).setEnablePlaceholders(false)
                .build()
            val factory =
                MemberDataSourceFactory(scope, groupId, networkStatus, savedMembers)
            pagedList = LivePagedListBuilder(factory, pagedListConfig).build()
            dataSource = factory.dataSourceLiveData
        }
    }

    class ViewModelFactory(
        private val groupId: Long,
        private val memberType: MemberType
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: a MemberViewModel is returned whatever modelClass is
            // requested.
            @Suppress("UNCHECKED_CAST")
            return MemberViewModel(groupId, memberType) as T
        }
    }
}
