/*
 * Builds the discover screen header from one inflated layout holding a sticky question strip, a
 * banner panel, recommended group and topic cards, and three group ranking cards. Data flows down
 * through the public setters, which mostly pass their lists straight to a child. Taps flow back up
 * from each child's own listener interface into small inner adapter classes. These adapters turn
 * each tap into one ActionListener call with this header as the source. The adapters are attached
 * once in the constructors, and nothing reaches the caller until setOnActionListener supplies a
 * listener.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.banner.Banner
import com.ellerio.quan.data.banner.GroupBanner
import com.ellerio.quan.data.banner.LinkBanner
import com.ellerio.quan.data.banner.TopicBanner
import com.ellerio.quan.data2.sky.SkyQuestion
import com.ellerio.quan.databinding.SubviewDiscoverHeaderBinding
import com.ellerio.quan.utils.ViewUtils
import app.checkin3.LivenessCheckCycle

class DiscoverHeaderView : FrameLayout {

    /**
     * Kotlin runs property initializers after the super call but before a secondary constructor
     * body, so the children exist when bindListeners runs.
     */
    private val binding = SubviewDiscoverHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each adapter instance is created once and stays registered on its child for the header's
     * lifetime.
     */
    private val skyQuestionListener = SkyQuestionListener()
    private val bannerListener = BannerListener()
    private val groupsListener = RecommendedGroupsListener()
    private val topicsListener = RecommendedTopicsListener()
    private val rankingListener = RankingListener()
    /**
     * Each inner adapter reads this field at tap time. Replacing it takes effect on the next tap,
     * and null silences every callback.
     */
    private var listener: ActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bindListeners()
    }

    private fun bindListeners() {
        // Skips all wiring in the layout editor preview. There, no child listeners are attached
        // and no ranking types are set.
        if (isInEditMode) {
            return
        }

        binding.vSkyStickQuestion.setOnActionListener(skyQuestionListener)
        binding.vBanner.setOnActionListener(bannerListener)
        binding.vRecommendedGroups.setOnActionListener(groupsListener)
        binding.vRecommendedTopics.setOnActionListener(topicsListener)

        // Types are set before the listeners are attached. The three cards share one
        // RankingListener, which forwards only the type argument it receives, not which card
        // fired.
        binding.vRankingWeekly.setRankingType(LivenessCheckCycle.WEEKLY)
        binding.vRankingPayLiveness.setRankingType(LivenessCheckCycle.PAY_LIVENESS)
        binding.vRankingFreeLiveness.setRankingType(LivenessCheckCycle.FREE_LIVENESS)

        binding.vRankingWeekly.setOnActionListener(rankingListener)
        binding.vRankingPayLiveness.setOnActionListener(rankingListener)
        binding.vRankingFreeLiveness.setOnActionListener(rankingListener)
    }

    fun setBanners(banners: List<Banner>?) {
        // Null counts as empty only for the visibility decision. For example, null hides the
        // panel, but the original reference, null included, is still passed to the panel.
        val safeBanners = banners ?: emptyList()
        ViewUtils.setVisibilityIfChanged(binding.vBanner, if (safeBanners.isEmpty()) GONE else VISIBLE)
        binding.vBanner.setBanners(banners)
    }

    fun setSkyStickQuestionList(list: List<SkyQuestion>?) {
        // Unlike setBanners, this assigns visibility directly on every call. Null or empty hides
        // the strip, and the list is passed on either way.
        if (list.isNullOrEmpty()) {
            binding.vSkyStickQuestion.visibility = GONE
        } else {
            binding.vSkyStickQuestion.visibility = VISIBLE
        }
        binding.vSkyStickQuestion.setQuestionList(list)
    }

    /**
     * Returns whatever view the topics card exposes as replacementView at the moment of the call.
     */
    fun getTopicReplacementView(): View = binding.vRecommendedTopics.replacementView

    fun setFreeLivenessGroups(groups: List<Group>?) {
        binding.vRankingFreeLiveness.setGroups(groups)
    }

    fun setOnActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setPayLivenessGroups(groups: List<Group>?) {
        binding.vRankingPayLiveness.setGroups(groups)
    }

    fun setRecommendedGroups(groups: List<Group>?) {
        binding.vRecommendedGroups.setGroups(groups)
    }

    fun setRecommendedGroupsLoading(loading: Boolean) {
        binding.vRecommendedGroups.setLoading(loading)
    }

    fun setRecommendedTopics(topics: List<Topic>?) {
        binding.vRecommendedTopics.setTopics(topics)
    }

    fun setRecommendedTopicsLoading(loading: Boolean) {
        binding.vRecommendedTopics.setLoading(loading)
    }

    fun setWeeklyGroups(groups: List<Group>?) {
        binding.vRankingWeekly.setGroups(groups)
    }

    /**
     * Adds this header as the source and passes the question and position through unchanged. The
     * child view argument is dropped.
     */
    private inner class SkyQuestionListener : SkyStickyQuestionView.OnActionListener {
        override fun onQuestionClicked(
            view: SkyStickyQuestionView,
            question: SkyQuestion,
            position: Int
        ) {
            listener?.onSkyQuestionClick(this@DiscoverHeaderView, question, position)
        }
    }

    private inner class BannerListener : BannerPanel.OnBannerActionListener {
        override fun onBannerClick(banner: Banner) {
            // Dispatches by runtime subtype. A Banner that matches none of the three cases is
            // ignored, because this when has no else branch.
            when (banner) {
                is GroupBanner -> {
                    listener?.onGroupBannerClick(this@DiscoverHeaderView, banner.groupId)
                }
                is TopicBanner -> {
                    listener?.onTopicBannerClick(this@DiscoverHeaderView, banner.topicId)
                }
                is LinkBanner -> {
                    listener?.onLinkBannerClick(this@DiscoverHeaderView, banner.url)
                }
            }
        }
    }

    /**
     * A title action maps to the "more" callback and an item tap to the click callback. The topics
     * adapter below follows the same pattern.
     */
    private inner class RecommendedGroupsListener : RecommendedGroupsCardView.OnActionListener {
        override fun onTitleAction(view: RecommendedGroupsCardView) {
            listener?.onRecommendedGroupsMore(this@DiscoverHeaderView)
        }

        override fun onGroupClick(view: RecommendedGroupsCardView, group: Group) {
            listener?.onRecommendedGroupClick(this@DiscoverHeaderView, group)
        }
    }

    private inner class RecommendedTopicsListener : RecommendedTopicsCardView.OnActionListener {
        override fun onTopicClick(view: RecommendedTopicsCardView, topic: Topic) {
            listener?.onRecommendedTopicClick(this@DiscoverHeaderView, topic)
        }

        override fun onTitleAction(view: RecommendedTopicsCardView) {
            listener?.onRecommendedTopicsMore(this@DiscoverHeaderView)
        }
    }

    private inner class RankingListener : GroupRankingCardView.OnActionListener {
        override fun onAction(view: GroupRankingCardView, type: LivenessCheckCycle) {
            listener?.onRankingClick(this@DiscoverHeaderView, type)
        }
    }

    /**
     * Every callback receives this header as its first argument, so one implementation can tell
     * several headers apart.
     */
    interface ActionListener {
        fun onGroupBannerClick(view: DiscoverHeaderView, groupId: Long)
        fun onTopicBannerClick(view: DiscoverHeaderView, topicId: Long)
        fun onLinkBannerClick(view: DiscoverHeaderView, url: String)
        fun onRankingClick(view: DiscoverHeaderView, type: LivenessCheckCycle)
        fun onSkyQuestionClick(view: DiscoverHeaderView, question: SkyQuestion, position: Int)
        fun onRecommendedGroupClick(view: DiscoverHeaderView, group: Group)
        fun onRecommendedGroupsMore(view: DiscoverHeaderView)
        fun onRecommendedTopicClick(view: DiscoverHeaderView, topic: Topic)
        fun onRecommendedTopicsMore(view: DiscoverHeaderView)
    }
}
