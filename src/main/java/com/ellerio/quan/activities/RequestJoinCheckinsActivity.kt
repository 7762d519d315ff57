/*
 * Shows one check-in and lets the current user join it. The companion `start` overloads pass
 * either a full `Checkin` or only ids as `param2`, and `parseParam` reads that param. When only
 * ids arrive, `loadCheckin` fetches the check-in and then fills the views. A successful join
 * updates the local `Checkin`, posts a `CheckinChangedEvent`, opens the check-in topics screen and
 * closes this one. Scrolling fades two close buttons through `applyScrollFade`, which remembers
 * the last clamped offset in `latestScrollOffset`.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import api.ApiResult
import api.ErrorParser
import org.greenrobot.eventbus.EventBus
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityRequestJoinCheckinBinding
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCheckinRequest
import com.ellerio.quan.network.apireq.request.JoinCheckinRequest
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.ObservableScrollView
import api.events.CheckinChangedEvent
import api.events.GroupEventType

/**
 * 请求加入打卡Activity页面
 *
 */
class RequestJoinCheckinsActivity : BaseActivity(), ObservableScrollView.OnScrollListener {

    private lateinit var views: ActivityRequestJoinCheckinBinding

    var mCheckin: Checkin? = null
    var mGroupId: Long = 0
    var mCheckInId: Long = 0
    /**
     * Starts at -1 so the first `applyScrollFade` call, with offset 0 from `onCreate`, never
     * matches the cache and always sets both alphas.
     */
    var latestScrollOffset = -1.toDouble()

    /**
     * Clamps the offset to 0..420 and maps the ratio to alphas. At 210 the rate is 0.5, giving
     * white (0.5-0.1)*255=102 and gray 0.25*255=63.75, truncated to 63. At 0 the result is white
     * 127 and gray 0; at 420 it is white 76 and gray 127.
     */
    private fun applyScrollFade(offset: Int) {
        val y = if (offset < 0) {
            0.0
        } else {
            // 位置不能超过最大值420.0.
            if (offset > 420.0) 420.0 else offset.toDouble()
        }
        // Scrolls past 420 all clamp to 420, so repeated calls stop here without touching the
        // backgrounds.
        if (latestScrollOffset == y) {
            return
        }
        val rate = y / 420.0 // 滚动距离的比例
        val closeButtonWhileAlpha = (0.5 - rate * 0.2) * 255.0 // 白色close按钮最终透明度为0.3
        val closeButtonGrayAlpha = 0.0 + 0.5 * rate * 255.0 // 灰色close按钮最终透明度为0.5
        views.closeButtonWhile.background.alpha = closeButtonWhileAlpha.toInt()
        views.closeButtonGray.background.alpha = closeButtonGrayAlpha.toInt()
        latestScrollOffset = y
    }

