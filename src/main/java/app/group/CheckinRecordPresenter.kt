/*
 * Keeps the adapter rows for one check-in's topic list and relays check-in data to the activity
 * view model, driven by EventBus events filtered to this presenter's checkinId. A loaded-topics
 * event turns each topic into a row controller, rebuildItems maps them to typed AdapterItems, and
 * the view is told to refresh; a deletion event removes one row. Data requests go straight to the
 * attached model, and the view reads rows through getTopicItems and getCheckinTopicType.
 * Construction registers on the default bus, and onDestroy must unregister it.
 */
package app.group

import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.ItemData
import app.checkin.CheckinTopicsPresenter
import app.checkin.CheckinTopicsView
import app.checkin.CheckinTopicsViewCallback
import app.checkin.TopicDetailView2
import com.ellerio.quan.activities.CheckinRecordActivity
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.TopicActionHelper
import app.comments.TopicHolder
import events.CheckinDatesEvent
import events.CheckinJoinedEvent
import events.CheckinStatisticsEvent
import events.CheckinTopicsLoadedEvent
import events.CheckinUpdatedEvent
import app.file.TopicViewAttributes
import org.greenrobot.eventbus.ThreadMode
import topic.results.TopicDeletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.checkin3.ProcessStatus
import topic.text.TopicItemBuilder

class CheckinRecordPresenter(private val checkinId: Long, private val activityViewModel: CheckinRecordActivity.CheckinViewModel, private val sceneSwitcher: TopicActionHelper) : CheckinTopicsView {

    private var view: CheckinTopicsViewCallback? = null

    private var model: CheckinTopicsPresenter? = null

    /**
     * getTopicItems hands out this same list object, so the adapter sees every rebuild. Here it is
     * changed only inside main-thread event handlers.
     */
    private val items: MutableList<AdapterItem> = ArrayList()

    private fun createAudioPresenter(topic: Topic): TopicViewAttributes {
        return TopicItemBuilder.createFromTopic(topic).build()
    }

    /**
     * Each topic gets its own TopicRowController. Its attributes come from TopicItemBuilder with
     * distribution switched off, and it is bound to a TopicHolder for the topic. rebuildItems uses
     * the result as a TopicDetailView2.
     */
    private fun createTopicPresenter(topic: Topic): TopicRowController {
        return TopicRowController(sceneSwitcher).apply {
            val holder: TopicHolder = TopicHolder.of(topic)
            val attributes = createAudioPresenter(topic).apply {
                isDistributionEnable = false
            }
            setAttributes(attributes)
            PresenterBinder.bindPresenterModel(this, holder)
        }
    }

    // The numbers are the adapter's view types
    private fun rebuildItems(topicPresenterList: List<TopicDetailView2>) {
        // A rejected topic gets 13 before its processStatus is checked, the same type that
        // IN_REVIEW gets. Both transcode states share 17, and a null or other status gives 10. The
        // list always ends with 23, and an empty input yields only 21 then 23. Example: a rejected
        // topic followed by a TRANSCODING one gives the types 13, 17, 23.
        items.clear()
        if (topicPresenterList.isEmpty()) {
            items.add(AdapterItem(21))
        }
        for (topicPresenter in topicPresenterList) {
            if (topicPresenter.topic.rejected) {
                items.add(AdapterItem(13, ItemData(topicPresenter)))
                continue
            }
            val processStatus = topicPresenter.topic.processStatus
            if (processStatus == null) {
                items.add(AdapterItem(10, ItemData(topicPresenter)))
                continue
            }
            when (processStatus) {
                ProcessStatus.IN_REVIEW -> items.add(AdapterItem(13, ItemData(topicPresenter)))
                ProcessStatus.TRANSCODING -> items.add(AdapterItem(17, ItemData(topicPresenter)))
                ProcessStatus.TRANSCODE_FAILED -> items.add(AdapterItem(17, ItemData(topicPresenter)))
                else -> items.add(AdapterItem(10, ItemData(topicPresenter)))
            }
        }
        items.add(AdapterItem(23))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckinUpdatedEvent) {
        // This handler and the ones below ignore events for other check-ins.
        if (checkinId != event.checkin.checkinId) return
        activityViewModel.checkin.postValue(event.checkin)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEvent(event: CheckinDatesEvent) {
        if (event.checkinId == checkinId) activityViewModel.checkinDates.postValue(event.dates)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckinStatisticsEvent) {
        if (event.checkinId == checkinId) {
            activityViewModel.selfStatistics.postValue(event.statistics)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckinJoinedEvent) {
        if (event.checkinId == checkinId) {
            activityViewModel.joinedCount.postValue(event.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckinTopicsLoadedEvent) {
        // A failed load only notifies the view and keeps the old rows. A success with null topics
        // changes nothing, while an empty list rebuilds to 21 plus 23.
        if (event.checkinId != checkinId) return
        if (!event.success) {
            view?.loadCheckinTopicsFailed()
            return
        }
        event.topics?.let { topics ->
            rebuildItems(topics.map {
                createTopicPresenter(it)
            })
            view?.refreshRecyclerViewData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicDeletedEvent) {
        // Only events of type 2 are handled. The first item whose payload is not a
        // TopicDetailView2 ends the scan. The match is removed and the method returns at once, so
        // the for-each iterator never advances after a removal.
        if (event.type != 2) return
        for (item in items) {
            val topicPresenter = item.data?.obj as? TopicDetailView2 ?: return
            if (event.topicId == topicPresenter.topic.id) {
                items.remove(item)
                view?.refreshRecyclerViewData()
                return
            }
        }
    }

    override fun getCheckinTopicType(position: Int): Int {
        return items.get(position).type
    }

    /**
     * 数据获取
     */
    override fun loadCheckinTopicsInRange(groupId: Long, checkinId: Long, beginTime: Long, endTime: Long) {
        // This call and the forwarding calls below do nothing when no model is set or after
        // clearModel.
        model?.loadCheckinTopicsInRange(groupId, checkinId, beginTime, endTime)
    }

    override fun updateCheckinDate(groupId: Long, checkinId: Long, date: Long) {
        model?.updateCheckinDate(groupId, checkinId, date)
    }

    override fun getCheckin(groupId: Long, checkinId: Long) {
        model?.getCheckin(groupId, checkinId)
    }

    override fun updateCheckinTime(groupId: Long, checkinId: Long, date: Long) {
        model?.updateCheckinTime(groupId, checkinId, date)
    }

    override fun removeCheckin(groupId: Long, checkinId: Long) {
        model?.removeCheckin(groupId, checkinId)
    }

    /**
     * UI 交互
     */
    override fun getTopicItems(): List<AdapterItem> {
        return items
    }

    override fun setupAllCheckinDateFragment() {
        view?.setupAllCheckinDateFragment()
    }

    /**
     * 生命周期管理
     */
    override fun setModel(model: CheckinTopicsPresenter?) {
        this.model = model
    }

    override fun attachView(view: CheckinTopicsViewCallback?) {
        this.view = view
    }

    override fun getModel() = model

    override fun getView() = view

    override fun clearModel() {
        model = null
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        // Without this call, the default bus keeps a reference to this presenter and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * This block must stay below the items declaration. Initializers run in textual order, so
     * registering earlier would expose this object to the bus before items is assigned.
     */
    init {
        EventBus.getDefault().register(this)
    }
}
