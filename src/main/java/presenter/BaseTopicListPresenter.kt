package presenter

import api.events.GroupDataEvent
import app.checkin.CheckinListView
import app.checkin.CheckinListViewCallback
import app.checkin.TopicDetailView2
import app.checkin.TopicListPresenter as TopicListModel
import app.checkin3.ProcessStatus
import app.comments.TopicHolder
import app.group.TopicRowController
import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.ItemData
import app.viewmodel.RecordViewModel
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.topic.entity.ObCheckin
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.TopicActionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import topic.results.TopicFetchResult
import topic.results.TopicPageResult
import topic.results.TopicStickyResult
import topic.text.TopicItemBuilder
import viewmodel.GroupViewModel

/**
 * Presenter of a group's topic list: keeps the loaded topics as row controllers and turns them
 * into adapter items. Subclasses decide the order of the items in [buildItems].
 */
abstract class BaseTopicListPresenter(
    view: CheckinListViewCallback,
    model: TopicListModel?,
    private val sceneSwitcher: TopicActionHelper,
    @JvmField protected val groupId: Long,
    @JvmField protected val mViewModel: GroupViewModel?
) : CheckinListView {

    @JvmField
    protected var view: CheckinListViewCallback = view

    @JvmField
    protected var model: TopicListModel? = model

    /** Rows of the server topics. */
    protected val mTopicPresenters: MutableList<TopicDetailView2> = ArrayList()
    /** Rows of the sticky topics shown as type 11. */
    protected val mPresenters: MutableList<TopicDetailView2> = ArrayList()
    /** The single open sticky topic shown as type 15. */
    protected val mCheckinPresenters: MutableList<TopicDetailView2> = ArrayList()
    /** Rows of the local drafts that are publishing or failed. */
    protected val mEssencePresenters: MutableList<TopicDetailView2> = ArrayList()
    protected val mPublishingDrafts: MutableList<TopicDraft2> = ArrayList()
    protected val mTopicItems: MutableList<AdapterItem> = ArrayList()
    protected val mCheckins: MutableList<ObCheckin> = ArrayList()
    protected val mTaskTopics: MutableList<TaskTopic> = ArrayList()
    protected val stickyTopics: MutableList<Topic> = ArrayList()

    /** Latest membership expiry details of the group, shown by the renew prompt. */
    protected var latestResult: Any? = null

    protected var hasMoreData: Boolean = true

    private var loading: Boolean = false

    private var showEmpty: Boolean = false

    private var groupShareViewModel: RecordViewModel? = null

    protected val fullGroup: Group?
        get() = FullGroupManager.getFullGroup(groupId)

    init {
        EventBus.getDefault().register(this)
    }

    /** Fills [mTopicItems] from the current data, in display order. */
    protected abstract fun buildItems()

    open fun isEmpty(): Boolean = mTopicPresenters.isEmpty()

    /** Whether the list counts as empty for its status rows; subclasses narrow it to their rows. */
    open fun isRestrictedMode(): Boolean = isEmpty()

    fun getGroupId(): Long = groupId

    /** Rows of the server topics. */
    protected fun getTopicPresenters(): List<TopicDetailView2> = mTopicPresenters

    protected fun getEssencePresenters(): MutableList<TopicDetailView2> = mEssencePresenters

    protected fun createTopicItem(topic: Topic): TopicDetailView2 {
        return TopicRowController(sceneSwitcher).apply {
            setAttributes(TopicItemBuilder.createFromTopic(topic).build())
            PresenterBinder.bindPresenterModel(this, TopicHolder.of(topic))
        }
    }

    /**
     * The loaded topics as rows (rejected or in review: type 13, video being transcoded: type 17,
     * others type 10, as the check-in record list builds them), then the empty state row (type 40,
     * the list's empty layout) once loading found nothing.
     */
    protected fun buildStatusItems() {
        for (presenter in mTopicPresenters) {
            val type = when {
                presenter.topic.rejected -> 13
                presenter.topic.processStatus == ProcessStatus.IN_REVIEW -> 13
                presenter.topic.processStatus == ProcessStatus.TRANSCODING -> 17
                presenter.topic.processStatus == ProcessStatus.TRANSCODE_FAILED -> 17
                else -> 10
            }
            mTopicItems.add(AdapterItem(type, ItemData(presenter)))
        }
        if (!loading && showEmpty && isRestrictedMode()) {
            mTopicItems.add(AdapterItem(40))
        }
    }

    /** The footer (type 41, the list's extra layout) closes the list once no more pages follow. */
    protected fun updateFooterState() {
        view.setLoadMoreEnabled(hasMoreData)
        if (!hasMoreData && !isRestrictedMode()) {
            mTopicItems.add(AdapterItem(41))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: TopicFetchResult) {
        if (result.requester !== this) return
        when (result.status) {
            1 -> loading = true
            2 -> {
                loading = false
                view.hideRefreshing()
                releaseRows(mTopicPresenters)
                mTopicPresenters.clear()
                result.topics?.forEach { mTopicPresenters.add(createTopicItem(it)) }
                notifyAllItemsChanged(result.hasMore)
            }
            else -> {
                loading = false
                view.hideRefreshing()
                notifyAllItemsChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: TopicPageResult) {
        if (result.requester !== this) return
        when (result.status) {
            1 -> view.setIsLoadingMore(true)
            2 -> {
                view.setIsLoadingMore(false)
                val start = mTopicPresenters.size
                result.topics?.forEach { mTopicPresenters.add(createTopicItem(it)) }
                if (start == 0) {
                    notifyAllItemsChanged(result.hasMore)
                } else {
                    val before = mTopicItems.size
                    result.hasMore?.let { hasMoreData = it }
                    buildItems()
                    view.notifyItemRangeInserted(before, (mTopicItems.size - before).coerceAtLeast(0))
                }
            }
            else -> view.setIsLoadingMore(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: TopicStickyResult) {
        if (result.requester !== this) return
        stickyTopics.clear()
        stickyTopics.addAll(result.topics)
        notifyAllItemsChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupDataEvent) {
        if (event.groupId != groupId) return
        latestResult = event.data
        notifyAllItemsChanged()
    }

    private fun releaseRows(rows: List<TopicDetailView2>) {
        rows.forEach { PresenterBinder.destroyPresenter(it) }
    }

    override fun getTaskTopics(): MutableList<TaskTopic> = mTaskTopics

    override fun getCheckinTopicType(position: Int): Int = mTopicItems[position].type

    override fun refreshItems() {
        model?.refreshTopics(this)
    }

    /**
     * The next page follows the oldest topic shown; with none shown yet (a count row laid out before
     * the first page came) nothing is asked and the list is told so, or it would wait for a page
     * that never comes and ask for none again.
     */
    override fun loadMoreItems() {
        if (!hasMoreData || mTopicPresenters.isEmpty()) return view.setIsLoadingMore(false)
        model?.loadTopTopics(this)
    }

    override fun clearItems() {
        releaseRows(mTopicPresenters)
        mTopicPresenters.clear()
        mTopicItems.clear()
        stickyTopics.clear()
        hasMoreData = true
    }

    override fun notifyAllItemsChanged(hasMore: Boolean?) {
        hasMore?.let { hasMoreData = it }
        buildItems()
        view.notifyAllItemsChanged()
    }

    override fun getItemCount(): Int = mTopicItems.size

    override fun getCheckins(): MutableList<ObCheckin> = mCheckins

    override fun bindGroupShareViewModel(groupShareViewModel: RecordViewModel?) {
        this.groupShareViewModel = groupShareViewModel
    }

    override fun getTopics(): List<Topic> = mTopicPresenters.mapNotNull { it.topic }

    override fun getTopicItems(): MutableList<AdapterItem> = mTopicItems

    override fun showEmptyState() {
        showEmpty = true
    }

    override fun hideEmptyState() {
        showEmpty = false
    }

    override fun attachView(view: CheckinListViewCallback?) {
        if (view != null) this.view = view
    }

    override fun detachView() {
    }

    override fun getView(): CheckinListViewCallback = view

    override fun setModel(model: TopicListModel?) {
        this.model = model
    }

    override fun getModel(): TopicListModel? = model

    override fun clearModel() {
        model = null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        releaseRows(mTopicPresenters)
        releaseRows(mPresenters)
        releaseRows(mCheckinPresenters)
        releaseRows(mEssencePresenters)
    }
}
