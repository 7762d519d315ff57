/*
 * Shows a check-in event's ranking on two tabs, one for continuous and one for accumulated
 * check-ins. onCreate first checks the launch Params and closes the screen if they are bad.
 * Otherwise it lets the layout extend under a transparent status bar and calls init to build the
 * pages and tabs. Each non-null result from WeeklyViewModel fills the pinned row that shows the
 * user's own ranking. Taps on that row's avatar or name use the latest result to open a user card.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.checkin3.RewardMode
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityCheckinRankingListBinding
import com.ellerio.quan.fragments.CheckinRankingListFragment
import com.ellerio.quan.network.apireq.request.GetCheckinRankingListRequest
import com.ellerio.quan.utils.DeviceInfo
import display.DensityUtils

/**
 * 参加了打卡活动的总排行榜
 */
class CheckinRankingListActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * The Params given here are read back by parseParams through getParam2, so both sides must
         * use this Params type.
         */
        fun launch(activity: Activity, groupId: Long, checkinId: Long) {
            BaseActivity.startWithContext(activity,
                    CheckinRankingListActivity::class.java,
                    Params(groupId, checkinId))
        }
    }

    /**
     * The provider is only asked for the ViewModel on first use, after the activity exists. The
     * ViewModel is scoped to this activity.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(WeeklyViewModel::class.java) }
    private val viewModel get() = viewModelLazy.value

    private lateinit var views: ActivityCheckinRankingListBinding
    private lateinit var params: Params

    /**
     * fragments and tabTitles are filled in the same order in init, so index i in each belongs to
     * the same tab.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()

    /**
     * Reads tabTitles by index, so it must run after init has added the titles.
     */
    private fun createTabView(index: Int): View {
        val view = View.inflate(this, R.layout.item_tab_weekly, null)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        tvTitle.text = tabTitles[index]
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 参数无效，直接关闭界面
        if (!parseParams()) {
            finish()
            // Returning skips inflating the layout, so nothing after this point may touch views.
            return
        }

        // These flags let the content draw under the status bar. The transparent colour on the
        // next line makes the bar see-through.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(0, 0, 0, 0)
        views = ActivityCheckinRankingListBinding.inflate(layoutInflater)
        setContentView(views.root)

        val marginParams = views.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar is pushed down by the status bar height. For example, a top margin of 24 px
        // with a 63 px status bar becomes 87 px.
        marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin + DeviceInfo.getStatusBarHeight(this), marginParams.rightMargin, marginParams.bottomMargin)

        init()
    }

    private fun parseParams(): Boolean {
        // 检查参数
        if (super.getParam2() !is Params)
            return false
        params = super.getParam2() as Params
        // Both ids must be positive. For example, groupId 5 with checkinId 0 returns false, and
        // onCreate finishes.
        return params.groupId > 0L && params.checkinId > 0L
    }

    @SuppressLint("SetTextI18n")
    private fun bindSelfRanking(data: GetCheckinRankingListRequest.CheckinRankingItem) {
        val ivRank = views.viewSelfRanking.ivRank
        val tvRank = views.viewSelfRanking.tvRank
        val ivAvatar = views.viewSelfRanking.ivAvatar
        val tvName = views.viewSelfRanking.tvName
        val tvData = views.viewSelfRanking.tvData

        // init hides the avatar until the first result arrives, so it is shown here.
        ivAvatar.apply {
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }
        // Ranks 1 to 3 show a medal image, 0 shows the out_of_ranking text, and any other rank
        // shows its number, such as "17". INVISIBLE keeps the hidden view's space in the layout.
        when (data.ranking) {
            1 -> {
                ivRank.visibility = View.VISIBLE
                ivRank.setImageResource(R.drawable.and_ic_top_1)
                tvRank.visibility = View.INVISIBLE
            }
            2 -> {
                ivRank.visibility = View.VISIBLE
                ivRank.setImageResource(R.drawable.and_ic_top_2)
                tvRank.visibility = View.INVISIBLE
            }
            3 -> {
                ivRank.visibility = View.VISIBLE
                ivRank.setImageResource(R.drawable.and_ic_top_3)
                tvRank.visibility = View.INVISIBLE
            }
            0 -> {
                ivRank.visibility = View.INVISIBLE
                tvRank.visibility = View.VISIBLE
                tvRank.text = getString(R.string.out_of_ranking)
            }
            else -> {
                ivRank.visibility = View.INVISIBLE
                tvRank.visibility = View.VISIBLE
                tvRank.text = data.ranking.toString()
            }
        }

        ivAvatar.setImageURI(data.member.avatarUrl)
        tvName.text = data.member.name
        // For example, 12 days becomes "12" followed by the days string.
        tvData.text = "${data.checkinedDays} ${tvData.context?.getString(R.string.days)}"
    }

    private fun init() {
        // Both pages use the same groupId and checkinId. They differ only in RewardMode.
        val checkinParentFrag = CheckinRankingListFragment.createInstance(this, CheckinRankingListFragment.Params(params.groupId, params.checkinId, RewardMode.CONTINUOUS))
        fragments.add(checkinParentFrag)
        val checkinAccFrag = CheckinRankingListFragment.createInstance(this, CheckinRankingListFragment.Params(params.groupId, params.checkinId, RewardMode.ACCUMULATED))
        fragments.add(checkinAccFrag)

        tabTitles.add(getString(R.string.checkin_continuous))
        tabTitles.add(getString(R.string.checkin_accumulated))

        // Returns the instances built above. Only the visible page is resumed.
        views.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        views.viewPager.currentItem = 0
        // Tabs are created from the adapter here, so the custom views below can only be set after
        // this call.
        views.tabLayout.setupWithViewPager(views.viewPager)
        for (i in 0 until views.viewPager.adapter?.count!!) {
            views.tabLayout.getTabAt(i)?.customView = createTabView(i)
        }

        // Null results are ignored, so the row keeps the last data it showed.
        viewModel.result.observe(this) {
            it?.let { item -> bindSelfRanking(item) }
        }

        views.ivBack.setOnClickListener(this)

        // 设置AppBar滑动过程中的变化
        views.appBarLayout.addOnOffsetChangedListener(OnOffsetChangedListener { _, verticalOffset ->
            val distance = Math.abs(verticalOffset)
            // The title switches from hidden to fully shown, with no fade between, once the bar
            // has scrolled at least 134 dp. At density 2 that is 268 px.
            val distance200 = DensityUtils.dpToPx(this, 134)
            if (distance >= distance200) {
                views.tvTitle.alpha = 1f
            } else {
                views.tvTitle.alpha = 0f
            }
        })

        // 设置自己的排名栏的点击回调
        views.viewSelfRanking.ivAvatar.apply {
            setOnClickListener(this@CheckinRankingListActivity)
            // The avatar stays hidden until bindSelfRanking shows it.
            visibility = View.INVISIBLE
        }
        views.viewSelfRanking.tvName.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_avatar, R.id.tv_name -> {
                // If no result has arrived yet, a tap does nothing.
                viewModel.result.value?.let {
                    UserCardActivity.start(this, it.member.id.toLong(), params.groupId)
                }
            }
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    data class Params(val groupId: Long, val checkinId: Long)
}
