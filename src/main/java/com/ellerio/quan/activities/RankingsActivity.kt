/*
 * Hosts the Flutter rankings page for one group and, before it, may offer to switch on the group's
 * score ranking. launch routes here with the group id and owner flag and records a visit. onCreate
 * then loads the full group. If the scoreboard is still off on a paid group and the user may
 * manage it, a confirm dialog leads to loadRankings. A successful request replaces this screen
 * with ScoreRankingActivity; otherwise the page opened at getInitPath receives the values from
 * getExtraData.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import account.session.GetGroupDelegate
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import api.ApiResult
import app.checkin3.AccessData
import app.checkin3.GroupType
import app.dialog.ConfirmDialog
import analytics.EventTracker
import analytics.RoleResolver
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.flutter.BaseFlutterActivity
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.TemplateRequest
import com.ellerio.quan.utils.ToastUtils2

@Route(path = "/activity/rankings")
class RankingsActivity : BaseFlutterActivity() {
    companion object {
        const val ARG_GROUP_ID = "groupId"
        const val ARG_AM_I_GROUP_OWNER = "amIGroupOwner"
        const val ARG_INIT_TYPE = "initType"

        @JvmStatic
        fun launch(ctx: Context, groupId: Long, amIGroupOwner: Boolean) {
            ARouter.getInstance()
                .build("/activity/rankings")
                .withLong(ARG_GROUP_ID, groupId)
                .withBoolean(ARG_AM_I_GROUP_OWNER, amIGroupOwner)
                .navigation(ctx)
            // 触发排行榜事件
            EventTracker.trackMemberRankingVisit(RoleResolver.getGroupRole(SimpleGroupListManager.getInstance().get(groupId)))
        }
    }

    /**
     * Keeps 0 when no value arrives under ARG_GROUP_ID, and that 0 is then used for the group
     * lookup and the extras.
     */
    @Autowired(name = ARG_GROUP_ID)
    @JvmField
    var groupId: Long = 0L

    @Autowired(name = ARG_AM_I_GROUP_OWNER)
    @JvmField
    var amIGroupOwner: Boolean = false

    // 默认初始化 Tab
    var initType: String = "Topics"

    /**
     * loadFullGroup runs on every creation, so the confirm dialog can appear again after the
     * activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFullGroup()
    }

    private fun loadFullGroup() {
        // A failure does nothing, so the screen stays as it is with no dialog.
        FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                val p = group.privileges
                val datas = p.accessGroupData
                var adminsHaveAccess = false
                var partnersHaveAccess = false
                // A single pass over accessGroupData: adminsHaveAccess is set if ADMINS is listed,
                // partnersHaveAccess if PARTNERS is listed.
                for (value in datas) {
                    if (value == AccessData.ADMINS) {
                        adminsHaveAccess = true
                    }
                    if (value == AccessData.PARTNERS) {
                        partnersHaveAccess = true
                    }
                }
                // An already enabled scoreboard needs no prompt, so the method stops before any
                // role check.
                if (group.policies.isEnableScoreboard) { // 已开启排行榜
                    return
                }
                // 成员排行榜 - 仅收费创建的组
                if (group.type == GroupType.PAY) {
                    // Owners always qualify; admins and partners qualify only when their role is
                    // listed in accessGroupData. Example: a PAY group with accessGroupData
                    // [PARTNERS] and an admin user who is not the owner gives adminsHaveAccess
                    // false, so no dialog appears.
                    if (GroupUtils.isOwner(group, Session.userId) || (adminsHaveAccess && GroupUtils.isAdmin(
                            group,
                            Session.userId
                        )) || (partnersHaveAccess && GroupUtils.isPartner(group, Session.userId))
                    ) {
                        val dialog =
                            ConfirmDialog(this@RankingsActivity) {
                                loadRankings(group)
                            }
                        dialog.show()
                    }
                } else {
                    return
                }
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
            }

        })
    }

    /**
     * Sends a TemplateRequest for the group, registered with this activity through
     * RequestTagHandler.
     */
    private fun loadRankings(group: Group) {
        val listener =
            object : TemplateRequest.Listener() {
                override fun onResult(result: ApiResult, respData: TemplateRequest.TemplateResponse?) {
                    // The group is fetched again, so the next Rankings reads the score ranking as on.
                    GetGroupDelegate.create(group.id).fetch(null)
                    // The group refresh above runs even when the activity is finishing or the
                    // request failed; all UI work is skipped from here on.
                    if (isFinishing) {
                        return
                    }
                    if (result.isFailed) {
                        ToastUtils2.postShortRes(R.string.text_rankings_settings_failed)
                        return
                    }
                    // On success ScoreRankingActivity opens with the current time and true, and
                    // this screen finishes so going back does not return to it.
                    ScoreRankingActivity.start(
                        this@RankingsActivity,
                        group.id,
                        System.currentTimeMillis(),
                        true
                    )
                    finish()
                }
            }
        val builder = TemplateRequest.Builder(group.id, listener)
        val request = builder.build()
        RequestTagHandler.sendRequest(this, request)
    }

    override fun getInitPath(): String = "/rankings"

    /**
     * initType is always "Topics" here, since nothing in this class reassigns it.
     */
    override fun getExtraData(): Map<String, Any?> {
        return mapOf(
            ARG_GROUP_ID to groupId,
            ARG_AM_I_GROUP_OWNER to amIGroupOwner,
            ARG_INIT_TYPE to this.initType
        )
    }
}
