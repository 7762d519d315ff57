package app.checkin

import app.image.BaseView
import app.topics.adapter.Item as AdapterItem
import app.viewmodel.RecordViewModel
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.topic.entity.ObCheckin

/**
 * Exposes the same data several ways: task topics, checkins, topics and adapter items.
 */
interface CheckinListView : BaseView<CheckinListViewCallback, TopicListPresenter> {

    fun getTaskTopics(): MutableList<TaskTopic>
    fun getCheckinTopicType(position: Int): Int

    fun refreshItems()

    fun loadMoreItems()

    /**
     * 清空所有代理的数据
     */
    fun clearItems()

    /**
     * 更新 UI
     */
    fun notifyAllItemsChanged(hasMore: Boolean?=null)

    /**
     * Takes an optional hasMore; null is the default when the caller does not know.
     */
    fun getItemCount(): Int

    fun getCheckins(): MutableList<ObCheckin>

    fun bindGroupShareViewModel(groupShareViewModel: RecordViewModel?)

    fun getTopics(): List<Topic>

    fun getTopicItems(): List<AdapterItem>

    /**
     * showEmptyState and hideEmptyState are a pair; each call site picks one from the current item
     * count.
     */
    fun showEmptyState()
    fun hideEmptyState()

    /**
     * The list's header row (type 42) was tapped; presenters whose header acts on a tap override it.
     */
    fun onHeaderClick() {}

}
