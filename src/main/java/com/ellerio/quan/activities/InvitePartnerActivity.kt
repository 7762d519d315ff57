/*
 * Shows a screen for inviting a partner into a group, which arrives as a GroupParam sent by start.
 * onCreate reads that param, sets the content view, wires the toolbar and the clickable sample
 * link, then asks the server for the group's partner quotas. The quota reply fills invitableCount
 * and invitedCount and may dim the invite button. Tapping invite checks both counts, requests an
 * invite URL, then shares it to WeChat with the owner's avatar as the thumbnail. Both counts start
 * at 0, so a tap before the quota reply arrives only shows the limit toast.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.file2.ImageUtils2
import app.manager.SettingManager
import app.share.WeChatShare
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.databinding.ActivityInvitePartnerBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupQuotasRequest
import com.ellerio.quan.network.apireq.request.GetPartnerInviteRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.SpanTextBuilder
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.XmqToolbar

class InvitePartnerActivity : BaseActivity() {
    private var group: Group? = null

    /**
     * Both counts are set only by the quota callback and read only by requestInviteUrl.
     */
    private var invitableCount = 0
    private var invitedCount = 0

    /**
     * The lambda binds to whatever view is the content view at that moment, so binding is read
     * only in the quota callback, after onCreate has called setContentView.
     */
    private val bindingDelegate = ViewBindingDelegate<ActivityInvitePartnerBinding>({
        ActivityInvitePartnerBinding.bind(ActivityViewUtils.getContentView(it))
    })
    private val binding: ActivityInvitePartnerBinding by bindingDelegate

    /**
     * Inflated in onCreate and passed to setContentView; binding later binds to this same root.
     */
    private lateinit var _binding: ActivityInvitePartnerBinding

    private fun loadPartnerInfo() {
        showMaskProgress()
        val listener: GetGroupQuotasRequest.GroupQuotasListener =
            object : GetGroupQuotasRequest.GroupQuotasListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupQuotasRequest.RespData?
                ) {
                    // Once the activity is finishing the reply is ignored, and the progress shown
                    // at the start of loadPartnerInfo is left up.
                    if (isFinishing) return
                    hideMaskProgress()
                    // A failed quota request returns silently, leaving both counts at 0, so every
                    // later invite tap hits the limit toast.
                    if (result.isFailed) return


                    binding.invitePartnerMax.text = "(" + resources.getString(
                        R.string.format_partner_count_max,
                        respData?.partnerInvitations?.maxPartnersCount
                    ) + ")"
                    binding.invitePartnerInvitableCount.text = resources.getString(
                        R.string.format_ableinvite_partner_count,
                        respData?.partnerInvitations?.invitableCount
                    )
                    // A missing count becomes 0, which dims the button below.
                    invitableCount = respData?.partnerInvitations?.invitableCount?.toInt() ?: 0
                    // Dim the invite button when no invitations are left
                    if (invitableCount <= 0) {
                        binding.vInvite.setAlpha(0.6f)
                        binding.vInvite.alphaHelper.setAlphas(0.6f, 0.6f)
                    }
                    // invitedCount actually holds the maximum partner count. For example, with a
                    // maximum of 3 and a group holding 3 partnerIds, the button is dimmed. If the
                    // group or its partnerIds is null, the size is null, never equals the count,
                    // and the button stays bright.
                    invitedCount = respData?.partnerInvitations?.maxPartnersCount?.toInt() ?: 0
                    if (group?.partnerIds?.size == invitedCount) {
                        binding.vInvite.setAlpha(0.6f)
                        binding.vInvite.alphaHelper.setAlphas(0.6f, 0.6f)
                    }
                }
            }
        // group is non-null here because onCreate finishes early when parseParams fails.
        val groupQuotasBuilder = GetGroupQuotasRequest.GroupQuotasBuilder(
            group?.id ?: 0L,
            listener
        )
        val request = groupQuotasBuilder.execute()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    private fun initToolbar() {
        val vToolbar = findViewById<XmqToolbar>(R.id.invite_partner_toolbar)
        vToolbar.setOnBackClickListener { onBackClicked() }
    }

    private fun initViews() {
        findViewById<View>(R.id.invite_partner_invite).setOnClickListener { v: View ->
            onInviteClicked(
                v
            )
        }

        val tvSample = findViewById<TextView>(R.id.invite_partner_sample)
        val sampleText = getString(R.string.how_operation_partner_desc_04)
        val sampleListenName = getString(R.string.example)

        // The span covers the first occurrence of the example word. For the text "see example
        // here" with the word "example", the span runs from 4 to 11.
        val linkStart = sampleText.indexOf(sampleListenName)
        val linkEnd = linkStart + sampleListenName.length
        val sParterSample = SpannableString(sampleText)
        val urlSpan = SpanTextBuilder.createUrlSpan(
            SettingManager.getInstance().settings.guidance_support.partner_sample_url,
            resources.getColor(R.color.theme_color)
        )
        urlSpan.isUnderlined = true
        sParterSample.setSpan(urlSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps on the URL span would not open the link.
        tvSample.movementMethod = LinkMovementMethod.getInstance()
        tvSample.text = sParterSample
    }


    private fun shareInvite(inviteUrl: String) {
        val group = group!!
        val owner = group.owner
        val avatarUrl = owner.avatarUrl
        // The check comes before the avatar load, so no image is fetched when WeChat is absent.
        if (!WeChatShare.getInstance().isInstalled()) {
            ToastUtils2.postShort(getString(R.string.share_failed) + "，" + getString(R.string.cannot_invite))
            return
        }
        // The callback may get a null bitmap, and the share then goes ahead without a thumbnail.
        ImageLoader.loadBitmap(Uri.parse(avatarUrl), this,
            ImageLoader.BitmapCallback { bitmap: Bitmap? ->
                shareInviteWithAvatar(
                    owner,
                    inviteUrl,
                    bitmap
                )
            })
    }

    private fun shareInviteWithAvatar(member: Member, inviteUrl: String, bitmap: Bitmap?) {
        var thumbnail: ByteArray? = null
        if (bitmap != null) {
            thumbnail = ImageUtils2.bitmapToBytes(bitmap, true)
            // The bitmap is recycled only after it has been turned into bytes, and nothing reads
            // it afterwards.
            bitmap.recycle()
        }
        val partnerName = member.name
        val groupName = group!!.name
        val shareTitle = getString(R.string.wx_invite_partner_title, partnerName, groupName)
        val shareDesc = getString(R.string.health_partner_invite_for_care)
        WeChatShare.getInstance().shareWebpageWithDesc(
            thumbnail,
            shareTitle,
            shareDesc,
            inviteUrl
        )
    }


    private fun requestInviteUrl() {
        // The limit check runs before the maximum check, so a group that fails both shows only the
        // limit toast.
        if (invitableCount <= 0) {
            ToastUtils2.postShortRes(R.string.invite_partner_limit)
            return
        }
        // This uses the same size-versus-maximum comparison that dims the button in
        // loadPartnerInfo.
        if (group?.partnerIds?.size == invitedCount) {
            ToastUtils2.postShort(getString(R.string.format_partner_count_max, invitedCount))
            return
        }

        showMaskProgress()
        val requestListener: GetPartnerInviteRequest.GetPartnerInviteBuilderBase =
            object : GetPartnerInviteRequest.GetPartnerInviteBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetPartnerInviteRequest.GetPartnerInviteResponse?
                ) {
                    if (isFinishing) return
                    hideMaskProgress()
                    if (!result.isFailed) {
                        // On success the response is taken to be present, and its URL goes to
                        // shareInvite.
                        shareInvite(respData!!.partnerInviteUrl)
                    } else {
                        ToastUtils2.postShort(
                            ErrorParser.formatWithResult(
                                R.string.share_failed,
                                result
                            )
                        )
                    }
                }
            }
        val getPartnerInviteBuilder =
            GetPartnerInviteRequest.GetPartnerInviteRequestBuilder(group!!.id.toLong(), requestListener)
        val request = getPartnerInviteBuilder.execute()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * Returns true only when the param is a GroupParam carrying a non-null group.
     */
    private fun parseParams(): Boolean {
        val groupParam = param
        if (groupParam is GroupParam && groupParam.group != null) {
            group = groupParam.group
            return true
        }
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the param is invalid the activity finishes before any view is set, so none of the
        // init steps run.
        if (!parseParams()) {
            Logger2.logWarning(LOG_TAG, "parseParam failed!!")
            finish()
            return
        }
        _binding = ActivityInvitePartnerBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        initToolbar()
        initViews()
        loadPartnerInfo()
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onInviteClicked(view: View) {
        requestInviteUrl()
    }

    /**
     * Passed through BaseActivity.startWithContext and read back as param in parseParams.
     */
    private class GroupParam(val group: Group?)

    companion object {
        private const val LOG_TAG = "InvitePartnerActivity"

        @JvmStatic
        fun start(context: Context, group: Group) {
            BaseActivity.startWithContext(
                context,
                InvitePartnerActivity::class.java,
                GroupParam(group)
            )
        }
    }
}
