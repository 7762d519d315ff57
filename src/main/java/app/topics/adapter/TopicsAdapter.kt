/*
 * Feeds a RecyclerView from the presenter: the presenter supplies the item count, each position's
 * view type code and the item data, and the adapter keeps no list of its own. onCreateViewHolder
 * maps each code to a holder, passing the config's group id or layout resources where needed, with
 * an empty-state layout for any unknown code. Binding hands each item's data to the holder, while
 * attach and detach call recycle and unbind. One view type composes a card from the group's stored
 * preview topics and a digest count read from a preferences DataStore through PreferenceIntFlow.
 */
package app.topics.adapter

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckinListView
import database.DatabaseHolder
import app.richtext.RichTextParser
import app.topic.holder.ComposeRenewViewHolder
import app.topic.holder.DigestCountHolder
import app.topic.holder.LayoutHolder
import app.topic.holder.LocalVideoTopicHolder
import app.topic.holder.RenewViewHolder
import app.topic.holder.ReleaseCountdownHolder
import app.topic.holder.StickTopicHolder
import app.topic.holder.WrappedViewHolder
import viewmodel.GroupViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.fragments.topics.fragment.TopicsListConfig
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.views.InReviewNoteViewImplK
import com.ellerio.quan.views.InReviewTopicViewImplK
import com.ellerio.quan.views.TopicViewImpl
import com.ellerio.quan.views.VideoTopicProcessingView
import kotlinx.coroutines.flow.Flow

/**
 * vm is only handed to the ComposeRenewViewHolder; mPresenter serves both as data source and as
 * header click target.
 */
