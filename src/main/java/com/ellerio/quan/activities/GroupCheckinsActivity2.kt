/*
 * Shows a group's check-ins on three swipeable pages, in the order ongoing, over and closed, with
 * a clickable header for each page. onCreate reads the group id through hasGroupId and finishes at
 * once if it is missing. Otherwise it inflates the binding and initViews wires the pager and
 * headers. The headers and the pager stay in sync in both directions: a header click moves the
 * pager, and each page selection restyles the headers through updateTabs. The binding must exist
 * before initViews runs, and groupId must be set before the adapter builds any fragment.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellerio.quan.R
import com.ellerio.quan.data.CheckinStatus
import com.ellerio.quan.databinding.ActivityGroupCheckins2Binding
import com.ellerio.quan.fragments.GroupCheckinsFragment

/**
 * 查看群打卡页面
 */
class GroupCheckinsActivity2 : BaseActivity() {

    /**
     * Stays 0 unless param2 holds a positive Long; 0 means there is no group and the activity
     * closes.
     */
    private var groupId = 0L
    private lateinit var binding: ActivityGroupCheckins2Binding

    companion object {
        fun start(context: Context, groupId: Long?) {
            BaseActivity.startWithContext(context, GroupCheckinsActivity2::class.java, groupId)
        }
    }

    /**
     * Only a Long in param2 is accepted, so any other type, or a value of 0 or less, makes this
     * false. As a side effect it stores the id that the adapter later passes to each fragment.
     */
    private fun hasGroupId(): Boolean {
        param2?.let {
            if (it is Long) {
                groupId = it
            }
        }
        return groupId > 0
    }

    private fun initViews() {
        binding.toolbar.setOnBackClickListener {
            onBackPressed()
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Uses the same index-to-status mapping as getItem. Any other index gives null, which
            // turns every header off.
            override fun onPageSelected(position: Int) {
                updateTabs(
                    when (position) {
                        0 -> CheckinStatus.ONGOING
                        1 -> CheckinStatus.OVER
                        2 -> CheckinStatus.CLOSED
                        else -> null
                    }
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With three pages and a limit of 3, the pager keeps all three fragments alive instead of
        // recreating them while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = CheckinsPagerAdapter(supportFragmentManager)
        binding.viewPager.currentItem = 0
        // The pager is already on item 0, so setting it reports no page change, and the first
        // header has to be styled here by hand.
        updateTabs(CheckinStatus.ONGOING)

        val onClickListener = OnClickListenerImpl()
        binding.vOngoing.setOnClickListener(onClickListener)
        binding.vOver.setOnClickListener(onClickListener)
        binding.vClosed.setOnClickListener(onClickListener)
    }

    /**
     * Each header is enabled, bold and underlined only when its status matches. Passing ONGOING
     * highlights the first header and plainly styles the other two.
     */
    private fun updateTabs(status: CheckinStatus?) {
        binding.tvOngoing.isEnabled = status == CheckinStatus.ONGOING
        binding.vOngoingBottomDivider.visibility = if (status == CheckinStatus.ONGOING) View.VISIBLE else View.INVISIBLE
        binding.tvOngoing.setTypeface(Typeface.DEFAULT, if (status == CheckinStatus.ONGOING) Typeface.BOLD else Typeface.NORMAL)
        binding.tvOver.isEnabled = status == CheckinStatus.OVER
        binding.vOverBottomDivider.visibility = if (status == CheckinStatus.OVER) View.VISIBLE else View.INVISIBLE
        binding.tvOver.setTypeface(Typeface.DEFAULT, if (status == CheckinStatus.OVER) Typeface.BOLD else Typeface.NORMAL)
        binding.tvClosed.isEnabled = status == CheckinStatus.CLOSED
        binding.vClosedBottomDivider.visibility = if (status == CheckinStatus.CLOSED) View.VISIBLE else View.INVISIBLE
        binding.tvClosed.setTypeface(Typeface.DEFAULT, if (status == CheckinStatus.CLOSED) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before inflating means the lateinit binding is never touched on this path.
        if (!hasGroupId()) {
            finish()
            return
        }

        setStatusBarColorResource(R.color.grey200)
        binding = ActivityGroupCheckins2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * Jumps without a smooth scroll. The page change listener then updates the headers, so no
     * styling happens here.
     */
    private inner class OnClickListenerImpl : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                binding.vOngoing -> {
                    binding.viewPager.setCurrentItem(0, false)
                }
                binding.vOver -> {
                    binding.viewPager.setCurrentItem(1, false)
                }
                binding.vClosed -> {
                    binding.viewPager.setCurrentItem(2, false)
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter reuses fragments it has already added, so getItem runs only for pages
     * that are not yet created.
     */
    private inner class CheckinsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val status = when (position) {
                0 -> CheckinStatus.ONGOING
                1 -> CheckinStatus.OVER
                2 -> CheckinStatus.CLOSED
                else -> null
            }
            return GroupCheckinsFragment.create(this@GroupCheckinsActivity2, groupId, status)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * Must match the three status mappings and the three headers.
         */
        override fun getCount(): Int {
            return 3
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }
}
