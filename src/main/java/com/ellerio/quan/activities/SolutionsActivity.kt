/*
 * Opens the solutions screen through ARouter with the task, group and flags as extras, and once it
 * is created, feeds the view model's live data into one adapter. Each observer stores its piece
 * (task, reminder counts, ranks, solutions) on the adapter and calls update, which rebuilds the
 * whole row list, so the rows follow the latest value of every source. The task id goes to the
 * view model through setTopicId before the first refresh.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivitySolutionsBinding
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.viewmodel.SolutionsViewModel
import com.ellerio.quan.views.TopicViewImpl
import app.comments.TopicHolder
import app.group.TopicRowController
import app.topic.holder.WrappedViewHolder
import app.topics.adapter.ItemData
import app.viewholder.SolutionTopViewHolder
import app.viewholder.TaskNotifyViewHolder
import dagger.hilt.android.AndroidEntryPoint
import topic.text.TopicItemBuilder

/**
 * The solutions of one task, driven by SolutionsViewModel: the task topic, the owner's reminder
 * row while members have not submitted, the podium of the most liked solutions and the solutions
 * in the order the sort bar picks. Reached through the "/activity/solutions" route; a missing task
 * id closes the screen.
 */
@Route(path = SolutionsActivity.PATH)
@AndroidEntryPoint
class SolutionsActivity : Hilt_SolutionsActivity() {

    companion object {
        const val PATH = "/activity/solutions"
        const val ARG_TASK_ID = "TASK_ID"
        const val ARG_GROUP_ID = "GROUP_ID"
        const val ARG_GROUP_NAME = "GROUP_NAME"
        const val ARG_SHOW_SOLUTIONS = "SHOW_SOLUTIONS"
        const val ARG_ENABLED_TASK = "ENABLED_TASK"

        /**
         * View types of the adapter's rows; a row's type depends only on its runtime type, as
         * getItemViewType shows.
         */
        private const val TYPE_TOPIC = 0
        private const val TYPE_NOTIFY = 1
        private const val TYPE_TOP = 2

        @JvmStatic
        fun navigate(ctx: Context, taskId: Long, groupId: Long, groupName: String?, showSolutions: Boolean, enableTask: Boolean) {
            ARouter.getInstance()
                .build(PATH)
                .withLong(ARG_TASK_ID, taskId)
                .withLong(ARG_GROUP_ID, groupId)
                .withString(ARG_GROUP_NAME, groupName)
                .withBoolean(ARG_SHOW_SOLUTIONS, showSolutions)
                .withBoolean(ARG_ENABLED_TASK, enableTask)
                .navigation(ctx)
        }
    }

    /**
     * Both are set in onCreate and stay unset when the screen finishes early on a missing task id.
     */
    private lateinit var binding: ActivitySolutionsBinding
    private lateinit var viewModel: SolutionsViewModel
    private val adapter = SolutionsAdapter()
    /**
     * Read from the intent in onCreate, where 0 means absent; the reminder and podium holders are
     * built with these values.
     */
    private var taskId = 0L
    private var groupId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing task id reads as 0, so the screen finishes before any view is inflated or the
        // view model is created.
        taskId = intent.getLongExtra(ARG_TASK_ID, 0L)
        if (taskId == 0L) {
            finish()
            return
        }
        groupId = intent.getLongExtra(ARG_GROUP_ID, 0L)
        val groupName = intent.getStringExtra(ARG_GROUP_NAME)