internal class TopicsAdapter(
    private val mPresenter: CheckinListView,
    private val mParameter: TopicsListConfig,
    private val vm: GroupViewModel,
) : RecyclerView.Adapter<TopicViewHolder>() {

    /**
     * Cold Flow mapping each Preferences snapshot from upstream to the stored last-month digest
     * count for the adapter's group; each collect starts a new upstream collection.
     */
    private class PreferenceIntFlow(
        private val upstream: Flow<Preferences>,
        private val adapter: TopicsAdapter,
    ) : Flow<Int> {

        /**
         * Forwards exactly one Int per received Preferences, so repeated equal counts reach
         * downstream too.
         */
        private class PreferenceIntCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<Int>,
            private val adapter: TopicsAdapter,
        ) : kotlinx.coroutines.flow.FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // The key is built again on every emission from the adapter's current groupId.
                val key = GroupPreferenceKeys.lastMonthDigestsCountKey(adapter.mParameter.groupId)
                // A missing key reads as null, so a group with no stored count emits 0.
                downstream.emit(value[key] ?: 0)
            }
        }

        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            upstream.collect(PreferenceIntCollector(collector, adapter))
        }
    }

    /**
     * Codes come from getCheckinTopicType; an unrecognised code gets the multi_state_empty_view
     * layout instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return when (viewType) {
            10 -> {
                val context = parent.context
                WrappedViewHolder(TopicViewImpl(context))
            }

            15 -> {
                val context = parent.context
                WrappedViewHolder(TopicViewImpl(context, true))
            }

            11 -> StickTopicHolder(parent)

            22 -> ReleaseCountdownHolder(parent, mParameter.groupId)

            12 -> LayoutHolder(R.layout.subview_topic_failed, parent)

            93 -> {
                DigestCountHolder(mParameter.groupId, parent)
            }

            42 -> {
                val holder = LayoutHolder(mParameter.headerLayoutRes, parent)
                // A header tap notifies the presenter first, then reports the clicked view to the
                // Sensors Data auto-track helper.
                holder.itemView.setOnClickListener { view: View ->
                    mPresenter.onHeaderClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                holder
            }

            40 -> LayoutHolder(mParameter.emptyLayoutRes, parent)

            41 -> LayoutHolder(mParameter.itemLayoutRes, parent)

            14 -> {
                val context = parent.context
                WrappedViewHolder(InReviewNoteViewImplK(context))
            }

            13 -> {
                val context = parent.context
                val topicView = InReviewTopicViewImplK(context)
                WrappedViewHolder(topicView)
            }

            17 -> {
                val context = parent.context
                WrappedViewHolder(VideoTopicProcessingView(context))
            }

            4 -> RenewViewHolder(parent, mParameter.groupId)

            5 -> {
                val holder = ComposeRenewViewHolder(
                    R.layout.checkin_renew_fully_compose_holder,
                    parent,
                    groupId = mParameter.groupId,
                    viewModel = vm
                )
                val view = holder.itemView.findViewById<View>(R.id.checkin_renew_fully_compose_wrapper)
                if (view is ComposeView) {
                    // Keeps the composition until the view tree's lifecycle is destroyed instead
                    // of disposing when the view detaches; a missing or non-Compose view is simply
                    // left unconfigured.
                    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
                holder
            }

            20 -> {
                LayoutHolder(R.layout.subview_loading_more, parent)
            }

            21 -> {
                LayoutHolder(R.layout.subview_no_more, parent)
            }

            19 -> {
                val flows = ToastUtils.getDataStore(parent.context).data
                // Built once per holder; every collection of it starts a fresh collection of the
                // DataStore data flow.
                val digestCountFlow = PreferenceIntFlow(flows, this)
                val layoutHolder = LayoutHolder(R.layout.checkin_renew_fully_compose_holder, parent)
                val view = layoutHolder.itemView.findViewById<View>(R.id.checkin_renew_fully_compose_wrapper)
                if (view is ComposeView) {
                    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    view.setContent {
                        // Both states start as an empty list and 0 until their flows emit, so the
                        // first frame shows no card.
                        val values by DatabaseHolder.database.previewTopicDao().observeByGroupId(mParameter.groupId).collectAsState(emptyList())
                        val lastMonthDigestCount by digestCountFlow.collectAsState(0)
                        //按照创建时间倒序排序
                        val leadGroup = values.sortedWith(CreateTimeComparator())
                            .map {
                                // The preview text prefers joined rich-text titles, then the video
                                // label, then the image label, then the first file name, else an
                                // empty string; a topic with blank text, no video, images and
                                // files shows the image label.
                                val segment = if (!it.contentFiles().isNullOrEmpty()){
                                    it.contentFiles()!!.first().name
                                }else {
                                    ""
                                }
                                val segmentImage = if (!it.contentImages().isNullOrEmpty()) { parent.context.getString(R.string.image_s) } else { null }
                                val segmentVideo = if (it.contentVideo() != null) { parent.context.getString(R.string.video_s) } else { null }

                                // joinToString uses its default comma-and-space separator, so
                                // several parsed segments' titles are joined with commas.
                                val segmentText = if (it.contentText().isBlank()) { null } else { RichTextParser.parse(it.contentText()).joinToString(transform = SegmentTextFormatter) }
                                // Arguments in order: owner avatar URL, creation time, owner name,
                                // preview text, group id, owner user id.
                                LastMonthDigestEntity(
                                    it.owner()!!.avatarUrl,
                                    it.createTime,
                                    it.owner()!!.name,
                                    segmentText ?: segmentVideo ?: segmentImage ?: segment,
                                    mParameter.groupId,
                                    it.owner()!!.userId,
                                )
                            }
                        // With no preview topics the composition emits nothing, leaving the
                        // holder's view empty.
                        if (leadGroup.isNotEmpty()) {
                            lastMonthDigestCard(leadGroup, lastMonthDigestCount)
                        }
                    }
                }
                layoutHolder
            }

            16 -> LocalVideoTopicHolder(parent)

            else -> LayoutHolder(R.layout.multi_state_empty_view, parent)
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // The position indexes getTopicItems directly, so that list must match getItemCount; null
        // data becomes a fresh ItemData.
        val item = mPresenter.getTopicItems()[position]
        holder.bind(item.data ?: ItemData())
    }

    /**
     * recycle runs on every attach and unbind on every detach, separately from onBindViewHolder.
     */
    override fun onViewAttachedToWindow(holder: TopicViewHolder) {
        holder.recycle()
    }

    override fun getItemCount(): Int = mPresenter.getItemCount()

    override fun getItemViewType(position: Int): Int = mPresenter.getCheckinTopicType(position)

    override fun onViewDetachedFromWindow(holder: TopicViewHolder) {
        holder.unbind()
    }
}