    private fun loadCheckin(checkinId: Long) {
        val builder = object : GetCheckinRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetCheckinRequest.Response?) {
                // A response can arrive after the screen starts closing; it is dropped, so no
                // toast or view update follows.
                if (isFinishing) {
                    return
                }
                // 请求出错
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                } else {
                    // If the response carries no data, `mCheckin` becomes null and
                    // `bindCheckinInfo` returns early, leaving the views as they were.
                    mCheckin = respData?.checkin
                    bindCheckinInfo()
                }
            }
        }
        val requestBuilder: RequestBuilder<GetCheckinRequest> = GetCheckinRequest.Builder(mGroupId, checkinId, builder)
        RequestTagHandler.sendRequest(this, requestBuilder.execute())
    }

    private fun joinCheckin() {
        // Taps that come before the check-in is known, such as while `loadCheckin` is still
        // pending, do nothing.
        if (mCheckin == null) {
            return
        }
        val builder = object : JoinCheckinRequest.JoinCheckinBuilderBase() {
            override fun onResult(result: ApiResult, respData: JoinCheckinRequest.JoinCheckinResponse?) {
                if (isFinishing) {
                    return
                }

                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.joined_request_succeed, result))
                } else {
                    // Mirrors the join locally instead of fetching again. A null `joinedCount`
                    // stays null, and the current user's avatar URL is added to the joined users.
                    mCheckin?.userSpecific?.joined = true
                    mCheckin?.apply { joinedCount = joinedCount?.plus(1) }
                    mCheckin?.addJoinedUser("" + Session.userAvatarUrl)
                    // The event carries the updated `Checkin` and group id, so EventBus
                    // subscribers can refresh. After posting it, the topics screen opens and this
                    // activity finishes.
                    val event = CheckinChangedEvent(this@RequestJoinCheckinsActivity, GroupEventType.UPDATE, mGroupId, mCheckin)
                    EventBus.getDefault().post(event)
                    // 参与成功进入打卡主题页面
                    CheckinTopicsActivity.launch(
                            this@RequestJoinCheckinsActivity,
                            mCheckin?.checkinId!!, mGroupId, mCheckin?.title!!)
                    // 关闭当前页面
                    finish()
                }
            }
        }
        val requestBuilder = JoinCheckinRequest.JoinCheckinRequestBuilder(builder).apply {
            setGroupId(mGroupId)
            // The check-in id is set only when present. The group id comes from the launch param.
            mCheckin?.checkinId?.let { setCheckinId(it) }
        }

        RequestTagHandler.sendRequest(this, requestBuilder.execute())
    }

    private fun bindClickListeners() {
        views.closeButtonWhile.setOnClickListener {
            finish()
        }

        views.closeButtonGray.setOnClickListener {
            finish()
        }

        views.joinCheckinButton.setOnClickListener {
            joinCheckin()
        }

        views.scrollContainer.setOnScrollListener(this)
    }

    private fun bindCheckinInfo() {
        if (mCheckin == null) {
            return
        }

        // Shows the day count followed by the localized days suffix.
        views.checkinDaysTextView.text = mCheckin?.checkinDays.toString() + getString(R.string.days)

        views.checkinTitle.text = mCheckin?.title
        views.checkinText.text = mCheckin?.text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_request_join_checkin)

        views = ActivityRequestJoinCheckinBinding.inflate(layoutInflater)
        setContentView(views.root)

        if(!parseParam()) {
            finish()
            return
        }
        // Only the ids-only launch reaches this fetch. With a full `Checkin`, the views fill at
        // once below. With only ids, that bind returns early until the response calls it again.
        if (mCheckInId != 0.toLong() && mCheckin == null) {
            loadCheckin(mCheckInId)
        }

        bindCheckinInfo()
        bindClickListeners()
        // Sets the initial button alphas for an unscrolled view.
        applyScrollFade(0)
    }

     /**
      * Any other param type, including null, returns false, and `onCreate` then finishes the
      * activity.
      */
     fun parseParam(): Boolean {
        val param = this.param2
        if (param is Param) {
            this.mGroupId = param.groupId
            this.mCheckin = param.checkin
        } else if (param is ThinParam) {
            this.mGroupId = param.groupId
            this.mCheckInId = param.checkinId
        } else {
            return false
        }
        return true
    }

    /**
     * Only the vertical offset drives the fade.
     */
    override fun onScrollChanged(v: ObservableScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
        applyScrollFade(y)
    }

    /**
     * 精简的参数, 只包含必要的字段
     */
    data class ThinParam(
        val checkinId: Long,
        val groupId: Long
    )
    data class Param(
            val checkin: Checkin,
            val groupId: Long,
    )
    /**
     * Each overload picks the param type: `ThinParam` triggers a fetch, while `Param` supplies the
     * check-in directly.
     */
    companion object {
        /**
         * @param ctx       Context
         * @param checkinId 打卡Id
         * @param groupId   群组Id
         */
        @JvmStatic
        fun start(ctx: Context, checkinId: Long, groupId: Long) {
            BaseActivity.startWithContext(ctx, RequestJoinCheckinsActivity::class.java, ThinParam(checkinId, groupId))
        }

        @JvmStatic
        fun start(ctx: Context, checkin: Checkin, groupId: Long) {
            BaseActivity.startWithContext(ctx, RequestJoinCheckinsActivity::class.java, Param(checkin, groupId))
        }
    }
}
