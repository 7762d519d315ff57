/*
 * Shows rejected topics and rejected notes as two tabs of a ViewPager. The toolbar's back button
 * closes the screen and its right icon opens the violation-reasons dialog. onCreate inflates the
 * view binding first, then setupToolbar wires both buttons and builds the tabs, so views must be
 * set before either of them runs.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityRecycleBinBinding
import com.ellerio.quan.fragments.topics.fragment.RejectedNotesFragment
import com.ellerio.quan.fragments.topics.fragment.RejectedTopicsFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 话题和笔记回收站
 */
@AndroidEntryPoint
class RecycleBinActivity : Hilt_RecycleBinActivity() {

    companion object {
        const val TAG = "RecycleBinActivity"
        @JvmStatic
        fun start(ctx: Context) {
            BaseActivity.startWithContext(ctx, RecycleBinActivity::class.java, 0)
        }
    }

    private lateinit var views: ActivityRecycleBinBinding
    /**
     * fragments and titles are parallel lists: index i of one belongs with index i of the other.
     * getCount reads only titles.size, so both lists must always grow together.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.colorBackgroundH1)
        views = ActivityRecycleBinBinding.inflate(layoutInflater)
        setContentView(views.root)
        setupToolbar()
    }

    private fun setupTabs() {
        val tableLayout: TabLayout = views.tabLayout

        // Linked before the adapter exists; the TabLayout creates its tabs when the adapter is
        // assigned below.
        tableLayout.setupWithViewPager(views.viewPager)

        // 话题 tab
        titles.add(getString(R.string.topic))
        // 笔记 tab
        titles.add(getString(R.string.note))

        fragments.add(RejectedTopicsFragment.newInstance(this))
        fragments.add(RejectedNotesFragment.newInstance(this))

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other page stays started.
        views.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            override fun getItem(position: Int) = fragments[position]

            override fun getPageTitle(position: Int) = titles[position]
        }
        views.viewPager.currentItem = 0
    }


    private fun setupToolbar() {
        views.toolbar.setOnRightIconClickListener { showComposeDialog(this) }
        views.toolbar.setOnBackClickListener { closeActivity(this) }
        // Tabs are built here, so setupToolbar must run only once, or both lists would get
        // duplicate entries.
        setupTabs()
    }

    private fun closeActivity(activity: RecycleBinActivity) {
        activity.finish()
    }

    private fun showComposeDialog(activity: RecycleBinActivity) {
        val context: Context = activity.views.root.context
        ComposeDialogActivity.launchViolationReasonDescsDialog(context)
    }

}
