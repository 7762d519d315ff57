/*
 * Shows a poster of a group's score ranking, with a period line, a title and a group invite QR
 * code, and shares or saves it on request. start packs its arguments into Params, and onCreate
 * reads them back through restoreParams before building any view. onCreate also asks for an invite
 * link with no share target, to draw the first QR code. onShareClick picks a ShareTarget for the
 * chosen channel. If it matches lastShareTarget, which the last successful invite request sets,
 * the poster is shared at once. Otherwise a new invite is fetched and the share runs after it
 * loads.
 */
package com.ellerio.quan.activities

import adapter.RankingAdapter
import analytics.EventTracker
import analytics.Period2
import analytics.RoleResolver
import analytics.ShareDestination
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkin3.ShareTarget
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.ActivityShareScoreRankingBinding
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListData
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.utils.ViewCapture
import com.ellerio.quan.views.BottomShareLayoutView
import display.DensityUtils
import app.image.shareTopic
import invite.GroupQrRequest
import app.adapter.multitype.BaseGroupAdapter
import qrcode.QrCodeBuilder
import java.util.Calendar

class ShareScoreRankingActivity : WeiboBaseActivity(), BottomShareLayoutView.OnShareActionListener {

    companion object {

        /**
         * Wraps every argument in one Params object for BaseActivity.startWithContext;
         * restoreParams expects that same object back as param2.
         */
        fun start(context: Context, data: RankingListData?, groupId: Long, name: String?, type: String) {
            val params = Params(groupId, data, name, type);
            BaseActivity.startWithContext(context, ShareScoreRankingActivity::class.java, params);
        }
    }

    /**
     * Binds to the activity's content view, so it can only be used after setContentView in
     * onCreate.
     */
    private val binding: ActivityShareScoreRankingBinding by ViewBindingDelegate { activity: ComponentActivity ->
        ActivityShareScoreRankingBinding.bind(ActivityViewUtils.getContentView(activity))
    }

    /**
     * These keep their defaults until restoreParams copies the launch Params into them.
     */
    var data: RankingListData? = null;
    var name: String? = null;
    var groupId: Long = 0L;
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColorResource(R.color.status_bar_color)
        setContentView(R.layout.activity_share_score_ranking)

        // Missing or wrong-typed params close the screen before any view is filled.
        if (!restoreParams()) {
            finish()
            return
        }

        // A missing period falls back to 0L, so both dates are formatted from the epoch.
        val beginTime = data?.period?.begin_time?.time() ?: 0L
        val endTime = data?.period?.end_time?.time() ?: 0L

        binding.tvPeriod.text = DateUtils2.formatSlashDate(beginTime) + " - " + DateUtils2.formatSlashDate(endTime)
        binding.tvGroupName.text = name
        binding.bslShare.setOnActionListener(this)

        // Any type other than the three named here gets a week-number title worked out from the
        // period start.
        if (type == "ranking_week") {
            binding.shareScoreTitle.setText(R.string.share_score_ranking_title_week)
        } else if (type == "ranking_month") {
            binding.shareScoreTitle.setText(R.string.share_score_ranking_title_month)
        } else if (type == "ranking_last_month") {
            // Calendar.MONTH counts from 0, so the current month's index is already last month's
            // 1-based number: in March it is 2 (February). January gives 0, which becomes 12 for
            // December.
            var index = Calendar.getInstance().get(Calendar.MONTH);
            if (index == 0) {
                index = 12;
            }

            binding.shareScoreTitle.text = "${index}${resources.getText(R.string.month_short)}${resources.getString(R.string.sign_score_board)}"

        } else {
            // Monday is set as the first day of the week before the time, so WEEK_OF_YEAR is
            // counted on Monday-start weeks.
            val startCalendar = Calendar.getInstance()
            startCalendar.firstDayOfWeek = Calendar.MONDAY;
            startCalendar.timeInMillis = beginTime;
            val weekOfYear = startCalendar.get(Calendar.WEEK_OF_YEAR);
            binding.shareScoreTitle.setText(getString(R.string.share_score_ranking_title, weekOfYear))
        }

        binding.shareScoreRecycler.layoutManager = LinearLayoutManager(this)
        val adapter: RankingAdapter = RankingAdapter()
        // Shows at most 20 rows: a list of 35 keeps entries 0 to 19, and a null list leaves the
        // adapter empty.
        if ((data?.rankingList?.size ?: 0) >= 20) {
            data?.rankingList?.subList(0, 20)?.let { adapter.setList(it) }
        } else {
            data?.rankingList?.let { adapter.setList(it) }
        }
        binding.shareScoreRecycler.adapter = adapter

        // The no-op listener makes the poster clickable, so taps on it are consumed there. Only
        // taps on the background or the top strip call finish.
        binding.shareScoreLayout.setOnClickListener {  }
        binding.shareBgLayout.setOnClickListener { finish() }
        binding.vTopTouchBack.setOnClickListener { finish() }

        // Exactly one entry shows the block; a null list compares as false and hides it.
        val hasOnlyMine = data?.rankingList?.size == 1;

