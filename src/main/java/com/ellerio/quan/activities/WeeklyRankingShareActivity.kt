/*
 * onCreate reads the Param, adds the card fragment once, and binds a RankingPresenter with a
 * RankingModel. It then asks for the ranking and the invite link. Results flow one way into
 * ActivityStateViewModel: updateView puts the RankingState in state, and a successful invite
 * request puts the URL in title. The ranking loads only if bindPresenter has set presenter by the
 * time loadRanking is reached.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.checkin3.ShareTarget
import app.comments.RankingModel
import app.group.RankingPresenter
import app.image.RankingChildView
import app.image.RankingView
import app.image.shareTopic
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityWeeklyRankingShareBinding
import com.ellerio.quan.fragments.WeeklyRankingShareOnListFragment
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.views.BottomShareLayoutView
import invite.GroupQrRequest
import java.io.Serializable

/**
 * Share card of the current member's place in this week's ranking of a group: the card
 * (WeeklyRankingShareOnListFragment) reads the ranking and the group's invite QR code from
 * ActivityStateViewModel, and the share bar captures the card.
 */
class WeeklyRankingShareActivity : WeiboBaseActivity(), RankingChildView,
    BottomShareLayoutView.OnShareActionListener {

    /**
     * Param is Serializable so it can be passed as the launch param that onCreate reads back.
     */
    class Param(val groupId: Long, val type: ColumnTabType) : Serializable

    private lateinit var rankingParam: Param
    private lateinit var binding: ActivityWeeklyRankingShareBinding
    private lateinit var stateViewModel: ActivityStateViewModel
    private var presenter: RankingView? = null

    companion object {
        /**
         * After recreation the restored fragment is found under this tag, so it is not added a
         * second time.
         */
        private const val TAG_CARD = "weekly_ranking_card"

        @JvmStatic
        fun start(context: Context, param: Param) {
            BaseActivity.startWithContext(context, WeeklyRankingShareActivity::class.java, param)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong-typed param closes the page.
        rankingParam = param as? Param ?: run {
            finish()
            // Returning here skips inflation and both requests.
            return
        }
        binding = ActivityWeeklyRankingShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        stateViewModel = ViewModelProvider(this).get(ActivityStateViewModel::class.java)

        if (supportFragmentManager.findFragmentByTag(TAG_CARD) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, WeeklyRankingShareOnListFragment(), TAG_CARD)
                .commitAllowingStateLoss()
        }
        binding.layoutShare.setOnActionListener(this)
        binding.tvTouchToBack.setOnClickListener { finish() }

        PresenterBinder.bindViewPresenterModel(this, RankingPresenter(), RankingModel())
        // With no presenter bound, the safe call means no ranking is requested.
        presenter?.loadRanking(rankingParam.groupId)
        loadQrCode()
    }

    private fun loadQrCode() {
        GroupQrRequest.create(rankingParam.groupId)
            .request(this, ShareTarget.GroupQRCodeShareToWechat, object : GroupQrRequest.InviteLinkCallback() {
                override fun onSuccess(inviteUrl: String?, qrcodeId: Long?) {
                    // A link that arrives after finishing has started is dropped.
                    if (!isFinishing) {
                        // The card reads title as the content of its QR code; qrcodeId is not
                        // used.
                        stateViewModel.title.value = inviteUrl
                    }
                }

                // Without a link the card shows no QR code.
                override fun onFailure(error: String?) {
                }
            })
    }

    override fun onShareClick(type: BottomShareLayoutView.ShareType) {
        // layoutContent holds the card fragment, so it is what the share captures.
        shareTopic(binding.layoutContent, type)
    }

    override fun getGroupId(): Long = rankingParam.groupId

    override fun getRankingType(): ColumnTabType = rankingParam.type

    override fun updateView(rankingInfo: RankingState) {
        // Each update replaces the state value, which the card observes.
        stateViewModel.state.value = rankingInfo
    }

    /**
     * The presenter passed in is kept until unbindPresenter clears it.
     */
    override fun bindPresenter(presenter: RankingView?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun getPresenter(): RankingView? = presenter
}