        binding = ActivitySolutionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(groupName.orEmpty())
        binding.toolbar.setOnBackClickListener { finish() }
        binding.toolbar.setOnDoubleClickListener { binding.recyclerView.scrollToPosition(0) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Reaching near the end asks the view model for the next page; the solutions observer and
        // setHasMore below end that state.
        binding.recyclerView.setLoadMoreListener({ viewModel.loadMore() }, 2)
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // The sort bar flips the order through toggleBackup, and the backupFlag observer redraws
        // its label and arrow.
        binding.vSortCover.llSort.setOnClickListener { viewModel.toggleBackup() }

        // A closed task takes no more solutions.
        binding.fabWriteSolution.visibility = if (intent.getBooleanExtra(ARG_ENABLED_TASK, true)) View.VISIBLE else View.GONE
        // The editor gets this screen's group and task, plus the show-solutions flag passed on
        // from the caller, which defaults to true when absent.
        binding.fabWriteSolution.setOnClickListener {
            TopicEditorActivity.startForSolution(this, groupId, groupName, taskId, 0, intent.getBooleanExtra(ARG_SHOW_SOLUTIONS, true))
        }

        viewModel = ViewModelProvider(this).get(SolutionsViewModel::class.java)
        viewModel.setTopicId(taskId)
        // Storing the task and rebuilding covers both its own row and the reminder row, which
        // update shows only to the owner.
        viewModel.taskTopic.observe(this) { task ->
            adapter.task = task
            // Only the task's owner reminds the members who have not submitted.
            if (task?.owner?.id == Session.userId) viewModel.loadPageCounts()
            adapter.update()
        }
        // Counts and ranks replace the adapter's copies and trigger a rebuild; a null rank list
        // becomes empty, which drops the podium row.
        viewModel.pageCounts.observe(this) { adapter.counts = it; adapter.update() }
        viewModel.rankList.observe(this) { adapter.ranks = it.orEmpty(); adapter.update() }
        // A page or refresh result ends both the pull-to-refresh spinner and the load-more state
        // before the rows are rebuilt.
        viewModel.solutions.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.recyclerView.setLoadingMore(false)
            adapter.solutions = it.orEmpty()
            adapter.update()
        }
        // A null flag counts as having no more pages.
        viewModel.flagLiveData.observe(this) { binding.recyclerView.setHasMore(it == true) }
        // True shows the newest-first label with the arrow at 0 degrees; false shows the
        // oldest-first label with the arrow turned 180 degrees.
        viewModel.backupFlag.observe(this) { newestFirst ->
            binding.vSortCover.llSort.findViewById<TextView>(R.id.tv_sort).setText(if (newestFirst) R.string.create_time_desc else R.string.create_time_asc)
            binding.vSortCover.ivSort.rotation = if (newestFirst) 0f else 180f
        }
        // The first load uses the same call as the pull-to-refresh gesture.
        viewModel.refresh()
    }

    /** The task topic, the reminder row, the podium and the solutions, one below the other. */
    private inner class SolutionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These are the inputs of update, set by the observers in onCreate; rows is rebuilt from
         * them and is what the RecyclerView sees.
         */
        var task: TaskTopic? = null
        var counts: Pair<Long, Long>? = null
        var ranks: List<ObSolutionRank> = emptyList()
        var solutions: List<Topic> = emptyList()
        private val rows = ArrayList<Any>()
        /**
         * Row presenters keyed by topic id, so binding a topic again between updates reuses its
         * presenter; update clears this cache, so each rebuild makes fresh ones.
         */
        private val topicViews = LongSparseArray<Any>()

        /**
         * Rows go in the order task, reminder, podium, solutions. For example, a task, counts (2,
         * 5), three ranks and four solutions give 7 rows: the task at 0, the pair at 1, the whole
         * rank list as one row at 2, and the solutions at 3 to 6.
         */
        fun update() {
            rows.clear()
            topicViews.clear()
            val task = task
            if (task != null) rows.add(task)
            val counts = counts
            // The reminder needs the task, a count pair whose second value is above 0, and the
            // signed-in user as owner; counts (5, 0) add no row.
            if (task != null && counts != null && counts.second > 0 && task.owner?.id == Session.userId) rows.add(counts)
            if (ranks.isNotEmpty()) rows.add(ranks)
            rows.addAll(solutions)
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * Rows are told apart by runtime type: a Topic gets the topic row, a Pair gets the
         * reminder, and anything else, such as the rank list, gets the podium.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is Topic -> TYPE_TOPIC
            is Pair<*, *> -> TYPE_NOTIFY
            else -> TYPE_TOP
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            // Both holders get the screen's task id, and the podium also gets the group id.
            TYPE_NOTIFY -> TaskNotifyViewHolder(parent, taskId)
            TYPE_TOP -> SolutionTopViewHolder(parent, taskId, groupId)
            else -> WrappedViewHolder(TopicViewImpl(parent.context))
        }

        /**
         * The reminder binds from the pair's two Long values and the task; with no task, the
         * holder stays unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Topic -> (holder as WrappedViewHolder).bind(ItemData(topicView(row)))
                is Pair<*, *> -> (holder as TaskNotifyViewHolder).bindProgress(row.first as Long, row.second as Long, task ?: return)
                else -> (holder as SolutionTopViewHolder).bind(ranks)
            }
        }

        /** Each row gets its own presenter bound to the topic, as in the other topic lists. */
        private fun topicView(topic: Topic): Any = topicViews.get(topic.id) ?: TopicRowController(TopicActionHelper.fromActivity(this@SolutionsActivity)).also {
            // A new controller gets display attributes built from the topic, with trimmed content,
            // before its presenter model is bound.
            it.setAttributes(TopicItemBuilder.createFromTopic(topic).setTrimContent(true).build())
            PresenterBinder.bindPresenterModel(it, TopicHolder.of(topic))
            // The controller stays cached under the topic id until the next update clears the
            // cache.
            topicViews.put(topic.id, it)
        }
    }
}
