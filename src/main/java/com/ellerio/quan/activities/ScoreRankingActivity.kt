/*
 * Shows a group's member score leaderboards as a list: this week, last week, this month and last
 * month. Once the group loads, four ranking requests are sent. Each reply is stored in its own
 * field and drawn only if that board is the one selected. The week/month tabs and the this/last
 * buttons all go through onClick. They set timeType and rankingType, and setRecyclerData swaps the
 * list, the self-rank header, the empty view and the share button. The only shared state is the
 * activity's fields, and the header views stay null until the first non-empty list inflates the
 * header.
 */
package com.ellerio.quan.activities

import adapter.RankingAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import api.ErrorParser
import app.cache.RankingCache
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityScoreRankingBinding
import com.ellerio.quan.fragments.ScoreRulesFragment
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSelfGroupScoreboardStatisticsRequest
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingEntry
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListData
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListListener
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingPeriod
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import app.dialog.GroupFeatureDialog
import app.dialog.PromoType
import app.dialog.ShareUrlDialog
import display.DensityUtils
import analytics.EventTracker
import analytics.Period2
import analytics.RoleResolver
import java.util.Calendar
import kotlin.math.abs

/**
 * The activity is the click listener for every button, the header rules view and the admin footer
 * tip. onClick chooses the action by view id.
 */
class ScoreRankingActivity : BaseActivity(), View.OnClickListener {

    private var adapter: RankingAdapter? = null
    /**
     * Read from the launch Params in readLaunchParams. It is the key for every request and for the
     * RankingCache lookups.
     */
    private var groupId = 0L
    /**
     * 0 means no time was passed. setDefaultTime then leaves the weekly board selected. Any other
     * value selects the monthly tab.
     */
    private var timeMillis = 0L
    /**
     * When true, onCreate shows GroupFeatureDialog after setup.
     */
    private var isTransfer = false
    /**
     * Set only when FullGroupDelegate succeeds. Until then, manager checks get null and the share
     * page gets a null name.
     */
    private var group: Group? = null

    /**
     * 展现页面包含4张排行榜单，本周上周，本月上月。rankingType 区分当前展示哪张榜单（ranking_..）
     * timeType 区分选择每周还是每月（time_..）
     */
    private var rankingType = ranking_week
    private var timeType = time_week

    /**
     * One reply per board, filled as the four requests come back. They stay null until their reply
     * arrives, so a tab switched to early shows the empty view.
     */
    private var thisWeekData: RankingListData? = null
    private var thisMonthData: RankingListData? = null
    private var lastMonthData: RankingListData? = null
    private var lastWeekData: RankingListData? = null
    /**
     * Set only when a request returns one of the two result codes handled as empty. showEmptyView
     * uses them to choose between the two empty texts.
     */
    private var thisWeekEmpty = false
    private var thisMonthEmpty = false
    private var lastMonthEmpty = false
    private var lastWeekEmpty = false

    //列表头部相关的view
    private var headAvatar: SimpleDraweeView? = null
    private var headName: TextView? = null
    private var headRank: TextView? = null
    private var headScore: TextView? = null
    private var headRankIcon: ImageView? = null
    private var headSubtitle: TextView? = null
    private var rulesView: TextView? = null
    /**
     * This month's score increase from loadUserScore. Above 0 it shows the rules view with the
     * score. It is also passed to ScoreRulesFragment.
     */
    private var userScore = 0f
    /**
     * Scroll distance summed in onScrolled. It is reset to 0 by the this/last buttons, which also
     * scroll the list back to the top.
     */
    var scrollDy = 0
    /**
     * Binds to the activity's content view, so binding can only be used after setContentView in
     * onCreate.
     */
    private val bindingDelegate = ViewBindingDelegate(BindingFactory())
    private val binding by bindingDelegate

