/*
 * Shows a group member's card, with avatar, name, role badge, description and group name, next to
 * a QR code for a group invite link, and lets the user save that card as a PNG and share it to
 * WeChat. The companion's start loads the full group first and opens the activity only once it
 * arrives, handing over a GuestShareState. onCreate reads that state, binds the views, fills them
 * and requests a QR code for the WeChat target without capturing. A share tap reuses the code on
 * screen when its target matches lastShareFrom, or else requests a new one and captures
 * afterwards. The screen closes itself one second after sharing.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.checkin3.ShareTarget
import app.storage.StorageHub
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityGuestShareBinding
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewCapture
import com.ellerio.quan.views.BottomShareLayoutView
import display.DensityUtils
import invite.GroupQrRequest
import qrcode.BitmapWriter
import qrcode.ImageFormat
import qrcode.QrCodeBuilder
import app.share.WeChatShare
import kotlin.jvm.JvmStatic

class GuestShareActivity : BaseActivity() {

    /**
     * Carries the group and member into the activity; onCreate closes the screen unless both are
     * non-null.
     */
    private class GuestShareState(
        val group: Group?,
        val member: Member?
    )

    private lateinit var views: ActivityGuestShareBinding

    private var cardView: View? = null
    private var closeView: View? = null
    private var avatarView: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var badgeView: ImageView? = null
    private var descriptionView: TextView? = null
    private var groupNameView: TextView? = null
    private var qrCodeView: ImageView? = null
    private var shareLayout: BottomShareLayoutView? = null

    /**
     * The target whose invite URL is currently drawn as the QR code. It is set only when a request
     * succeeds, and ShareClickListener compares against it to skip a second request.
     */
    private var lastShareFrom: ShareTarget? = null
    private var guestState: GuestShareState? = null

    /**
     * Fades out, matching the fade used when the companion starts this activity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return is required: without state the views binding is never inflated, so bindViews
        // and bindData must not run.
        if (!loadGuestState()) {
            finish()
            return
        }
        // Lets the layout draw behind a transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        views = ActivityGuestShareBinding.inflate(layoutInflater)
        setContentView(views.root)
        bindViews()
        bindData()
    }

    private fun loadGuestState(): Boolean {
        // Any param that is not a GuestShareState casts to null and makes this return false.
        guestState = param as? GuestShareState
        return guestState?.run {
            group != null && member != null
        } ?: false
    }

    private fun bindViews() {
        cardView = findViewById(R.id.group_share_card_layout)
        avatarView = findViewById(R.id.group_share_user_avatar)
        nameView = findViewById(R.id.group_share_user_name_tv)
        badgeView = findViewById(R.id.group_share_identity_badge)
        descriptionView = findViewById(R.id.group_share_user_description_tv)
        groupNameView = findViewById(R.id.group_share_group_name_tv)
        qrCodeView = findViewById(R.id.qrcode_view_iv)
        closeView = findViewById(R.id.close_btn)

        shareLayout = findViewById(R.id.bottom_share_layout_view)
        shareLayout?.setOnActionListener(ShareClickListener())
        closeView?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun bindData() {
        // The 0L fallback is never reached in practice, because loadGuestState has already
        // required a non-null member.
        val memberId = guestState?.member?.id ?: 0L
        // The first matching role wins, checked as guest, then partner, then owner; if none match,
        // the badge keeps whatever the layout gives it.
        when {
            GroupUtils.isGuest(guestState?.group, memberId) -> {
                badgeView?.setImageResource(R.drawable.ic_role_guest)
            }
            // The !! operators rely on loadGuestState having passed.
            GroupUtils.isPartner(guestState!!.group!!, memberId) -> {
                badgeView?.setImageResource(R.drawable.ic_role_cp)
            }
            GroupUtils.isOwner(guestState!!.group, memberId) -> {
                badgeView?.setImageResource(R.drawable.ic_role_owner)
            }
        }
        avatarView?.setImageURI(MemberUtils.getDisplayAvatar(guestState?.member))
        nameView?.text = guestState?.member?.name
        descriptionView?.text = guestState?.member?.description
        groupNameView?.text = "「${guestState?.group?.name}」"
        // After this initial request succeeds, lastShareFrom is the WeChat target, so a WeChat tap
        // captures at once, while a Moments tap fetches a new link.
        requestQrCode(ShareTarget.GroupQRCodeShareToWechat, false)
    }

    /**
     * The QR bitmap is sized to the image view's measured pixels. Before the first layout the
     * width or height is 0, so a global layout listener waits until both are positive, removes
     * itself and calls this method again with the same URL.
     */
    private fun renderQrCode(url: String) {
        val cardWidth = qrCodeView?.width ?: 0
        val cardHeight = qrCodeView?.height ?: 0
        if (cardWidth > 0 && cardHeight > 0) {
            val writer = QrCodeBuilder.create(url)
                .setSize(qrCodeView!!.width, qrCodeView!!.height)
            // The code is drawn in dark grey on a transparent background, so the card shows
            // through.
            writer.setColors(0xFF404044.toInt(), Color.TRANSPARENT)
            qrCodeView?.setImageBitmap(writer.generate())

            // 优化简介对齐
            if (descriptionView?.lineCount == 1) {
                // One line is centered both ways and two lines are centered only vertically; both
                // get a minimum height of 63dp. Three or more lines keep the layout's settings.
                descriptionView?.gravity = Gravity.CENTER
                descriptionView?.minHeight = DensityUtils.dpToPx(this, 63)
            } else if (descriptionView?.lineCount == 2) {
                descriptionView?.gravity = Gravity.CENTER_VERTICAL
                descriptionView?.minHeight = DensityUtils.dpToPx(this, 63)
            }
        } else {
            qrCodeView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that still report a zero size are ignored, and the listener
                    // stays registered for the next pass.
                    if (qrCodeView?.width == 0 || qrCodeView?.height == 0) {
                        return
                    }
                    qrCodeView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    renderQrCode(url)
                }
            })
        }
    }

    /**
     * Asks private storage for a PNG path, renders the card view into a bitmap, writes it to that
     * file and passes the path to shareImageFile. OutOfMemoryError is caught separately because it
     * is not an Exception, and bitmap creation can run out of memory; both failures toast the
     * error message and leave the screen open.
     */
    private fun captureAndShare(shareFrom: ShareTarget) {
        val saveFile = StorageHub.getPrivateStorage().getFileSavePath2(
            null, null, true, true,
            "png"
        )
        cardView?.isDrawingCacheEnabled = true
        cardView?.buildDrawingCache(true)
        try {
            val snapshot = ViewCapture.createBitmap(cardView, 750, Bitmap.Config.ARGB_4444)
            BitmapWriter.saveBitmap(snapshot, true, ImageFormat.PNG, saveFile)
            val sourceFilePath = saveFile.absolutePath
            shareImageFile(sourceFilePath, shareFrom)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.postLong(getString(R.string.pic_upload_error) + ": " + e.message)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            ToastUtils2.postLong(getString(R.string.pic_upload_error) + ": " + e.message)
        }
    }

    /**
     * Only the two WeChat targets share anything; for other targets no image is sent, yet the
     * delayed finish still closes the screen.
     */
    private fun shareImageFile(imagePath: String, shareFrom: ShareTarget) {
        when (shareFrom) {
            ShareTarget.GroupQRCodeShareToWechat -> {
                WeChatShare.getInstance().shareImage(imagePath, ShareChannel.WX_SESSION)
            }
            ShareTarget.GroupQRCodeShareToMoments -> {
                WeChatShare.getInstance().shareImage(imagePath, ShareChannel.WX_TIMELINE)
            }
            else -> {
            }
        }
        MainHandler.postDelayed({
            // Skips a second finish if the user has already left within the one-second delay.
            if (isFinishing) {
                return@postDelayed
            }
            finish()
        }, 1000L)
    }

    /**
     * Maps the tapped button to a share target; any type other than WeChat or Moments becomes
     * InviteUrl, which shareImageFile does not send anywhere.
     */
    private inner class ShareClickListener : BottomShareLayoutView.OnShareActionListener {
        override fun onShareClick(type: BottomShareLayoutView.ShareType) {
            val shareFrom = when (type) {
                BottomShareLayoutView.ShareType.WeChat -> ShareTarget.GroupQRCodeShareToWechat
                BottomShareLayoutView.ShareType.Moments -> ShareTarget.GroupQRCodeShareToMoments
                else -> ShareTarget.InviteUrl
            }
            // The QR code on the card already belongs to this target, so it can be shared directly
            if (shareFrom == lastShareFrom) {
                captureAndShare(shareFrom)
            } else {
                // A different target needs its own invite link, so a new code is fetched and the
                // card is captured once it arrives.
                requestQrCode(shareFrom, true)
            }
        }
    }

    /**
     * Requests an invite link for the group, falling back to id 0 when the group is absent, with a
     * loading indicator. Each callback checks isFinishing so nothing touches a closing screen.
     */
    private fun requestQrCode(shareTarget: ShareTarget, captureAfter: Boolean) {
        GroupQrRequest.forGroup(guestState?.group?.id ?: 0L)
            .withLoading(true)
            .request(this, shareTarget, object : GroupQrRequest.InviteLinkCallback() {

                // A cancelled request leaves lastShareFrom and the current QR code unchanged.
                override fun onCancel() {
                }

                override fun onFailure(error: String) {
                    if (isFinishing) {
                        return
                    }
                    ToastUtils2.postLong(error)
                }

                override fun onSuccess(inviteUrl: String, qrCodeId: Long) {
                    onInviteUrlReady(inviteUrl, qrCodeId)
                }

                fun onInviteUrlReady(inviteUrl: String, qrCodeId: Long) {
                    if (isFinishing) {
                        return
                    }
                    // The target is recorded before rendering, so a later tap on the same target
                    // shares directly.
                    lastShareFrom = shareTarget
                    renderQrCode(inviteUrl)
                    if (captureAfter) {
                        // The capture runs half a second later, giving renderQrCode time to put
                        // the new code on the card before it is snapshotted.
                        MainHandler.postDelayed({
                            captureAndShare(shareTarget)
                        }, 500L)
                    }
                }

            })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity?, groupId: Long, guestMember: Member?) {
            FullGroupDelegate
                .getFullGroup(activity, groupId, OpenGuestShareCallback(activity, guestMember), false)
        }

        private class OpenGuestShareCallback(
            private val activity: Activity?,
            private val guestMember: Member?
        ) : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                activity?.run {
                    try {
                        // Opens the screen with the fetched group and the given member, and logs
                        // any failure to launch instead of rethrowing it.
                        BaseActivity.startWithContext(this, GuestShareActivity::class.java, GuestShareState(group, guestMember))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    } catch (e: Exception) {
                        Logger2.logException("GuestShareActivity", e)
                    }
                }
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                // When loading fails, the error is only toasted and no screen opens.
                ToastUtils2.postLong("" + error)
            }

            /**
             * Nothing extra is done when the group has to be fetched from the server.
             */
            override fun startGetFromServer(validContext: Context) {
            }
        }
    }

}
