/*
 * Shows the topics for one group, reached through the ARouter path "/activity/tasks" with the
 * group id in the "group" extra. onCreate first injects groupId, then looks up the group and
 * finishes when none is found. Otherwise it sets up the toolbar. It then reuses the topics
 * fragment that the FragmentManager restored under FRAGMENT_TAG, or adds a new one for the group.
 * A double tap on the toolbar smoothly scrolls that fragment to the top.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.databinding.ActivityTasksBinding
import com.ellerio.quan.fragments.topics.fragment.TasksTopicsFragment
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/activity/tasks")
class TasksActivity : Hilt_TasksActivity() {
    @Autowired(name = "group")
    @JvmField
    var groupId: Long = 0L

    private lateinit var binding: ActivityTasksBinding
    /**
     * The lookup runs once, on the first read, and its result is cached, null included. groupId
     * must therefore be injected before getGroup is first called.
     */
    private val groupLazy = lazy { SimpleGroupListManager.getInstance().get(groupId) }

    companion object {
        private const val FRAGMENT_TAG = "TasksActivityTopicsFragment"

        fun navigate(context: Context, groupId: Long) {
            ARouter
                .getInstance()
                .build("/activity/tasks")
                .withLong("group", groupId)
                .navigation(context)
        }
    }

    /**
     * Null until restoreOrCreateFragment runs, so the double-tap handler uses a safe call.
     */
    private var topicsFragment: TopicsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before getGroup below; otherwise the lazy lookup would use groupId 0
        // and keep that result.
        ARouter.getInstance().inject(this@TasksActivity)

        binding = ActivityTasksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (this@TasksActivity.getGroup() == null) {
            finish()
            return
        }

        setupToolbar()

        restoreOrCreateFragment(savedInstanceState)
    }

    private fun restoreOrCreateFragment(savedInstanceState: Bundle?) {
        // After a recreation, the FragmentManager has already re-added the old fragment under the
        // tag, and reusing it keeps that instance instead of replacing it. A fresh start has no
        // saved state, so a new fragment is added.
        this@TasksActivity.topicsFragment = null
        this@TasksActivity.restoreFragment(savedInstanceState)
        if (this@TasksActivity.topicsFragment == null) {
            this@TasksActivity.addTopicsFragment()
        }
    }

    private fun addTopicsFragment() {
        this@TasksActivity.topicsFragment = TasksTopicsFragment.newInstance(this@TasksActivity, groupId)
        this@TasksActivity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, this@TasksActivity.topicsFragment!!, FRAGMENT_TAG)
            .commit()
    }

    private fun setupToolbar() {
        binding.toolbar.setOnBackClickListener(this@TasksActivity::onBackClick)
        binding.toolbar.setOnDoubleClickListener(this@TasksActivity::onToolbarDoubleClick)
    }

    private fun restoreFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val fragment = this@TasksActivity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment is TopicsFragment) {
                this@TasksActivity.topicsFragment = fragment
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onToolbarDoubleClick(view: View) {
        this@TasksActivity.topicsFragment?.smoothScrollToTop()
    }

    private fun getGroup(): Group? {
        return groupLazy.value
    }
}