    /**
     * 加载指定周期的排行榜
     */
    private fun loadRanking(period: RankingPeriod) {
        // Up to 500 entries are requested for the given period. The callback routes the reply to
        // the field for that period.
        val builder = GroupScoreboardRankingListRequest.RankingListRequestBuilder(groupId, object :
            RankingListListener() {
            override fun onResult(result: ApiResult, respData: RankingListData?) {
                // If the activity is no longer at least CREATED when the reply arrives, it
                // finishes and ignores the data.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    finish()
                    return
                }

                // Hides the loading state on any reply, even an empty or failed one.
                binding.stateView.showContent()
                // These two codes mark the board as empty. The empty view is shown only if this
                // period is on screen, and no data is stored.
                if (result.code.toInt() == 100004 || result.code.toInt() == 100002) {
                    if (period == RankingPeriod.THIS_WEEK) {
                        thisWeekEmpty = true
                    } else if (period == RankingPeriod.THIS_MONTH) {
                        thisMonthEmpty = true
                    } else if (period == RankingPeriod.LAST_MONTH) {
                        lastMonthEmpty = true
                    } else if (period == RankingPeriod.LAST_WEEK) {
                        lastWeekEmpty = true
                    }
                    if (isPeriodOnScreen(period)) {
                        showEmptyView()
                    }
                    return
                }
                // A failed result only shows a toast. The code below still stores respData, which
                // may be null.
                if (result.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }

                //拿到榜单数据了
                val nowTime = respData?.userSpecific?.archivedTime?.time() ?: 0L
                // nowTime is the reply's archived time, or 0 when the reply or its fields are
                // null.
                if (period == RankingPeriod.THIS_WEEK) {
                    // The user's score statistics are loaded once per this-week reply, so on a
                    // normal launch the request goes out once.
                    loadUserScore()
                    // The reply is used when it is at least 60,000 ms newer than the cache's last
                    // rank update. Otherwise the cached this-week entry is used. For example,
                    // archivedTime 1,000,000 and last update 970,000 give 30,000, so the cache
                    // wins.
                    thisWeekData = if (nowTime - RankingCache
                            .lastRankUpdateTime(groupId) >= 1000 * 60
                    ) {
                        respData
                    } else {
                        RankingCache.rankingMapAlt[groupId]
                    }

                    // Only drawn if the this-week board is selected. Otherwise the data waits
                    // until the this button is pressed on the week tab.
                    if (rankingType == ranking_week) {
                        adapter?.setList(thisWeekData?.rankingList)
                        updateListViews(thisWeekData?.rankingList?.size)
                        bindSelfRank(thisWeekData?.userSpecific)
                        updateShareVisibility(thisWeekData?.rankingList)
                    }
                } else if (period == RankingPeriod.THIS_MONTH) {
                    // Same 60-second rule as the this-week branch, but it falls back to rankingMap
                    // instead of rankingMapAlt.
                    thisMonthData = if (nowTime - RankingCache
                            .lastRankUpdateTime(groupId) >= 60 * 1000
                    ) {
                        respData
                    } else {
                        RankingCache.rankingMap[groupId]
                    }
                    if (rankingType == ranking_month) {
                        adapter?.setList(thisMonthData?.rankingList)
                        updateListViews(thisMonthData?.rankingList?.size)
                        bindSelfRank(thisMonthData?.userSpecific)
                        updateShareVisibility(thisMonthData?.rankingList)
                    }
                } else if (period == RankingPeriod.LAST_MONTH) {
                    // Past periods are stored as returned, with no cache fallback.
                    lastMonthData = respData
                    if (rankingType == ranking_last_month) {
                        adapter?.setList(lastMonthData?.rankingList)
                        updateListViews(lastMonthData?.rankingList?.size)
                        bindSelfRank(lastMonthData?.userSpecific)
                        updateShareVisibility(lastMonthData?.rankingList)
                    }
                } else if (period == RankingPeriod.LAST_WEEK) {
                    lastWeekData = respData
                    if (rankingType == ranking_last_week) {
                        adapter?.setList(lastWeekData?.rankingList)
                        updateListViews(lastWeekData?.rankingList?.size)
                        bindSelfRank(lastWeekData?.userSpecific)
                        updateShareVisibility(lastWeekData?.rankingList)
                    }
                }
            }
        })

