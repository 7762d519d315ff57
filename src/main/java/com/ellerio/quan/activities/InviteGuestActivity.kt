/*
 * Creates a guest invite link for the group passed in at launch and shares it as a WeChat webpage
 * card. On creation it reads the group from the launch arguments, then fetches the group's guest
 * quotas. The quota response fills invitableCount and memberCount and dims the invite button when
 * no invitations remain or partnerIds already matches memberCount. A click re-checks those two
 * fields, requests an invite URL, loads the owner's avatar as a thumbnail and hands everything to
 * WeChatShare. Network callbacks return early once the activity is finishing.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.databinding.ActivityInviteGuestBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupQuotasRequest
import com.ellerio.quan.network.apireq.request.GetGuestInviteUrlRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.XmqToolbar
import api.ApiResult
import api.ErrorParser
import app.file2.ImageUtils2
import app.share.WeChatShare
import kotlin.jvm.JvmStatic

class InviteGuestActivity : BaseActivity() {
    /**
     * Holds the binding inflated in onCreate and set as the content view; requestInviteInfo reads
     * its views through the delegate-backed binding instead.
     */
    private lateinit var views: ActivityInviteGuestBinding
    private var group: Group? = null
    /**
     * Both counts stay 0 until a successful quota response, so a click before that, or after a
     * failed request, ends at the "not enough invitations" toast.
     */
    private var invitableCount: Int = 0
    /**
     * Despite the name, this is filled from maxGuestsCount and compared with the number of
     * partnerIds.
     */
    private var memberCount: Int = 0

    private val binding: ActivityInviteGuestBinding by ViewBindingDelegate { activity ->
        ActivityInviteGuestBinding.bind(ActivityViewUtils.getContentView(activity))
    }

    private fun requestInviteInfo() {
        showMaskProgress()
        val callback = object : GetGroupQuotasRequest.GroupQuotasListener() {
            override fun onResult(result: ApiResult, respData: GetGroupQuotasRequest.RespData?) {
                // Checked before hiding the progress mask, so nothing touches a closing activity.
                if (isFinishing) return
                hideMaskProgress()
                // On failure only the mask is hidden; no message is shown and the counts keep
                // their previous values.
                if (!result.isFailed) {
                    //总共, 用户剩余
                    binding.inviteGuestMax.text = "(" +
                            resources.getString(R.string.invite_guests_max_n, respData?.guestInvitations?.maxGuestsCount) + ")"
                    invitableCount = respData?.guestInvitations?.invitableCount?.toInt() ?: 0
                    binding.inviteGuestInvitableCount.text = resources.getString(R.string.invite_guests_invitable_count_n, invitableCount)
                    // Dimming changes only alpha, not click handling; createInviteLink repeats the
                    // check when the user taps.
                    if (invitableCount <= 0) {
                        binding.vInvite.alpha = 0.6f
                        binding.vInvite.alphaHelper.setAlphas(0.6f, 0.6f)
                    }
                    memberCount = respData?.guestInvitations?.maxGuestsCount?.toInt() ?: 0

                    var arrayList = group?.partnerIds
                    // For example, with maxGuestsCount 5 and five partnerIds, the button is dimmed
                    // even if invitations remain.
                    if (arrayList != null && arrayList.size == memberCount) {
                        binding.vInvite.alpha = 0.6f
                        binding.vInvite.alphaHelper.setAlphas(0.6f, 0.6f)
                    }
                }
            }
        }

        // group is non-null here, because onCreate returns before this call when parseParam fails.
        val groupId = group?.id ?: 0L
        val builder = GetGroupQuotasRequest.GroupQuotasBuilder(groupId, callback)
        RequestTagHandler.sendRequest(this@InviteGuestActivity, builder.execute())

    }

    private fun setupToolbar() {
        val toolbar = findViewById<XmqToolbar>(R.id.toolbar)
        toolbar.setOnBackClickListener { onToolbarBack() }
    }

    private fun setupInviteButton() {
        val vInvite = findViewById<View>(R.id.invite_guest_btn)
        vInvite.setOnClickListener { view -> onInviteClick(view) }
    }

    private fun shareInviteLink(inviteUrl: String) {
        val member = group?.owner
        val avatarUrl = member?.avatarUrl

        // Checked before loading the avatar, so no image work happens when WeChat is absent.
        if (!WeChatShare.getInstance().isInstalled) {
            ToastUtils2.postShort(getString(R.string.share_failed) + "，" + getString(R.string.wechat_not_installed))
            return
        }
        // Sharing waits for the avatar load; shareWithBitmap accepts a null bitmap and then shares
        // without a thumbnail.
        ImageLoader.loadBitmap(Uri.parse(avatarUrl), this) { bitmap -> shareWithBitmap(member, inviteUrl, bitmap) }
    }

    private fun shareWithBitmap(member: Member?, inviteUrl: String, bitmap: Bitmap?) {
        var thumbData: ByteArray? = null
        if (bitmap != null) {
            thumbData = ImageUtils2.bitmapToBytes(bitmap, true)
            // Recycled once its bytes are taken, so the bitmap must not be used after this point.
            bitmap.recycle()
        }
        val shareTitle = getString(R.string.wx_invite_guest_title, member?.name, group?.name)
        val description = getString(R.string.invite_anyone_description)
        WeChatShare.getInstance().shareWebpageWithDesc(thumbData, shareTitle, description, inviteUrl)
    }

    private fun createInviteLink() {
        if (invitableCount <= 0) {
            ToastUtils2.postShortRes(R.string.invitations_not_enough)
            return
        }

        var partnerIdList = group?.partnerIds
        // Same limit as the quota dimming: when partnerIds already has memberCount entries, no
        // link is requested.
        if (partnerIdList != null && partnerIdList!!.size == memberCount) {
            ToastUtils2.postShort(getString(R.string.invite_guests_max_n, memberCount))
            return
        }

        showMaskProgress()
        val listener = object : GetGuestInviteUrlRequest.GuestInviteUrlBaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetGuestInviteUrlRequest.GuestInviteUrlResponse?) {
                if (isFinishing) return
                hideMaskProgress()
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.share_failed, result))
                } else {
                    val inviteUrl = respData!!.inviteGuestUrl
                    shareInviteLink(inviteUrl)
                }
            }

        }
        val groupId = group!!.id
        val builder = GetGuestInviteUrlRequest.GuestInviteUrlBuilder(groupId, listener)
        RequestTagHandler.sendRequest(this@InviteGuestActivity, builder.execute())
    }

    private fun parseParam(): Boolean {
        // Fails when param2 is not the GroupArgs that start builds or when its group is null;
        // onCreate then logs and finishes before inflating any layout.
        val args = param2 as? GroupArgs ?: return false
        group = args.getGroup() ?: return false
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseParam()) {
            Logger2.logError("InviteGuestActivity", "parseParam failed!!")
            finish()
            return
        }
        views = ActivityInviteGuestBinding.inflate(layoutInflater)
        setContentView(views.root)
        setupToolbar()
        setupInviteButton()
        requestInviteInfo()
    }

    private fun onToolbarBack() {
        onBackPressed()
    }

    /**
     * 生成邀请链接,并弹出分享至微信
     */
    private fun onInviteClick(v: View) {
        createInviteLink()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, group: Group?) {
            val args = GroupArgs(group)
            BaseActivity.startWithContext(context, InviteGuestActivity::class.java, args)
        }
    }

    /**
     * Carries the group from start to the new activity's parseParam.
     */
    private class GroupArgs(private val group: Group?) {

        fun getGroup(): Group? {
            return group
        }
    }
}
