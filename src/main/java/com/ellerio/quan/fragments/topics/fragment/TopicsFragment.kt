/*
 * Shows one group's topic list as a base fragment that subclasses complete by supplying the list
 * model and presenter. onCreateView reads a TopicsListConfig and creates no view if the param is
 * missing or the group is locked. onViewCreated then sets up the background, model and presenter,
 * swipe refresh, RecyclerView, watermark and view model, in that order. The presenter drives the
 * screen through callbacks that this class passes on to the adapter, the RecyclerView and the
 * refresh layout. EventBus handlers, registered with the view, react to audio progress, group
 * policy updates and published video drafts.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.topics.adapter.TopicsAdapter
import app.manager.AudioPlayer
import app.manager.AudioProgress
import app.manager.containsAudio
import app.checkin.CheckinListView
import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.FragmentTopicsBinding
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.assistedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.draft.DraftStatusChangeEvent
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import app.image.ScrollToTopable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodel.GroupViewModel
import app.viewmodel.RecordViewModel

/**
 * 所有群主题类型Fragment基类
 */
@AndroidEntryPoint
abstract class TopicsFragment : Hilt_TopicsFragment(), CheckinListViewCallback,
    ScrollToTopable {

    companion object {
        const val TAG = "TopicsFragment"
    }

    /**
     * Fallback watermark flag, written only by onGroupUpdate; setupWaterMark uses it only when
     * FullGroupManager has no group or no policies.
     */
    private var isEnableWatermark: Boolean = false

    @Inject
    lateinit var factory: GroupViewModel.Factory2
    internal var mAdapter: TopicsAdapter? = null
    lateinit var startParam: TopicsListConfig
    /**
     * Stays -1 until onCreateView copies it from startParam; the viewModel factory lambda reads
     * this field when it is called.
     */
    var groupId = -1L
    var mPresenter: CheckinListView? = null
    open var fragmentBackgroundColor = ThemeColors.pageBackground
    override var fragmentType = TopicType.TYPE_ALL

    /**
     * Stays null when onCreateView returned no view, so nearly every use goes through safe calls.
     */
    var views: FragmentTopicsBinding? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set by outside code; the single scroll listener added in setupRecyclerView forwards to
     * whatever this holds at scroll time, so it can be replaced later.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null

    var onRefreshListener: OnRefreshListener? = null

    /**
     * Optional time bounds from the config seed the model before the presenter exists: startTime
     * goes to loadMoreTopics, endTime to refreshTopicsByTime. The presenter is then bound to this
     * view and the model.
     */
    private fun setupMVP() {
        val fragmentModel = getFragmentModel()
        startParam.startTime?.let { initialLoadMoreTime ->
            fragmentModel.loadMoreTopics(initialLoadMoreTime)
        }
        startParam.endTime?.let { currentLastTimestamp ->
            fragmentModel.refreshTopicsByTime(currentLastTimestamp)
        }
        mPresenter = getFragmentPresenter()
        PresenterBinder.bindViewPresenterModel(this, mPresenter!!, fragmentModel)
    }

    /**
     * Depends on setupMVP running first; with no presenter, no adapter or listeners are attached.
     */
    private fun setupRecyclerView() {
        if (null == mPresenter)
            return
        mPresenter?.showEmptyState()
        mAdapter = TopicsAdapter(mPresenter!!, startParam, viewModel)
        views?.mRecyclerView?.adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
        views?.mRecyclerView?.layoutManager = layoutManager
        // The lambda only asks the presenter for more items; the presenter reports progress back
        // through setIsLoadingMore and setLoadMoreEnabled.
        views?.mRecyclerView?.setLoadMoreListener(
            {
                mPresenter?.loadMoreItems()
            },
            2
        )
        views?.mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollListener?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollListener?.onScrolled(recyclerView, dx, dy)
            }
        })
        // The forced unwrap relies on onViewCreated running only after onCreateView returned the
        // inflated binding root.
        onRecyclerViewSetup(views?.mRecyclerView!!)
    }

    /**
     * Both list notifications call showEmptyState before notifying the adapter.
     */
    override fun notifyAllItemsChanged() {
        mPresenter?.showEmptyState()
        mAdapter?.notifyDataSetChanged()
    }

    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        mPresenter?.showEmptyState()
        mAdapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置参数
        beforeParseParam()
        val param = getParam()
        // A param of any other type returns no view, so onViewCreated never runs and startParam
        // stays unset.
        startParam = (param as? TopicsListConfig) ?: return null
        val group = FullGroupManager.getFullGroup(startParam.groupId)
        if (group?.isLocked == true) {
            //群已被锁定，不创建视图
            return null
        }
        // Runs before inflation so that groupId is known before setupWaterMark and viewModel use
        // it.
        setupFragmentStateFromParameter()
        afterParseParam()

        //布局
        views = FragmentTopicsBinding.inflate(inflater, container, false)
        //加载布局
        return views?.root
    }

    abstract fun getFragmentModel(): TopicListPresenter
    abstract fun getFragmentPresenter(): CheckinListView

    override fun onDestroy() {
        PresenterBinder.destroyPresenter(mPresenter)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; the isRegistered check there avoids double
        // registration when the view is recreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * With priority 3 this runs before lower-priority subscribers. When this list holds the audio,
     * delivery is cancelled so they never see the event, and playback loads from this list.
     */
    @Subscribe(priority = 3)
    fun onEvent(event: AudioProgress) {
        // 列表list
        val presenter = getPresenter() ?: return
        val list = presenter.getTopics()
        if (list?.let { it.containsAudio(event.fromAudioId) } == true) {
            EventBus.getDefault().cancelEventDelivery(event)
            // 群组
            val group = SimpleGroupListManager.getInstance()[groupId]
            // A group missing from SimpleGroupListManager gives an empty name instead of aborting
            // playback.
            val name = group?.name ?: ""
            // 音频
            AudioPlayer.loadTopicAudios(list, event.fromAudioId, groupId, name, event.progress)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUpdate(event: GroupChangedEvent2) {
        // Only UPDATE events for this groupId count; the new policy flag is cached, then the
        // watermark is reapplied.
        for (g in event.groups) {
            if (g.id != groupId) continue
            if (event.type == GroupEventType.UPDATE) {
                this.isEnableWatermark = g.policies.isEnableWatermark
                setupWaterMark()
            }
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    fun onVideoTopicCreatedEvent(event: DraftStatusChangeEvent) {
        // The draft counts only as a TopicDraft2 with a non-blank videoPath; for example, a blank
        // path or any other draft type returns early.
        val hasVideo = when (val draft = event.draft) {
            is TopicDraft2 -> {
                val content = draft.topicContent
                val videoPath = content?.videoPath
                videoPath.isNullOrBlank().not()
            }
            else -> {
                false
            }
        }
        // 只刷新含有视频的草稿
        if (!hasVideo) return
        if (event.draft.groupId != groupId) return
        val topic = when (val draft = event.draft) {
            is TopicDraft2 -> {
                // Refreshes only once the draft's status carries a published topic; a null
                // anywhere along the chain stops here.
                draft.status?.publishSucceedResp?.topic
            }

            else -> {
                null
            }
        }
        topic ?: return
        mPresenter?.refreshItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //设置基础Item显示
        setupBackground()
        setupMVP()
        setupSwipeRefreshLayout()
        setupRecyclerView()
        setupWaterMark()
        setupViewModel()
        observeViewModel()

        // The share view model is bound before the first refresh.
        mPresenter?.bindGroupShareViewModel(shareViewModel)
        mPresenter?.refreshItems() //刷新用户topics信息
    }

    protected open fun setupWaterMark() {
        val group = FullGroupManager.getFullGroup(groupId)
        val policies = group?.policies
        // Policies from FullGroupManager win; the cached flag only fills in when the group or its
        // policies are missing. For example, group absent and flag true means the watermark is
        // shown.
        val enableWatermark =
            if (group != null && policies != null)
                policies.isEnableWatermark
            else isEnableWatermark
        views?.mWaterMarkView?.isVisible = enableWatermark
        // The watermark text is the session user id, and it is set even while the view is hidden.
        views?.mWaterMarkView?.setWatermark(Session.userId.toString())
    }

    override fun bindPresenter(presenter: CheckinListView) {
        mPresenter = presenter
    }

    override fun getPresenter(): CheckinListView? = mPresenter

    private fun observeViewModel() {
        // Any change to blocked users redraws every item.
        viewModel.blockedUsersLiveData.observe(viewLifecycleOwner) {
            notifyAllItemsChanged()
        }
    }

    private fun setupBackground() {
        views?.fragmentContainer?.setBackgroundColor(fragmentBackgroundColor)
    }

    private fun setupFragmentStateFromParameter() {
        groupId = startParam.groupId
    }

    private fun setupSwipeRefreshLayout() {
        views?.mSwipeRefreshLayout?.setOnRefreshListener {
            // With a topic already held in the shared activity view model, the empty state is
            // hidden instead of refreshing; the subclass hook then the external listener run
            // either way.
            if (shareViewModel.topic.value != null) {
                mPresenter?.hideEmptyState()
            } else {
                mPresenter?.refreshItems()
            }
            // The subclass hook runs before the outside listener, on both branches.
            this@TopicsFragment.onRefresh()
            onRefreshListener?.onRefresh()
        }
    }

    /**
     * Lets the presenter end the pull-to-refresh animation.
     */
    override fun hideRefreshing() {
        views?.mSwipeRefreshLayout?.finishRefresh()
    }

    /**
     * Triggers a renewals load on the group view model each time the view is created.
     */
    private fun setupViewModel() {
        viewModel.loadRenewals()
    }

    /**
     * @see setupRecyclerView
     */
    protected open fun onRecyclerViewSetup(recyclerView: RecyclerView) {}

    protected open fun afterParseParam() {}
    protected open fun beforeParseParam() {}
    protected open fun onRefresh() {}

    /**
     * Jumps with no animation, unlike smoothScrollToTop.
     */
    open fun scrollToTop() {
        views?.mRecyclerView?.scrollToPosition(0)
    }

    override fun setIsLoadingMore(loadingMore: Boolean) {
        // The load-more lambda in setupRecyclerView does not check this flag itself.
        views?.mRecyclerView?.isLoadingMore = loadingMore
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        views?.mRecyclerView?.setHasMore(enable)
    }

    override fun smoothScrollToTop() {
        views?.mRecyclerView?.smoothScrollToPosition(0)
    }

    /**
     * After this, every mPresenter safe call does nothing, until bindPresenter sets a presenter
     * again.
     */
    override fun unbindPresenter() {
        mPresenter = null
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    /**
     * Created through the injected assisted factory with this fragment's groupId.
     */
    val viewModel: GroupViewModel by assistedViewModel {
        factory.create(groupId)
    }

    /**
     * Scoped to the activity; its topic value decides what a swipe refresh does.
     */
    val shareViewModel: RecordViewModel by activityViewModels()
}