        builder.period = period
        builder.count = 500
        // Sent with this activity as the tag holder.
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     *更新切换的tab
     */
    private fun updateTimeButtons() {
        // Relabels the this/last buttons for the current timeType. It must run after timeType
        // changes, as the tab clicks and onCreate do.
        if (timeType == time_month) {
            val month = Calendar.getInstance()[Calendar.MONTH]
            // Calendar.MONTH is 0-based, so the current month's index equals last month's 1-based
            // number. In March, MONTH is 2 and the label is 2. In January, MONTH is 0 and the
            // label becomes 12.
            val lastMonthText: Int = if (month == 0) {
                12
            } else {
                month
            }

            binding.lastBtn.text = "$lastMonthText${getString(R.string.com_ellerio_quan_data_publish_hour)}"
            binding.thisBtn.text = getString(R.string.common_this_month)
        } else {
            binding.lastBtn.text = getString(R.string.common_last_week)
            binding.thisBtn.text = getString(R.string.title_this_week)
        }
    }

    private fun updateListViews(size: Int?) {
        // A null or 0 size shows the empty view and adds neither footers nor the header.
        if (size == null || size == 0) {
            showEmptyView()
        } else {
            hideEmptyView()

            //如果是管理员且人数达到500，在列表底部展示提示
            val group = group
            // The admin tip footer needs the group. Before loadGroup succeeds it is skipped.
            if (group != null) {
                // 500 matches the count requested in loadRanking, so a full page for a manager or
                // partner adds the tip. Its click goes to the score_admin_tip case in onClick.
                if (GroupUtils.isManagerOrPartner(group, Session.userId) && size >= 500) {
                    //管理员提示，添加到Adapter底部
                    val scoreRankingHeadTip = LayoutInflater.from(this).inflate(R.layout.score_ranking_head_admin,
                        null,
                        false)
                    scoreRankingHeadTip
                        .findViewById<View>(R.id.score_admin_tip)
                        .setOnClickListener(this)
                    adapter?.addFooterView(scoreRankingHeadTip)
                }
            }


            //底部占位LayoutParams单位为px
            val bottomPlaceLayoutParams = LinearLayout.LayoutParams(
                -1,
                DensityUtils.dpToPx(this, 104)
            )

            //底部占位的View，填充到Adapter里
            val bottomPlaceView = View(this)
            bottomPlaceView.layoutParams = bottomPlaceLayoutParams
            // The 104dp spacer, with width -1 (match parent), is added as the last footer. It
            // comes after the admin tip when the tip is added.
            adapter?.addFooterView(bottomPlaceView)

            // The header is inflated only once, when the adapter has none. The head* fields and
            // rulesView stay null before this, so bindSelfRank and loadUserScore can only fill
            // them afterwards.
            if (adapter?.headerLayoutCount == 0) {
                val rankingHeadView = LayoutInflater.from(this).inflate(R.layout.score_ranking_head, null, false)
                adapter?.addHeaderView(rankingHeadView)

                //头部展示我的排名信息
                headAvatar = rankingHeadView.findViewById(R.id.head_avatar)
                headName = rankingHeadView.findViewById(R.id.head_name)
                headRank = rankingHeadView.findViewById(R.id.head_rank_text)
                headRankIcon = rankingHeadView.findViewById(R.id.head_rank_icon)
                headScore = rankingHeadView.findViewById(R.id.head_score)
                headSubtitle = rankingHeadView.findViewById(R.id.head_subtitle)
                rulesView = rankingHeadView.findViewById(R.id.head_rules_img)
                if (rulesView != null) {
                    rulesView!!.setOnClickListener(this)
                }
            }
        }
    }

