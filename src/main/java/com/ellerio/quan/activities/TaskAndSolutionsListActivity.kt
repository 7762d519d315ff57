/*
 * Hosts a topics fragment for one task and group, using a Param taken from param2. onCreate
 * finishes at once when param2 is not a Param. Otherwise it stores the Param, inflates the layout
 * and puts a new fragment built from the task id and group id into the container. The toolbar's
 * back button finishes the screen, and a double tap scrolls the fragment to the top.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import android.view.View
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.ActivityTasksListBinding
import com.ellerio.quan.fragments.topics.fragment.TaskAndSolutionTopicsFragment
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TaskAndSolutionsListActivity : Hilt_TaskAndSolutionsListActivity() {
    data class Param(val taskId: Long, val group: Group)

    private lateinit var binding: ActivityTasksListBinding
    lateinit var mParam: Param
    lateinit var mFragment: TopicsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mParam = param2 as? Param ?: return run {
            finish()
        }
        // mParam must be set before loadTopicsFragment, which reads taskId and group from it.
        this.mParam = mParam

        binding = ActivityTasksListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        loadTopicsFragment()
    }

    private fun setupToolbar() {
        binding.toolbar.setOnBackClickListener {
            onToolbarBack()
        }
        binding.toolbar.setOnDoubleClickListener(this::onToolbarDoubleClick)
    }

    private fun onToolbarBack() {
        finish()
    }

    private fun onToolbarDoubleClick(view: View) {
        this.mFragment.scrollToTop()
    }

    private fun loadTopicsFragment() {
        this.mFragment = TaskAndSolutionTopicsFragment.newInstance(
            this,
            mParam.taskId,
            mParam.group.id
        )
        supportFragmentManager.beginTransaction().replace(R.id.container, mFragment).commit()
    }

    companion object
}