        if (hasOnlyMine) {
            binding.shareScoreBlock.visibility = View.VISIBLE
        } else {
            binding.shareScoreBlock.visibility = View.GONE
        }

        // Draws the first QR code with no target and no share; on success this sets
        // lastShareTarget to null.
        createInviteAndShare(null, null, false)
    }

    /**
     * Target of the last invite request that succeeded; onShareClick compares against it to decide
     * whether the current QR can be reused.
     */
    private var lastShareTarget: ShareTarget? = null

    /**
     * Renders the invite URL as a 91 dp square bitmap in opaque dark grey and white, and puts it
     * on the poster's QR image.
     */
    private fun showInviteQr(url: String) {
        val qrCodeBuilder = QrCodeBuilder.create(url)
            .setSize(DensityUtils.dpToPx(this, 91f), DensityUtils.dpToPx(this, 91f))

        val backColor = 0xFF4D4D4D.toInt()
        qrCodeBuilder.setColors(backColor, Color.WHITE)
        binding.ivQrCode.setImageBitmap(qrCodeBuilder.generate())
    }

    /**
     * Requests a fresh invite link for the group and target. On success it records the target,
     * redraws the QR and, if shareAfterLoad is set, shares the poster with the given type.
     */
    private fun createInviteAndShare(type: BottomShareLayoutView.ShareType?, target: ShareTarget?, shareAfterLoad: Boolean) {
        GroupQrRequest.create(groupId)
            .setForceRefresh(true)
            .request(this, target, object: GroupQrRequest.InviteLinkCallback() {
                override fun onSuccess(inviteUrl: String, qrCodeId: Long) {
                    // The reply can arrive after the screen is closing, so views are left alone
                    // then.
                    if (isFinishing) {
                        return;
                    }

                    lastShareTarget = target

                    showInviteQr(inviteUrl);

                    // The share is posted 500 ms later on the main handler, after showInviteQr has
                    // already set the new bitmap.
                    if (shareAfterLoad) {
                        MainHandler.postDelayed({
                            this@ShareScoreRankingActivity.shareTopic(
                                binding.shareScoreLayout,
                                type,
                                forceSave = binding.cbSavePicture.isChecked)
                        }, 500)
                    }
                }

                // A cancelled request leaves the current QR and lastShareTarget as they are.
                override fun onCancel() {
                }

                override fun onFailure(error: String) {
                    if (isFinishing) {
                        return;
                    }

                    ToastUtils2.postLong(error)
                }
            })
    }

    /**
     * Runs once the screenshot of the poster has been saved. It maps the share type to a
     * ShareTarget and an analytics destination, shares now or after a fresh invite, then logs the
     * click.
     */
    override fun onShareClick(type: BottomShareLayoutView.ShareType?) {
        ViewCapture.saveScreenshot(binding.shareScoreLayout, 750, this) { imagePath ->
            var target: ShareTarget? = null;

            val destination = when (type) {
                BottomShareLayoutView.ShareType.QQ ->  {
                    ShareDestination.QQ
                }

                BottomShareLayoutView.ShareType.WeChat -> {
                    target = ShareTarget.GroupQRCodeShareToWechat
                    ShareDestination.Wechat
                }

                BottomShareLayoutView.ShareType.Moments -> {
                    target = ShareTarget.GroupQRCodeShareToMoments
                    ShareDestination.Moments
                }

                BottomShareLayoutView.ShareType.WeiBo -> {
                    target = ShareTarget.ShareToWeibo
                    ShareDestination.Weibo
                }

                BottomShareLayoutView.ShareType.SaveToAlbum -> {
                    target = ShareTarget.GroupQRCodeSaved
                    ShareDestination.Save
                }

                else -> null
            }

            // QQ keeps target null, so after the first null-target load it shares straight away.
            // WeChat differs from null, so it fetches a WeChat invite first and shares 500 ms
            // after it loads.
            if (target == lastShareTarget) {
                this@ShareScoreRankingActivity.shareTopic(
                    binding.shareScoreLayout,
                    type,
                    forceSave = binding.cbSavePicture.isChecked)
            } else {
                createInviteAndShare(type, target, true)
            }

            // Only "ranking_week" is tracked as WEEK; every other type, last month and the
            // week-number default included, is tracked as MONTH.
            val period2 = if (this@ShareScoreRankingActivity.type == "ranking_week") Period2.WEEK else Period2.MONTH
            EventTracker.trackScoreboardPosterShareClick(destination, RoleResolver.getGroupRole(FullGroupManager.getFullGroup(groupId)), groupId, period2)
        }
    }

    /**
     * Returns true only when param2 is the Params object from start, after copying all four
     * fields.
     */
    private fun restoreParams(): Boolean {
        val args = this.param2
        if (args is Params) {
            data = args.data
            groupId = args.groupId
            name = args.name
            type = args.type
            return true
        }

        return false
    }

    /**
     * Carries launch arguments from start to restoreParams.
     */
    private data class Params(val groupId: Long, val data: RankingListData?, val name: String?, var type: String)
}
