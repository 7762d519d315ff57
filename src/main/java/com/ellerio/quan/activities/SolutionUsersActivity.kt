/*
 * Shows a ranked list of users for one task topic, opened by route with a task id and a group id
 * and with no transition animation on open or close. onCreate fills the routed ids, builds the
 * views, gets the view model, gives it the topic id, observes its rank list and asks it to
 * prefetch. Each list the view model emits replaces the adapter's copy. The adapter shows the
 * first three users together in one header row, each later user in its own row, and adds a footer
 * once there are 100 or more users.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivitySolutionUsersBinding
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.viewmodel.SolutionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.launcher.ARouter
import app.viewholder.LayoutViewHolder
import app.viewholder.SolutionTopViewHolder
import app.viewholder.SolutionUserViewHolder

@Route(path = "/activity/SolutionsUsers")
@AndroidEntryPoint
class SolutionUsersActivity : Hilt_SolutionUsersActivity() {

    companion object {
        const val ARG_TASK_ID = "TASK_ID"
        const val ARG_GROUP_ID = "GROUP_ID"

        @JvmStatic
        fun navigate(ctx: Context, taskTopicId: Long, groupId: Long) {
            // Launches through the router with both ids as long extras, which the activity reads
            // back into its autowired fields.
            ARouter.getInstance()
                .build("/activity/SolutionsUsers")
                .withLong(ARG_TASK_ID, taskTopicId)
                .withLong(ARG_GROUP_ID, groupId)
                .navigation(ctx)
            // overridePendingTransition exists only on Activity, so it is skipped for any other
            // context.
            if (ctx is Activity) ctx.overridePendingTransition(0, 0)
        }

        @JvmStatic
        fun start(context: Context, taskTopicId: Long, groupId: Long) {
            navigate(context, taskTopicId, groupId)
        }

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val TYPE_TOP3 = 1
        const val TYPE_ITEM = 2
        const val TYPE_FOOT = 3
    }

    @Autowired(name = ARG_TASK_ID)
    @JvmField
    var taskTopicId: Long = 0

    @Autowired(name = ARG_GROUP_ID)
    @JvmField
    var groupId: Long = 0

    private lateinit var views: ActivitySolutionUsersBinding

    lateinit var viewModel: SolutionsViewModel

    lateinit var data: LiveData<List<ObSolutionRank>>

    private val usersAdapter = UsersAdapter()

    inner class UsersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val users = ArrayList<ObSolutionRank>()

        // Copies the given list into the adapter's own list, and null leaves it empty; every row
        // is then rebound.
        fun setUsers(users: List<ObSolutionRank>?) {
            this.users.clear()
            if (users != null) this.users.addAll(users)
            notifyDataSetChanged()
        }

        // Row 0 shows the top three, then one row per remaining user, plus a footer at 100 or more users
        override fun getItemCount(): Int {
            if (users.isEmpty()) return 0
            if (users.size <= 3) return 1

            // For example, 100 users give 1 + 97 + 1 = 99 rows.
            return 1 + (users.size - 3) + if (users.size >= 100) 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_TOP3 -> {
                    when (holder) {
                        is SolutionTopViewHolder -> holder.bind(users, false, false)
                    }
                }
                TYPE_ITEM -> {
                    // Row 1 gives itemPosition 4, the rank shown, and reads users[3], the fourth
                    // user; in general row p shows users[p + 2].
                    val itemPosition = position + 3
                    // An index past the end of the list leaves the holder unbound instead of
                    // throwing.
                    val item = users.getOrNull(itemPosition - 1) ?: return

                    when (holder) {
                        is SolutionUserViewHolder -> holder.bind(itemPosition, item)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_TOP3 -> {
                    SolutionTopViewHolder(parent, taskTopicId, groupId)
                }
                TYPE_ITEM -> {
                    SolutionUserViewHolder(parent)
                }
                TYPE_FOOT -> {
                    LayoutViewHolder(R.layout.item_solutions_users_foot, parent)
                }
                else -> {
                    throw Exception("")
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) return TYPE_TOP3
            // With 100 users itemCount is 99, so row 98 is the footer and rows 1 to 97 are users.
            return if (users.size >= 100 && position + 1 == itemCount) TYPE_FOOT else TYPE_ITEM
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SolutionsViewModel::class.java)
        data = viewModel.rankList
        viewModel.setTopicId(taskTopicId)
    }

    private fun close() {
        finish()
        // Suppresses the exit animation, matching the entry in navigate.
        overridePendingTransition(0, 0)
    }

    private fun initViews() {
        // A tap on the background area closes the screen.
        views.background.setOnClickListener {
            close()
        }

        val mgr = LinearLayoutManager(this)
        views.recyclerView.adapter = usersAdapter
        views.recyclerView.layoutManager = mgr

        views.llClose.setOnClickListener { close() }
        views.tvClose.setOnClickListener { close() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so taskTopicId and groupId are set before initViewModel and the
        // top-three holder read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        views = ActivitySolutionUsersBinding.inflate(layoutInflater)
        setContentView(views.root)
        initViews()
        // Must run before observeData, which reads the lateinit data assigned here; reading it
        // earlier would throw.
        initViewModel()
        observeData()
        loadUsers()
    }

    private fun observeData() {
        // Bound to this activity's lifecycle; a null value is ignored, so the list already shown
        // stays.
        data.observe(this) { users ->
            if (users != null) usersAdapter.setUsers(users)
        }
    }

    private fun loadUsers() {
        viewModel.prefetchRanks()
    }

    override fun onBackPressed() {
        // Back goes through close, so it also finishes without an animation.
        close()
    }
}
