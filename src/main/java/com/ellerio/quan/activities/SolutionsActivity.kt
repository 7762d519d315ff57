package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityTasksListBinding
import com.ellerio.quan.fragments.topics.fragment.TaskAndSolutionTopicsFragment
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The solutions of one task: the task topic followed by its solutions, under the group's name.
 * Reached through the "/activity/solutions" route; a missing task id closes the screen.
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

    private lateinit var binding: ActivityTasksListBinding
    private lateinit var fragment: TopicsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val taskId = intent.getLongExtra(ARG_TASK_ID, 0L)
        if (taskId == 0L) {
            finish()
            return
        }
        val groupId = intent.getLongExtra(ARG_GROUP_ID, 0L)

        binding = ActivityTasksListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(intent.getStringExtra(ARG_GROUP_NAME).orEmpty())
        binding.toolbar.setOnBackClickListener { finish() }
        binding.toolbar.setOnDoubleClickListener { fragment.scrollToTop() }

        fragment = TaskAndSolutionTopicsFragment.newInstance(this, taskId, groupId)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
