/*
 * Shows question-and-answer topic lists in a pager, either as a single answers page with the tab
 * bar hidden or as a questions page plus an answers page. The activity creates two view models
 * lazily and listens on the default EventBus from onCreate to onDestroy, turning topic updates and
 * answer-draft status changes into repository updates, refreshes and loading flags. The nested
 * TopicAdapter flattens two topic lists and a footer row into one item list. Its TopicViewHolder
 * draws each QATopic with at most one status badge, chosen from draft state and topic flags, and
 * sends taps to a toast, a review dialog or TopicActivity.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityMyQaBinding
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.fragments.MyAnswersFragment
import com.ellerio.quan.fragments.MyQuestionsFragment
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import app.draft.DraftManager
import app.draft.DraftStatusChangeEvent
import api.events.TopicUpdatedEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.viewmodel.TopicListViewModel
import app.viewmodel.TopicViewModel2

class MyQAActivity : BaseActivity() {

    companion object {

        /**
         * Launches in the answer-only mode, so callers that pass no flag get the single-page
         * layout with no tabs.
         */
        @JvmStatic
        fun start(context: Context) {
            start(context, true)
        }

        /**
         * The flag goes to the base class as the second launch parameter and comes back through
         * getParam2 in onCreate.
         */
        @JvmStatic
        fun start(context: Context, isOnlyShowWaitMyAnswer: Boolean) {
            BaseActivity.startWithContext(context, MyQAActivity::class.java, isOnlyShowWaitMyAnswer)
        }
    }

    private lateinit var views: ActivityMyQaBinding

    /**
     * Read by the pager adapter on every getItem, getCount and getPageTitle call rather than
     * captured once, so it has to be set before setupViewPager runs.
     */
    private var onlyShowWaitMyAnswer = false

    /**
     * Created through Koin on first access with no qualifier or parameters; a success event is the
     * first access if nothing touched it before.
     */
    val questionsViewModel: TopicListViewModel by lazy {
        getViewModel(TopicListViewModel::class, null, null)
    }

    /**
     * Shared by all four event handlers, which update, refresh or post loading state through it.
     */
    val answersViewModel: TopicViewModel2 by lazy {
        getViewModel(TopicViewModel2::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any parameter that isn't a Boolean, including a missing one, falls back to false, which
        // means the two-tab layout.
        onlyShowWaitMyAnswer = getParam2() as? Boolean ?: false
        views = ActivityMyQaBinding.inflate(layoutInflater)
        setContentView(views.root)

        views.toolbar.setOnBackClickListener { finish() }

        // In answer-only mode the adapter reports one page and empty titles, so the tab strip is
        // hidden as well.
        views.tabLayout.isVisible = !onlyShowWaitMyAnswer

        setupViewPager()

        // Registration comes after the views and view models are usable, because EventBus can
        // deliver events to the subscriber methods as soon as it is registered.
        EventBus.getDefault().register(this)
    }

    /**
     * Hands the changed topic to the answers repository, which keeps that list in step with edits
     * made on other screens.
     */
    @Subscribe
    fun onEvent(event: TopicUpdatedEvent) {
        answersViewModel.repo.update(event.topic)
    }

    /**
     * This handler and the two below all take DraftStatusChangeEvent, so EventBus calls each of
     * them for every such event and each filters it on its own. Only answer drafts in PUBLISHING
     * state turn the loading indicator on; postValue makes it safe to call off the main thread.
     */
    @Subscribe
    fun onCreatingAnswerEvent(event: DraftStatusChangeEvent) {
        val draft = event.draft as? AnswerDraft2
        val type = draft?.status?.statusType
        if (type == Draft.StatusType.PUBLISHING) {
            answersViewModel.loading.postValue(true)
        }
    }

    /**
     * A successful publish reloads both lists, since the new answer changes the question's state
     * as well as the answer list.
     */
    @Subscribe
    fun onCreateAnswerSucceededEvent(event: DraftStatusChangeEvent) {
        if (!event.isAnswerPublishSucceed()
        ) {
            return
        }
        questionsViewModel.repository.refresh()
        answersViewModel.repo.refresh()
    }

    /**
     * Only a failed publish switches loading off here; on success the two refreshes run instead.
     */
    @Subscribe
    fun onCreateAnswerFailedEvent(event: DraftStatusChangeEvent) {
        if (!event.isAnswerPublishFailed()) {
            return
        }

        answersViewModel.loading.postValue(false)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity and
        // its view models.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setupViewPager() {
        // Tab titles come from getPageTitle, so the link to the pager is made before the adapter
        // is attached.
        views.tabLayout.setupWithViewPager(views.viewPager)

        views.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager) {
            // Answer-only mode returns the answers fragment whatever the position; otherwise
            // position 0 is questions and 1 is answers.
            override fun getItem(position: Int): Fragment {
                if (isOnlyShowWaitMyAnswer()) {
                    return MyAnswersFragment()
                } else {
                    return if (position == 0) {
                        MyQuestionsFragment()
                    } else {
                        MyAnswersFragment()
                    }
                }
            }

            override fun getCount(): Int {
                return if (isOnlyShowWaitMyAnswer()) 1 else 2
            }

            // Titles are empty in answer-only mode because the tab strip is hidden there.
            override fun getPageTitle(position: Int): CharSequence {
                if (isOnlyShowWaitMyAnswer()) {
                    return ""
                }

                return when (position) {
                    0 -> "我的提问"
                    1 -> "我的回答"
                    else -> ""
                }
            }
        }
        // With two pages this opens the answers tab. With one page, ViewPager clamps the index to
        // the last page, 0.
        views.viewPager.currentItem = 1 // default on "my answers"
    }

    fun isOnlyShowWaitMyAnswer(): Boolean {
        return onlyShowWaitMyAnswer
    }

    /**
     * The adapter reads the new value only the next time it asks for a count or an item.
     */
    fun setOnlyShowWaitMyAnswer(onlyWaitMyAnswer: Boolean) {
        this.onlyShowWaitMyAnswer = onlyWaitMyAnswer
    }

    /**
     * inMyQuestion is passed on to every TopicViewHolder and decides whether rows are drawn as the
     * viewer's own questions or as questions put to them.
     */
    class TopicAdapter(private val inMyQuestion: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object AdapterCompanion {
            /**
             * View type for topic rows. It must stay distinct from the placeholder types 1, 2 and
             * 4, since getItemViewType and onCreateViewHolder dispatch on these values.
             */
            const val TYPE_MY_QUESTION_OR_ANSWER = 3
        }

        /**
         * A false value means that list is fully loaded, which controls both when the second list
         * is shown and which footer row is added.
         */
        private var hasMoreFirstTopics = true
        private var hasMoreSecondTopics = true

        private var firstShowTopics: List<Topic>? = null
        private var secondShowTopics: List<Topic>? = null

        /**
         * Rebuilt from the two lists on each getItemCount call; getItemViewType and
         * onBindViewHolder index into it, so they rely on the count being asked for first.
         */
        private val items = ArrayList<ItemWrapper>()

        /**
         * Stores the new lists and flags and tells RecyclerView to redraw everything; the
         * flattening into items is left to getItemCount.
         */
        fun updateTopics(
            firstShowTopics: List<Topic>?,
            secondShowTopics: List<Topic>?,
            hasMoreFirstTopics: Boolean,
            hasMoreSecondTopics: Boolean
        ) {
            this.firstShowTopics = firstShowTopics
            this.secondShowTopics = secondShowTopics
            this.hasMoreSecondTopics = hasMoreSecondTopics
            this.hasMoreFirstTopics = hasMoreFirstTopics
            notifyDataSetChanged()
        }

        /**
         * Builds the first list, then the second list only once the first has no more pages, then
         * one footer. Example: 3 first topics with more pending give 3 rows plus a loading-more
         * footer, 4 in all. With 2 first and 2 second topics and both lists exhausted, the result
         * is 4 rows plus a no-more footer, 5 in all.
         */
        override fun getItemCount(): Int {
            items.clear()
            firstShowTopics?.let { items.addAll(it.map { ItemWrapper(TYPE_MY_QUESTION_OR_ANSWER, it) }) }
            if (!hasMoreFirstTopics) {
                secondShowTopics?.let { items.addAll(it.map { ItemWrapper(TYPE_MY_QUESTION_OR_ANSWER, it) }) }
            }

            // With no topics at all the count is 0 and no footer is added, so nothing but the list
            // background is shown.
            if (items.isEmpty()) {
                return 0
            }

            if (!hasMoreFirstTopics && !hasMoreSecondTopics) {
                items.add(ItemWrapper(PlaceholderViewHolder.TYPE_HOLDER_NO_MORE_DATA))  // add no more hint
            } else {
                items.add(ItemWrapper(PlaceholderViewHolder.TYPE_HOLDER_ON_LOADING_MORE))  // add on loading hint
            }

            return items.size
        }

        /**
         * Only topic rows bind data. Placeholder rows show their inflated layout as is, and a row
         * whose data isn't a QATopic is left unbound.
         */
        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            when (vh) {
                is TopicViewHolder -> vh.bind(items[position].data as? QATopic ?: return)
            }
        }

        /**
         * The empty type and any unknown type both fall back to the empty-state layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                PlaceholderViewHolder.TYPE_HOLDER_ON_LOADING_MORE -> PlaceholderViewHolder(
                    R.layout.subview_loading_more,
                    parent
                )
                PlaceholderViewHolder.TYPE_HOLDER_NO_MORE_DATA -> PlaceholderViewHolder(
                    R.layout.subview_no_more,
                    parent
                )
                TYPE_MY_QUESTION_OR_ANSWER -> TopicViewHolder(
                    inMyQuestion,
                    inflater.inflate(R.layout.item_my_qa_topic, parent, false)
                )
                PlaceholderViewHolder.TYPE_HOLDER_EMPTY -> PlaceholderViewHolder(
                    R.layout.multi_state_empty_view,
                    parent
                )
                else -> {
                    PlaceholderViewHolder(R.layout.multi_state_empty_view, parent)
                }
            }
        }

        /**
         * The default argument inflates layoutId against parent without attaching it, as
         * RecyclerView expects, so callers pass only a layout and a parent.
         */
        class PlaceholderViewHolder @JvmOverloads constructor(
            private val layoutId: Int,
            private val parent: ViewGroup,
            private var view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        ) :
            RecyclerView.ViewHolder(view) {
            companion object PlaceholderViewHolderCompanion {
                const val TYPE_HOLDER_ON_LOADING_MORE = 1
                const val TYPE_HOLDER_NO_MORE_DATA = 2
                const val TYPE_HOLDER_EMPTY = 4
            }
        }

        /**
         * type selects the view holder; data is null for footer and placeholder rows.
         */
        class ItemWrapper(val type: Int, val data: Any? = null)

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        /**
         * amIAsk is true when the rows are the viewer's own questions. It decides which views are
         * shown, how the title is built and which unanswered badge appears.
         */
        class TopicViewHolder(private val amIAsk: Boolean, view: View) :
            RecyclerView.ViewHolder(view) {
            private var silencedView: View? = view.findViewById(R.id.silenced_indicator)

            // different states indicator
            private var reviewView: View? = view.findViewById(R.id.under_review_indicator)
            private var unansweredMineView: View? = view.findViewById(R.id.unanswered_indicator_mine)
            private var unansweredOthersView: View? =
                view.findViewById(R.id.unanswered_indicator_others)
            private var answeredView: View? = view.findViewById(R.id.answered_indicator)
            private var publishFailedView: View? = view.findViewById(R.id.answer_publish_failed)
            private var draftView: View? = view.findViewById(R.id.draft_view)

            // from user
            private var notMineView: View? = view.findViewById(R.id.not_mine_indicator)
            private var ownerOnlyView: View? = view.findViewById(R.id.owner_only_indicator)
            private var ownerNameView: TextView? = view.findViewById<View>(R.id.user_name_view) as? TextView
            private var feeView: TextView? = view.findViewById<View>(R.id.fee_view) as? TextView

            // question
            private var avatarView: SimpleDraweeView? =
                view.findViewById<View>(R.id.avatar_view) as? SimpleDraweeView
            private var titleView: TextView? = view.findViewById<View>(R.id.title_view) as? TextView

            private var imageView: SimpleDraweeView? =
                view.findViewById<View>(R.id.topic_image_view) as? SimpleDraweeView

            // different informations
            private var timeView: TextView? = view.findViewById<View>(R.id.time_view) as? TextView
            private var groupNameView: TextView? = view.findViewById<View>(R.id.group_name_view) as? TextView

            init {
                // The click reads the topic from itemView.tag, which bind sets, so a tap before
                // the first bind does nothing.
                itemView.setOnClickListener {
                    val topic = itemView.tag as? QATopic ?: return@setOnClickListener
                    // Drafts are queried again at tap time, so the result reflects any publish
                    // that finished after the row was bound. Only answer drafts for this topic
                    // that are publishing or have failed block navigation.
                    val draftManager = DraftManager.getInstance()
                    val draft =
                        draftManager.queryDrafts()
                            .filterIsInstance(AnswerDraft2::class.java)
                            .filter {
                                it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                                        it.status.statusType == Draft.StatusType.PUBLISHING
                            }
                            .find { it.topicId == topic.id }

                    // an answer to this question is still being published or has failed
                    if (draft != null) {
                        if (draft.status.statusType == Draft.StatusType.PUBLISH_FAILED) {
                            ToastUtils2.postShortRes(R.string.my_q_a_publish_failed_toast)
                        } else {
                            ToastUtils2.postShortRes(R.string.my_q_a_drafts_publishing_toast)
                        }
                        return@setOnClickListener
                    }

                    // Topics still in review open a dialog with a single OK button instead of the
                    // topic screen.
                    if (topic.isInReviewProcessStatus) {
                        val dialog = AlertDialogPlus(itemView.context)
                        dialog.setMessage(dialog.context.getString(R.string.msg_question_in_review_box_toast))
                        dialog.setPositiveButton(R.string.ok, null)
                        dialog.setPositiveButtonColor(0xFF16B998.toInt())
                        dialog.show()
                    } else {
                        // The topic id is widened to Long because TopicParam takes it in that
                        // form.
                        TopicActivity.start(
                            itemView.context,
                            TopicActivity.TopicParam(topic.id.toLong())
                        )
                    }
                }
            }

            /**
             * Rows are recycled, so every badge is cleared before bind shows at most one status
             * badge plus the separate silenced badge.
             */
            private fun hideAllBadges() {
                answeredView?.isVisible = false
                publishFailedView?.isVisible = false
                unansweredMineView?.isVisible = false
                unansweredOthersView?.isVisible = false
                reviewView?.isVisible = false
                silencedView?.isVisible = false
                draftView?.isVisible = false
            }

            @SuppressLint("SetTextI18n")
            fun bind(topic: QATopic) {
                // Stores the topic for the click listener set up in init.
                itemView.tag = topic

                // Own questions get two title lines to fit the fee and recipient prefix; other
                // people's questions get one.
                notMineView?.isVisible = !amIAsk
                titleView?.minLines = if (amIAsk) 2 else 1

                // Question text with emoji rendering for this group. It is used as the whole
                // title, or as the tail of the prefixed title.
                val splString: Spannable =
                    SpannableMaker.newInstance().setGroupId(topic.groupId)
                        .buildWithEmojis(topic.question.text)

                if (!amIAsk) {
                    // ownerOnlyView is shown when the topic has no owner, and the name view
                    // otherwise; the name itself is read from question.owner.
                    ownerOnlyView?.isVisible = topic.owner == null
                    ownerNameView?.isVisible = topic.owner != null
                    ownerNameView?.text =
                        MemberUtils.getDisplayName(topic.groupId, topic.question.owner)

                    // A missing fee counts as 0, which hides the fee view, although its text is
                    // still set.
                    val feeAmount = topic.question.feeAmount ?: 0L
                    feeView?.isVisible = feeAmount > 0
                    feeView?.text = "付费 ¥${PriceFormatter.formatAmount(feeAmount)}"
                    titleView?.text = splString
                } else {
                    // For own questions the title is built from coloured pieces: an optional fee
                    // prefix, a label, the questionee's display name, another label, then the
                    // question text.
                    val splBuilder = SpannableStringBuilder()

                    val feeAmount = topic.question.feeAmount ?: 0L
                    // The fee prefix is added only for a positive amount, so a free question
                    // starts directly with the label.
                    if (feeAmount > 0) {
                        val splFee = "付费 ¥${PriceFormatter.formatAmount(feeAmount)} "
                        val splColor: Spannable = SpannableString(splFee)
                        splColor.setSpan(
                            ForegroundColorSpan(0xFFF57F59.toInt()),
                            0,
                            splFee.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        splBuilder.append(splColor)
                    }

                    val splWhoQuestions = "向 "
                    val splColor2: Spannable = SpannableString(splWhoQuestions)
                    splColor2.setSpan(
                        ForegroundColorSpan(0xFF808080.toInt()),
                        0,
                        splWhoQuestions.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    splBuilder.append(splColor2)

                    val splColor3: Spannable =
                        SpannableString(
                            MemberUtils.getDisplayName(
                                topic.groupId,
                                topic.question.questionee
                            )
                        )
                    splColor3.setSpan(
                        ForegroundColorSpan(0xFF567895.toInt()),
                        0,
                        splColor3.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    splBuilder.append(splColor3)

                    val splColor4: Spannable = SpannableString(" 提问：")
                    splColor4.setSpan(
                        ForegroundColorSpan(0xFF808080.toInt()),
                        0,
                        splColor4.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    splBuilder.append(splColor4)
                    splBuilder.append(splString)
                    // SpannedString makes an immutable copy of the builder, with its colour spans,
                    // for the TextView.
                    titleView?.text = SpannedString(splBuilder)
                }

                avatarView?.setImageURI(topic.question.owner.avatarUrl)
                avatarView?.isVisible = !amIAsk

                // Only the first content image is shown, and the view is hidden when that image or
                // its thumbnail URL is missing or blank.
                val image = topic.contentImages?.firstOrNull()
                imageView?.setImageURI(image?.thumbnailUrl)
                imageView?.isVisible = !image?.thumbnailUrl.isNullOrBlank()

                groupNameView?.let {
                    // The cached group list is preferred for the name, and topic.groupName is used
                    // when the group isn't found there.
                    val group = SimpleGroupListManager.getInstance().get(topic.groupId)
                    it.text = group?.name ?: topic.groupName
                }
                // Hidden for own questions, but the formatted time with its trailing separator is
                // still set.
                timeView?.isVisible = !amIAsk
                timeView?.text =
                    DateUtils2.formatMinuteDate(topic.createTime) + "；"

                // The same draft lookup as in the click handler, used here to choose the badge.
                val draftManager = DraftManager.getInstance()
                val draft = draftManager.queryDrafts()
                    .filterIsInstance(AnswerDraft2::class.java)
                    .filter {
                        it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                                it.status.statusType == Draft.StatusType.PUBLISHING
                    }
                    .find { it.topicId == topic.id }

                hideAllBadges()

                // The silenced badge doesn't depend on the status badges below and can appear next
                // to any of them.
                if (topic.isSilenced) {
                    silencedView?.isVisible = true
                }

                when {
                    // Badges are checked in priority order: a failed publish, then a publish in
                    // progress, then review, then answered, then unanswered. A topic in review
                    // with a failing draft therefore shows only the failed badge.
                    draft?.status?.statusType == Draft.StatusType.PUBLISH_FAILED -> publishFailedView?.isVisible =
                        true
                    draft?.status?.statusType != Draft.StatusType.PUBLISH_FAILED && draft != null -> draftView?.isVisible =
                        true
                    topic.isInReviewProcessStatus -> reviewView?.isVisible =
                        true
                    topic.isAnswered -> answeredView?.isVisible =
                        true
                    !topic.isAnswered && amIAsk -> unansweredMineView?.isVisible =
                        true
                    !topic.isAnswered && !amIAsk -> unansweredOthersView?.isVisible =
                        true
                    else -> hideAllBadges()
                }
            }
        }
    }
}