    private fun loadGroup() {
        setStatusBarColorResource(R.color.cIA)
        // The status bar color is set first. The group is then fetched through FullGroupDelegate,
        // and all rankings wait on its success.
        FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                // The group is stored before the four requests, so the manager checks in their
                // replies can see it. Replies can arrive in any order, and each is shown only if
                // its board is selected.
                this@ScoreRankingActivity.group = group

                //请求本周，上周，本月，上月排行榜的数据
                loadRanking(RankingPeriod.THIS_WEEK)
                loadRanking(RankingPeriod.LAST_WEEK)
                loadRanking(RankingPeriod.THIS_MONTH)
                loadRanking(RankingPeriod.LAST_MONTH)
            }

            // On failure no ranking is requested and the state view shows an error.
            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                binding.stateView.showError()
            }
        })
    }

    /**
     *切换榜单数据
     */
    fun setRecyclerData(data: RankingListData?) {

        // Switching boards goes back to the top, which matches the scrollDy reset done by the
        // callers.
        binding.scoreRecycler.scrollToPosition(0)
        // Old footers are removed first because updateListViews adds them again on every non-empty
        // list.
        adapter?.removeAllFooterView()
        adapter?.setList(data?.rankingList)
        updateListViews(data?.rankingList?.size)
        bindSelfRank(data?.userSpecific)
        updateShareVisibility(data?.rankingList)
    }

    /**
     * 加载用户积分统计
     */
    private fun loadUserScore() {
        val listener: GetSelfGroupScoreboardStatisticsRequest.Listener =
            object : GetSelfGroupScoreboardStatisticsRequest.Listener() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetSelfGroupScoreboardStatisticsRequest.RespData?,
                ) {
                    // Unlike the ranking callback, this one returns without finishing when the
                    // activity is below CREATED.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        return
                    }
                    // A missing reply or field counts as 0, which hides the rules view.
                    userScore = respData?.statistics?.thisMonthIncreaseScore ?: 0f
                    // rulesView is null if the header has not been inflated yet. The this button
                    // later applies the same text and visibility when userScore is above 0.
                    if (userScore > 0) {
                        if (rulesView != null) {
                            rulesView!!.text = getString(R.string.group_score_rules_title, userScore.toString())
                        }
                        if (rulesView != null) {
                            rulesView!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (rulesView != null) {
                            rulesView!!.visibility = View.GONE
                        }
                    }
                    if (rulesView != null) {
                        rulesView!!.setOnClickListener(this@ScoreRankingActivity)
                    }
                    //本日不再弹窗
                    val today = DateUtils.isToday(AppPrefs.getInstance().getShowScoreDialogTime())
                    // The rules dialog opens at most once per calendar day. It is keyed on the
                    // stored time of the last showing, which is updated right after it is shown.
                    if (today) {
                        return
                    }

                    //展示弹窗
                    ScoreRulesFragment.newInstance(groupId, userScore)
                        .show(supportFragmentManager, "view_rules")
                    AppPrefs.getInstance().setShowScoreDialogTime(System.currentTimeMillis())
                }
            }


        // Sent with this activity as the tag holder, like the ranking requests.
        val request: GetSelfGroupScoreboardStatisticsRequest? =
            GetSelfGroupScoreboardStatisticsRequest.Builder(groupId, listener).build()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * 头部展示自己的排名信息
     */
    private fun bindSelfRank(data: RankingEntry?) {
        // A board with no userSpecific entry leaves the header as it was.
        if (data == null) {
            return
        }
        // The header views are null until updateListViews inflates the header, so each write is
        // guarded.
        if (headAvatar != null) {
            val member = data.member
            headAvatar!!.setImageURI(member?.avatarUrl)
        }
        if (headName != null) {
            val member = data.member
            headName!!.text = member?.name
        }

        //管理员
        var isManagerAndExclude = false
        // 0 is used as the cache key when the group is not loaded. In that case the manager check
        // runs on a null group.
        val groupId: Long? = group?.id
        // A manager or partner whose cached score info excludes privileged users sees
        // rank_head_text instead of a rank, and the rank branch below is skipped.
        if (GroupUtils.isManagerOrPartner(group, Session.userId)) {
            val scoreInfoRecord = RankingCache.getScoreInfo(groupId ?: 0)
            if (scoreInfoRecord != null && scoreInfoRecord.excludePrivilegeUser) {
                isManagerAndExclude = true
                headRank?.setText(R.string.rank_head_text)
                headRank?.textSize = 12f
                headRank?.setTextColor(getColor(R.color.lockedQuanTitle))
            }
        }

        //未上榜
        if (!isManagerAndExclude) {
            // Rank 0 or below shows the not-ranked text. Ranks 1 to 3 show a medal with empty
            // text. Any higher rank shows the number in black at 15sp with no icon.
            if (data.rank <= 0) {
                headRank?.textSize = 12f
                headRank?.setTextColor(getColor(R.color.lockedQuanTitle))
                headRank?.text = getString(R.string.title_not_score)
                headRankIcon?.setImageResource(0)
            } else if (data.rank == 1) {
                headRankIcon?.setImageResource(R.drawable.ic_rank_medal_1)
                headRank?.text = ""
            } else if (data.rank == 2) {
                headRankIcon?.setImageResource(R.drawable.ic_rank_medal_2)
                headRank?.text = ""
            } else if (data.rank == 3) {
                headRankIcon?.setImageResource(R.drawable.ic_rank_medal_3)
                headRank?.text = ""
            } else {
                headRank?.text = data.rank.toString()
                headRank?.textSize = 15f
                headRank?.setTextColor(getColor(R.color.black))
                headRankIcon?.setImageResource(0)
            }
        }
        // The score is written in every case, including for excluded managers.
        headScore?.text = data.score.toString()
    }

    /**
     * 无排行数据展现空页面
     */
    private fun showEmptyView() {
        // The text depends on the selected board's empty flag. A board flagged from an empty
        // result code gets title_empty_stats. An empty or missing list without the flag gets
        // title_empty_score.
        binding.scoreEmptyView.visibility = View.VISIBLE
        if (rankingType == ranking_week) {
            if (thisWeekEmpty) {
                binding.tvEmpty.setText(R.string.title_empty_stats)
            } else {
                binding.tvEmpty.setText(R.string.title_empty_score)
            }
        } else if (rankingType == ranking_month) {
            if (thisMonthEmpty) {
                binding.tvEmpty.setText(R.string.title_empty_stats)
            } else {
                binding.tvEmpty.setText(R.string.title_empty_score)
            }
        } else if (rankingType == ranking_last_month) {
            if (lastMonthEmpty) {
                binding.tvEmpty.setText(R.string.title_empty_stats)
            } else {
                binding.tvEmpty.setText(R.string.title_empty_score)
            }
        } else if (rankingType == ranking_last_week) {
            if (lastWeekEmpty) {
                binding.tvEmpty.setText(R.string.title_empty_stats)
            } else {
                binding.tvEmpty.setText(R.string.title_empty_score)
            }
        }
    }

    private fun hideEmptyView() {
        binding.scoreEmptyView.visibility = View.GONE
    }

    /**
     * True when the period is the board selected by rankingType. loadRanking uses it to decide
     * whether an empty reply should show the empty view.
     */
    private fun isPeriodOnScreen(period: RankingPeriod): Boolean {
        return (period == RankingPeriod.THIS_WEEK && rankingType == ranking_week) ||
            (period == RankingPeriod.THIS_MONTH && rankingType == ranking_month) ||
            (period == RankingPeriod.LAST_MONTH && rankingType == ranking_last_month) ||
            (period == RankingPeriod.LAST_WEEK && rankingType == ranking_last_week)
    }

    /**
     * Share is shown only for a non-empty list, which matches the empty checks in the score_share
     * click.
     */
    private fun updateShareVisibility(rankingList: List<RankingEntry>?) {
        if (rankingList == null || rankingList.isEmpty()) {
            binding.scoreShare.visibility = View.GONE
        } else {
            binding.scoreShare.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // Some cases return early after tracking the click, because the tracking call at the end
        // would otherwise be skipped.
        when (view?.id) {

            //成员分享点击
            R.id.score_admin_tip -> {
                val shareUrl = LinkUrls.operationScoreUrl(groupId, "chengyuanjifenbang")
                val content = StringResUtils.getFormattedString(R.string.combine_share_center_content, shareUrl)
                // Opens a share dialog whose text holds the operation score link for this group.
                ShareUrlDialog(this, PromoType.MEMBER_SCORE_RANKING, content).show()
            }

            //规则说明点击
            R.id.tv_score_view_rules, R.id.head_rules_img, R.id.head_btn -> {
                // The rules dialog can be opened from three views and gets the current userScore.
                ScoreRulesFragment.newInstance(groupId, userScore).show(
                    supportFragmentManager,
                    "view_rules",
                )
            }

            //本周排行点击
            R.id.head_score_week_image -> {
                // A tap on the tab already selected only tracks the click.
                if (timeType == time_week) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                binding.headScoreWeekImage.setBackgroundResource(R.drawable.bg_tab_month_left)
                binding.headScoreMonthImage.setBackgroundResource(0)
                binding.headScoreMonth.setTextColor(resources.getColor(R.color.cC1))
                binding.headScoreWeek.setTextColor(resources.getColor(R.color.cWhite))
                binding.scoreTypeTitle.setText(R.string.group_score_week_title)
                timeType = time_week
                rankingType = ranking_week
                // performClick runs the this_btn case, which sets rankingType again and loads the
                // matching data. updateTimeButtons then relabels the buttons for the new timeType.
                binding.thisBtn.performClick()
                updateTimeButtons()
            }

            R.id.head_score_month_image -> {
                // A tap on the tab already selected only tracks the click. The title is set to the
                // same week title string as the week tab.
                if (timeType == time_month) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                binding.headScoreWeekImage.setBackgroundResource(0)
                binding.headScoreMonthImage.setBackgroundResource(R.drawable.bg_tab_month_right)
                binding.headScoreMonth.setTextColor(resources.getColor(R.color.cWhite))
                binding.headScoreWeek.setTextColor(resources.getColor(R.color.cC1))
                binding.scoreTypeTitle.setText(R.string.group_score_week_title)
                timeType = time_month
                rankingType = ranking_month
                binding.thisBtn.performClick()
                updateTimeButtons()
            }

            //本周，上周切换
            R.id.this_btn -> {
                // The this button sets rankingType from timeType and shows the this-week or
                // this-month data. The rules view comes back only when userScore is above 0.
                scrollDy = 0
                binding.thisBtn.setTextColor(Color.WHITE)
                binding.thisBtn.setBackgroundResource(R.drawable.bg_btn_green_alpha)
                binding.lastBtn.setTextColor(resources.getColor(R.color.cC1))
                binding.lastBtn.setBackgroundResource(R.drawable.bg_btn_alpha)
                if (userScore > 0) {
                    rulesView?.text = getString(R.string.group_score_rules_title, userScore.toString())
                    rulesView?.visibility = View.VISIBLE
                }
                if (timeType == time_week) {
                    rankingType = ranking_week
                    setRecyclerData(thisWeekData)
                } else if (timeType == time_month) {
                    rankingType = ranking_month
                    setRecyclerData(thisMonthData)
                }
            }
            R.id.last_btn -> {
                scrollDy = 0
                binding.thisBtn.setTextColor(resources.getColor(R.color.cC1))
                binding.thisBtn.setBackgroundResource(R.drawable.bg_btn_alpha)
                binding.lastBtn.setTextColor(Color.WHITE)
                binding.lastBtn.setBackgroundResource(R.drawable.bg_btn_green_alpha)
                //上周不展示规则
                rulesView?.visibility = View.GONE
                // The last button hides the rules view and shows last week's or last month's data.
                if (timeType == time_week) {
                    rankingType = ranking_last_week
                    setRecyclerData(lastWeekData)
                } else if (timeType == time_month) {
                    rankingType = ranking_last_month
                    setRecyclerData(lastMonthData)
                }
            }
            R.id.score_share -> {

                //根据不同榜单类型,进行分享
                var period: Period2? = null
                // Each board's share first checks for an empty list. If it is empty, the click is
                // tracked and nothing opens. Otherwise the share page is started with that board's
                // data, and Period2 is set for the event below.
                if (rankingType == ranking_week) {
                    if (thisWeekData?.rankingList.isNullOrEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    ShareScoreRankingActivity.start(this,
                        thisWeekData,
                        groupId,
                        group?.name,
                        rankingType)
                    period = Period2.WEEK
                } else if (rankingType == ranking_month) {
                    if (thisMonthData?.rankingList.isNullOrEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    ShareScoreRankingActivity.start(this,
                        thisMonthData,
                        groupId,
                        group?.name,
                        rankingType)
                    period = Period2.MONTH
                } else if (rankingType == ranking_last_month) {
                    if (lastMonthData?.rankingList.isNullOrEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    ShareScoreRankingActivity.start(this,
                        lastMonthData,
                        groupId,
                        group?.name,
                        rankingType)
                    period = Period2.MONTH
                } else if (rankingType == ranking_last_week) {
                    if (lastWeekData?.rankingList.isNullOrEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    ShareScoreRankingActivity.start(this,
                        lastWeekData,
                        groupId,
                        group?.name,
                        rankingType)
                    period = Period2.WEEK
                }

                //分享按钮点击
                EventTracker.trackScoreboardShareClick(RoleResolver.getGroupRole(group), groupId, period)
            }
        }
        // Runs for every click that does not return early, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a non-light status bar through the shared StatusBarLightOff instance.
        statusBarOnly(StatusBarLightOff.instance)
        setContentView(R.layout.activity_score_ranking)
        // Without valid Params the activity finishes before any view setup or request.
        if (!readLaunchParams()) {
            finish()
            return
        }
        // Listeners must be set before setDefaultTime, because its performClick calls only reach
        // onClick once the listener is set.
        initView()
        // setDefaultTime runs before loadGroup, so the chosen board starts empty and fills in when
        // its reply arrives.
        setDefaultTime()
        updateTimeButtons()
        loadGroup()
        initListener()
        if (isTransfer) {
            GroupFeatureDialog(this, groupId).show()
        }
    }

    private fun setDefaultTime() {

        //有时间参数时展示月排行榜：时间在上个月则展示上月，否则展示本月；没有时间则展示默认的周排行榜
        if (timeMillis != 0L) {
            // Month and year are compared for the passed time and for now, to see if the passed
            // time is in the previous calendar month.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            val targetMonth = calendar[Calendar.MONTH] //日历中月份从0算起
            val targetYear = calendar[Calendar.YEAR]
            calendar.timeInMillis = System.currentTimeMillis()
            val nowMonth = calendar[Calendar.MONTH]
            val nowYear = calendar[Calendar.YEAR]
            // Same year with now one month later, or the next year with January now and December
            // passed, selects last month. For example, December then January gives a year
            // difference of 1 and a month difference of 0 − 11 = −11. Any other time selects this
            // month.
            if (targetYear == nowYear && nowMonth - targetMonth == 1 || nowYear - targetYear == 1 && nowMonth - targetMonth == -11) {
                // Both paths switch to the month tab first, so the this/last click then picks a
                // monthly board.
                binding.headScoreMonthImage.performClick()
                binding.lastBtn.performClick()
            } else {
                binding.headScoreMonthImage.performClick()
                binding.thisBtn.performClick()
            }
        }
    }

    /**
     * 初始化view
     */
    private fun initView() {
        binding.tvScoreViewRules.setOnClickListener(this)
        binding.headBtn.setOnClickListener(this)
        binding.headScoreWeekImage.setOnClickListener(this)
        binding.headScoreMonthImage.setOnClickListener(this)
        binding.scoreShare.setOnClickListener(this)
        binding.thisBtn.setOnClickListener(this)
        binding.lastBtn.setOnClickListener(this)
        binding.toolbar.setOnBackClickListener { finishOnBack() }
        // The adapter is created here. Until then the adapter?. calls elsewhere do nothing.
        adapter = RankingAdapter()
        binding.scoreRecycler.layoutManager = LinearLayoutManager(this)
        binding.scoreRecycler.adapter = adapter
    }

    private fun initListener() {
        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses,
        // so abs gives the collapsed distance. headBtn shows up to 35dp, and the title appears
        // from 150 − 44 = 106dp.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            //偏移较小时显示头部按钮
            if (abs(i) <= DensityUtils.dpToPx(this@ScoreRankingActivity, 35f)) {
                binding.headBtn.visibility = View.VISIBLE
            } else {
                binding.headBtn.visibility = View.GONE
            }
            //上移超过 150-44=106dp显示标题
            if (abs(i) >= DensityUtils.dpToPx(this@ScoreRankingActivity,
                    150f) - DensityUtils.dpToPx(this@ScoreRankingActivity, 44f)
            ) {
                binding.toolbar.setTitle(resources.getString(R.string.title_score_ranking))
            } else {
                binding.toolbar.setTitle("")
            }
        })
        // dy is summed across scroll events. Past 64dp the scoreRankingRecyclerTop view is shown.
        // Because scrollDy is reset only by the this/last buttons, it tracks the distance from the
        // top of the current board.
        binding.scoreRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDy += dy
                if (scrollDy > DensityUtils.dpToPx(this@ScoreRankingActivity, 64f)) {
                    binding.scoreRankingRecyclerTop.visibility = View.VISIBLE
                } else {
                    binding.scoreRankingRecyclerTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Called from the toolbar's back click.
     */
    private fun finishOnBack() {
        finish()
    }

    /**
     * 获取传入参数
     */
    private fun readLaunchParams(): Boolean {
        // param2 must be a Params, or the method returns false and onCreate finishes.
        val param: Any? = param2
        return if (param is Params) {
            groupId = param.groupId
            // A null time becomes 0, meaning no time, and a null isTransfer becomes false.
            timeMillis = param.time ?: 0
            isTransfer = param.isTransfer ?: false
            true
        } else {
            false
        }
    }

    /**
     * The launch arguments built by start and read back in readLaunchParams.
     */
    data class Params(
        val groupId: Long,
        val time: Long?,
        val isTransfer: Boolean?,
    )

    /**
     * Binds the generated view binding to the activity's content view when the delegate first
     * needs it.
     */
    private class BindingFactory : (ComponentActivity) -> ActivityScoreRankingBinding {

        override fun invoke(activity: ComponentActivity): ActivityScoreRankingBinding {
            return ActivityScoreRankingBinding.bind(ActivityViewUtils.getContentView(activity))
        }
    }

    /**
     * The status bar configuration passed to statusBarOnly. It only turns light off. The private
     * constructor leaves the shared instance as the only way to get one.
     */
    private class StatusBarLightOff private constructor() : (BarConfig) -> Unit {

        override fun invoke(barConfig: BarConfig) {
            configure(barConfig)
        }

        private fun configure(barConfig: BarConfig) {
            barConfig.light = false
        }

        companion object {
            val instance = StatusBarLightOff()
        }
    }

    companion object {
        /**
         * Values for rankingType, one per board. isPeriodOnScreen maps each to a RankingPeriod.
         */
        const val ranking_week = "ranking_week"
        const val ranking_month = "ranking_month"
        const val ranking_last_week = "ranking_last_week"
        const val ranking_last_month = "ranking_last_month"
        /**
         * Values for timeType, one per tab. They decide which pair of boards the this/last buttons
         * switch between.
         */
        const val time_month = "time_month"
        const val time_week = "time_week"

        /**
         * 启动
         * @param time 传入时间时切换到月排行榜（本月或上月）
         */
        fun start(context: Context, groupId: Long, time: Long? = 0L, isTransfer: Boolean? = false) {
            // The default time of 0 opens the weekly board. Any other time opens the monthly tab,
            // on last month when the time falls in the previous calendar month and on this month
            // otherwise.
            BaseActivity.startWithContext(context, ScoreRankingActivity::class.java, Params(groupId, time, isTransfer))
        }
    }
}
