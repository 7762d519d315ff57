/*
 * Holds the views of a topic card that is rendered into a shareable image. Binding, QR code,
 * image-list and source-label work go to TopicCardView's default bodies, and saving goes to
 * ImageSaver's default. Construction binds the view fields through
 * TopicCardView.TopicCardBinder.bindViews, after which bindTopic fills them from a TopicItemModel.
 * showFullContent and hideParts switch between the expanded card and a shorter one that shows the
 * cover and description but hides the file and image lists. shareToWeibo and getCaptureView supply
 * the scrolled content as the view to capture.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView

import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Topic
import com.ellerio.quan.fragments.CommonTopicImageFragment
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ShareChannel

import app.image.ImageSaver
import app.image.PartsHider
import app.image.ResultCallback
import app.image.TopicCardView
import app.image.TopicItemModel

/**
 * 主页生成图片 related views holder
 */
class CommonTopicViewHolder(private val view: View) : TopicCardView, PartsHider, ImageSaver {
    /**
     * Every view reference starts as null and is left for setupView to assign. Because each one is
     * nullable and only used through safe calls, a view the layout lacks just turns the matching
     * visibility or height step into a no-op.
     */
    override var videoThumbnailContainer: View? = null
    override var vHpGroupName: TextView? = null
    override var vHpGroupNumber: TextView? = null
    override var tvFunWithMembers: TextView? = null
    override var tvLikeCount: TextView? = null
    override var tvCommentCount: TextView? = null
    override var tvLikeCommentCount: TextView? = null
    override var vLikeCommentContainer: View? = null
    override var tvTopicFrom: TextView? = null
    override var tvGroupName: TextView? = null
    override var tvGroupDescription: TextView? = null
    override var tvContent: TextView? = null
    override var llImagesLayout: LinearLayout? = null
    override var llFilesLayout: LinearLayout? = null
    override var scContainerScrollView: FrameLayout? = null
    override var groupHidePartsIds: Group? = null
    override var ivQrCode: ImageView? = null
    override var ivQrCode2: ImageView? = null
    override var tvTopicTitle: TextView? = null
    override var sdvAvatar: SimpleDraweeView? = null
    override var sdvGroupBg: SimpleDraweeView? = null
    override var proVideoImage: SimpleDraweeView? = null
    override var landVideoImage: SimpleDraweeView? = null
    override var tvUsername: TextView? = null
    override var tvTime: TextView? = null
    override var groupOnlyTextNeedGoneViews: View? = null
    override var groupOnlyFileOrImgNeedGoneViews: View? = null
    override var scroll: NestedScrollView? = null
    override var container: View? = null
    override var ivProPlay: View? = null
    override var ivLandPlay: View? = null
    override var vHpCover: View? = null
    override var vHpDescription: View? = null

    /**
     * The property initializers above run first, in declaration order, so the null defaults are
     * already in place when setupView binds views; the alpha argument is fixed at 1f here.
     */
    init {
        setupView(view, 1f)
    }

    /**
     * for home page support, show some common views
     */
    fun showFullContent() {
        // Reverses hideParts on the same four views and lifts the height cap, so calling hideParts
        // and then showFullContent returns the card to its expanded state.
        vHpCover?.visibility = View.GONE
        vHpDescription?.visibility = View.GONE
        llFilesLayout?.visibility = View.VISIBLE
        llImagesLayout?.visibility = View.VISIBLE
        // infinity max height
        tvContent?.maxHeight = Int.MAX_VALUE
    }

    /**
     * for home page support, hide some common views
     */
    override fun hideParts(contentHeight: Int?, init: Boolean?) {
        vHpCover?.visibility = View.VISIBLE
        vHpDescription?.visibility = View.VISIBLE
        llFilesLayout?.visibility = View.GONE
        llImagesLayout?.visibility = View.GONE
        // A given contentHeight caps the text directly, so 400 gives a maxHeight of 400. A null
        // value falls back to 180 dp, converted to pixels by DensityUtils and truncated to Int.
        tvContent?.maxHeight = contentHeight ?: DensityUtils.dpToPx(180f).toInt()
    }

    /**
     * The qualified super call runs TopicCardView's default body unchanged; the other setupQrCode
     * overload, setupImagesForLayout and setupTopicFrom follow the same pattern.
     */
    override fun setupQrCode(view: ImageView, templateLevel: TemplateLevel, url: String) {
        super<TopicCardView>.setupQrCode(view, templateLevel, url)
    }

    override fun setupQrCode(view: ImageView, topic: Topic, templateLevel: TemplateLevel) {
        super<TopicCardView>.setupQrCode(view, topic, templateLevel)
    }

    fun bindTopic(
        topic: TopicItemModel,
        activity: Context,
        type: CommonTopicImageFragment.ImageType
    ) {
        // Passes this holder to the binder as the view source, so topic data lands in the fields
        // assigned during setupView, which the init block has already run.
        TopicCardView.TopicCardBinder.bindTopic(this, topic, activity, type)
    }

    fun setupView(view: View, alpha: Float) {
        // Public, so the holder can be re-bound against another root view or alpha after
        // construction.
        TopicCardView.TopicCardBinder.bindViews(this, view, alpha)
    }

    fun shareToWeibo(content: String) {
        // Captures the first child of the scroll container. getChildAt returns null when the
        // container has no children, and a null container also gives null. The saveImage arguments
        // not named here take the defaults declared on ImageSaver.
        saveImage(
            scContainerScrollView?.getChildAt(0),
            ShareChannel.withWeibo(content), footerText = null
        )
    }

    /**
     * 获取到 bitmap 的目标 view，截图专用
     */
    override fun getCaptureView(): View? = TopicCardView.TopicCardBinder.getScrollContentView(this)

    /**
     * uses the default implementation of [ImageSaver]
     */
    override fun saveImage(
        bitmapView: View?,
        shareParams: ShareChannel.ShareParams?,
        config: Bitmap.Config,
        resizeHeight: Int?,
        saveCallback: ResultCallback<Nothing?, String?>?,
        footer: Boolean?,
        footerText: String?
    ) {
        super<ImageSaver>.saveImage(bitmapView, shareParams, config, resizeHeight, saveCallback, footer, footerText)
    }

    override fun setupImagesForLayout(
        images: List<Image>,
        layout: LinearLayout?,
        activity: Context,
        templateLevel: TemplateLevel
    ) {
        super<TopicCardView>.setupImagesForLayout(images, layout, activity, templateLevel)
    }

    override fun setupTopicFrom(view: TextView?, topic: Topic, templateLevel: TemplateLevel) {
        super<TopicCardView>.setupTopicFrom(view, topic, templateLevel)
    }
}
