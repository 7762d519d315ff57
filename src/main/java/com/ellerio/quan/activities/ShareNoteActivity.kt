/*
 * Builds a shareable card for a note and a QR code for the note's share link, then shares a
 * screenshot of that card. start packs the inputs into ShareNoteArguments. onCreate reads them
 * back through loadArguments, fills the card, sizes one preview per image with sizeImageView, and
 * asks the server for the share URL, which showQrCode draws when it arrives. A share action
 * captures the card, records the destination, and passes the card to shareTopic. WeChat and
 * Moments shares also close the screen after a delay. Both opening and closing run without a
 * transition animation.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import analytics.ContentView
import analytics.EventTracker
import analytics.ShareDestination
import api.ApiResult
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.database.model.ImagePO
import com.ellerio.quan.database.model.NotePO
import com.ellerio.quan.database.model.NotePoReferenceType
import com.ellerio.quan.databinding.ActivityShareNoteBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.NoteShareUrlRequest
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.TimeUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ScreenUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ViewCapture
import com.ellerio.quan.views.BottomShareLayoutView
import display.DensityUtils as Dimens
import qrcode.QrCodeBuilder
import app.checkin3.ShareTarget
import app.image.shareTopic

class ShareNoteActivity : WeiboBaseActivity(), BottomShareLayoutView.OnShareActionListener {

    /**
     * The lambda binds to the activity's content view, so binding can only find its views after
     * setContentView has run.
     */
    private val bindingDelegate = ViewBindingDelegate { activity: ComponentActivity ->
        ActivityShareNoteBinding.bind(ActivityViewUtils.getContentView(activity))
    }
    private val binding by bindingDelegate

    /**
     * These fields are set only by loadArguments and stay null if it fails.
     */
    private var note: NotePO? = null
    private var source: ContentView? = null
    private var groupName: String? = null
    private var refType: NotePoReferenceType? = null
    private var images: List<ImagePO>? = null
    private var shareTarget: ShareTarget? = null

    companion object {
        fun start(context: Activity, note: NotePO, source: ContentView?, groupName: String?, type: NotePoReferenceType?, images: List<ImagePO>?) {
            BaseActivity.startWithContext(context, ShareNoteActivity::class.java, ShareNoteArguments(note, source, groupName, type, images))
            // Turns off the opening animation; finish turns off the closing one.
            context.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.brand_background_1_64)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_share_note)
        // If param is not a ShareNoteArguments, the screen closes before any view is touched.
        if (!loadArguments()) {
            finish()
            return
        }

        // note初始化
        binding.shareNoteName.text = note?.ownerName
        binding.shareNoteHead.setImageURI(note?.ownerAvatarUrl)
        binding.shareNoteContent.text = note?.text
        binding.shareNoteTime.text = note?.createTime?.let { TimeUtils.formatTime(it.millis) }
        //造一个带颜色的带颜色的字符串 插入进去
        val blank = "${note?.refTopicOwnerName}: "
        val sp = SpannableString(blank).apply {
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.white_60))
            setSpan(colorSpan, 0, blank.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The text is appended to whatever the layout already holds, not set over it.
        binding.referencedText.append(sp)
        binding.referencedText.append(note?.refTopicText)
        binding.referencedGroup.text = resources.getString(R.string.str_from_group, groupName)

        // Only a Topic reference shows the quoted block, so a null type hides it.
        if (refType == NotePoReferenceType.Topic) {
            binding.referencedLayout.visibility = View.VISIBLE
        } else {
            binding.referencedLayout.visibility = View.GONE
        }

        binding.shareNoteBottomView.setOnActionListener(this)

        binding.shareNoteCancel.setOnClickListener {
            finish()
        }

        binding.shareNoteRootLayout.setOnClickListener {
            finish()
        }

        // A null image list does not count as empty here, so only an empty list sets the minimum
        // height.
        if (refType != NotePoReferenceType.Topic && images?.isEmpty() == true) {
            binding.shareNoteContent.minHeight = DensityUtils.dpToPx(42f).toInt()
        }

        // 多个图片的尺寸计算
        val images = this.images
        if (images != null) {
            for (po in images) {
                // Inflating against the container without attaching gives the view the container's
                // layout params, which sizeImageView then edits before addView.
                val view = LayoutInflater.from(this).inflate(R.layout.item_topic_image_preview, binding.shareNoteImages, false)
                // When there is no large variant, the width passed is 0, so sizing is skipped and
                // the inflated size is kept.
                sizeImageView(view, po.large?.width ?: 0, po.large?.height ?: 0, this)
                binding.shareNoteImages.addView(view)
                // Only a SimpleDraweeView root gets the image URL.
                if (view is SimpleDraweeView) {
                    view.setImageURI(po.large?.url)
                }
            }
        }

        // Passing null type, null target and false share only loads the QR code; nothing is
        // shared.
        fetchShareLink(null, null, false)
    }

    override fun onShareClick(type: BottomShareLayoutView.ShareType?) {
        // Everything in the callback runs after the card has been captured.
        ViewCapture.saveScreenshot(binding.shareNoteLayout, 750, this) {
            when (type) {
                BottomShareLayoutView.ShareType.WeChat -> {
                    EventTracker.trackNoteShare(note?.noteId ?: 0L, source, ShareDestination.Wechat)
                    // WeChat and Moments close the screen 1500 ms later. Every other type,
                    // including null, is tracked as CopyUrl and leaves the screen open.
                    MainHandler.postDelayed({
                        finish()
                    }, 1500L)
                }
                BottomShareLayoutView.ShareType.Moments -> {
                    EventTracker.trackNoteShare(note?.noteId ?: 0L, source, ShareDestination.Moments)
                    MainHandler.postDelayed({
                        finish()
                    }, 1500L)
                }
                else -> EventTracker.trackNoteShare(note?.noteId ?: 0L, source, ShareDestination.CopyUrl)
            }
            // Runs for every type after tracking. The checkbox decides whether the image is also
            // saved.
            shareTopic(binding.shareNoteLayout, type, forceSave = binding.shareNoteSavePicture.isChecked, callback = null)
        }
    }

    private fun loadArguments(): Boolean {
        val arguments = param
        // Any other object, or null, makes onCreate finish the activity.
        if (arguments is ShareNoteArguments) {
            note = arguments.note
            source = arguments.source
            groupName = arguments.groupName
            refType = arguments.type
            images = arguments.images
            return true
        }
        return false
    }

    private fun fetchShareLink(type: BottomShareLayoutView.ShareType?, target: ShareTarget?, share: Boolean) {
        // If the note is null, the function returns here without sending a request.
        val request = NoteShareUrlRequest.Builder(note?.noteId ?: return, object : NoteShareUrlRequest.Callback() {
            override fun onResult(result: ApiResult, response: NoteShareUrlRequest.ResponseData?) {
                // The response is dropped once the activity is closing, so no views are touched.
                if (isFinishing) {
                    return
                }

                // The target is stored even when the response carries no URL.
                shareTarget = target

                val url = response?.url ?: return
                showQrCode(url)
            }
        }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    private fun showQrCode(url: String) {
        // The size is given in dp and converted, so the code keeps the same physical size at every
        // density.
        val qrCode = QrCodeBuilder.create(url)
            .setSize(Dimens.dpToPx(this, 91f), Dimens.dpToPx(this, 91f))
        qrCode.setColors(0xFF4D4D4D.toInt(), Color.WHITE)
        binding.ivQrCode.setImageBitmap(qrCode.generate())
    }

    private fun sizeImageView(imageView: View, imageWidth: Int, imageHeight: Int, context: Context) {
        // A width of 0 would divide by zero in the scale below, so such images keep their inflated
        // size.
        if (imageWidth == 0) {
            return
        }
        val horizontalMargin = Dimens.dpToPx(context, 152f)
        // The available width is the screen width minus 152 dp of horizontal margin.
        val parentWidth = ScreenUtils.getScreenWidth(context) - horizontalMargin

        val scale: Float
        // Images up to 360 px wide are shown at their own size. Wider ones are fitted to
        // parentWidth. For example, with parentWidth 624 a 1248×900 image gets scale 0.5, giving
        // 624×450.
        if (imageWidth <= 360) {
            scale = 1f
            imageView.layoutParams.width = imageWidth
        } else {
            scale = parentWidth / imageWidth.toFloat()
            imageView.layoutParams.width = parentWidth.toInt()
        }
        imageView.layoutParams.height = (imageHeight * scale).toInt()
        if (imageView is SubsamplingScaleImageView) {
            // Setting minimum and maximum to the same scale locks this view's zoom at the fitted
            // scale.
            imageView.minScale = scale
            imageView.maxScale = scale
        }
    }

    /**
     * Carried through param from start to loadArguments, which checks its type.
     */
    class ShareNoteArguments(val note: NotePO, val source: ContentView?, val groupName: String?,
                             val type: NotePoReferenceType?, val images: List<ImagePO>?) {

    }

    /**
     * Every close path goes through here, including cancel, a tap on the root and the delayed
     * finish after a share, so none of them animate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
