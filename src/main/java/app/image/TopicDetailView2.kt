/*
 * Fills a post detail layout with downloaded images, a QR code and a source line.
 * setupImagesForLayout inflates one view per image, sizes it from the image's stated width and
 * height via applyImageSize, then downloads the file and sizes it again if the decoded size
 * differs before showing it. The topic form of setupQrCode fetches a share URL asynchronously and,
 * once the hosting activity is at least started, hands it to the URL form, which draws a 70dp QR
 * bitmap. setupTopicFrom only formats the group name into a text view.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.download.DownloadManager
import app.file2.ImageUtils2
import share.ShareHelper
import app.task.TaskIdGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.activities.BaseActivity
import com.ellerio.quan.activities.TemplateLevel
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import java.io.File
import qrcode.QrCodeBuilder

/**
 * 帖子详情中图片、二维码和来源文案的公共行为：
 * - [setupImagesForLayout]：把一组 [Image] 动态添加到布局容器，区分 GIF 和普通图片
 * - [setupQrCode]：根据网址生成二维码，或先按帖子拉取网址再生成
 * - [setupTopicFrom]：设置"来自 xxx"文案
 * - [applyImageSize]：在已知目标宽高时调整图片显示尺寸
 */
interface TopicDetailView2 {

    fun setupImagesForLayout(
        images: List<Image>,
        imagesLayout: LinearLayout?, context: Context, imageIndex: TemplateLevel
    ) {
        // Without a container, nothing is inflated or downloaded.
        if (imagesLayout == null) return
        for (image in images) {
            val isGif: Boolean = "gif" == image.type // 是否使用gif？
            // GIF entries use a separate item layout; the rest of the loop treats both kinds the
            // same way.
            val layout = if (isGif) {
                LayoutInflater.from(context).inflate(
                    R.layout.item_share_topic_detail_use_gif,
                    imagesLayout, false
                )
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.item_share_topic_detail, imagesLayout, false
                )
            }
            val w: Int = image.width
            val h: Int = image.height
            // Sizing with the stated dimensions before adding the view reserves space while the
            // download is still running.
            applyImageSize(layout, w, h, context, imageIndex)
            imagesLayout.addView(layout)
            // Each image is downloaded to a cache file derived from its URL, and the listener then
            // fills this image's own inflated layout.
            DownloadManager.getInstance().enqueue(image.url,
                TaskIdGenerator.getCacheFile(image.url), false, true,
                object : DownloadManager.DownloadListener2() {
                    override fun onSuccess(taskId: String, saveFile: File) {
                        // The callback can arrive after the screen has gone, so it stops when the
                        // context's activity is no longer alive.
                        if (!ActivityUtils.isActivityAlive(context)) return
                        val imageSize: Point =  ImageUtils2.getImageSize(saveFile.absolutePath)

                        // A decoded size with a zero side is ignored and the stated size kept;
                        // otherwise any mismatch re-runs sizing with the real pixel dimensions.
                        if (imageSize.x != 0 && imageSize.y != 0 && (imageSize.x != w || imageSize.y != h)) {
                            // 服务器给定的尺寸不等于实际图片尺寸，重新计算并设置
                            Logger2.info(
                                "Image", "image size not mark, "
                                        + "width:" + w + ", height:" + h + ", full size（" + imageSize.x + "， " + imageSize.y + ")"
                            )
                            applyImageSize(layout, imageSize.x, imageSize.y, context, imageIndex)
                        }
                        // The inflated view's type decides how the file is shown; Drawee must be
                        // checked before ImageView because a SimpleDraweeView is also an ImageView
                        // and would otherwise go through Glide.
                        if (layout is SubsamplingScaleImageView) {
                            layout.setImage(ImageSource.uri(Uri.fromFile(saveFile)))
                        } else if (layout is SimpleDraweeView) {
                            layout.setImageURI(Uri.fromFile(saveFile))
                        } else if (layout is ImageView) {
                            // Drawn with 4px rounded corners.
                            Glide.with(layout.context).load(saveFile).asBitmap()
                                .into(object : BitmapImageViewTarget(layout) {
                                    override fun setResource(resource: Bitmap?) {
                                        val rounded = RoundedBitmapDrawableFactory.create(layout.resources, resource)
                                        rounded.cornerRadius = 4f
                                        layout.setImageDrawable(rounded)
                                    }
                                })
                        }
                        // The item background is cleared once the image has been handed to the
                        // view.
                        layout.setBackground(null)
                    }

                    override fun onFailure(
                        taskId: String,
                        downloadStatusCode: Int,
                        throwable: Throwable,
                        saveFile: File
                    ) {
                    }
                })
        }
    }

    fun setupQrCode(qrCode: ImageView, imageIndex: TemplateLevel, url: String) {
        val qrCodeSize: Int =
            DensityUtils.dpToPxInt(qrCode.getContext(), 70f)
        // The bitmap is square, 70dp on each side, and encodes the given URL.
        val bitmap: Bitmap = QrCodeBuilder.create(url)
            .setSize(qrCodeSize, qrCodeSize)
            .setColors(-15066598, -1)
            .generatePlain()
        qrCode.setImageBitmap(bitmap)
    }

    fun setupQrCode(qrCode: ImageView, topic: Topic, imageIndex: TemplateLevel) {
        val context: Context = qrCode.getContext()
        // topic.id must be non-null, or the non-null assertion throws before any request starts.
        ShareHelper.forTopic(topic.id!!.toLong()).fetchShareUrl(
            context, null, null,
            object : ShareHelper.QrCodeCallback {
                override fun onUrlReady(qrCodeUrl: String?) {
                    val lifecycle: Lifecycle? = if (context is BaseActivity) {
                        context.lifecycle
                    } else {
                        null
                    }
                    // Only a BaseActivity context in STARTED or RESUMED state lets the code be
                    // drawn; any other context or a stopped screen drops the URL silently.
                    if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) {
                        return
                    }
                    // A null or empty URL shows a toast instead of generating a QR code.
                    if (null == qrCodeUrl || qrCodeUrl.isEmpty()) {
                        ToastUtils2.postShort("获取的二维码为空")
                        return
                    }
                    setupQrCode(qrCode, imageIndex, qrCodeUrl)
                }

                override fun onError(error: String?) {
                    ToastUtils2.postShort("获取二维码失败:$error")
                }

                override fun onCancel() {
                }
            }
        )
    }

    fun setupTopicFrom(topicFromView: TextView?, topic: Topic, imageIndex: TemplateLevel) {
        val fromText: String = StringResUtils.getFormattedString(
            R.string.share_topic_detail_from,
            topic.groupName
        )
        topicFromView?.text = fromText
    }

    private fun applyImageSize(
        view: View,
        width: Int, height: Int, context: Context,
        imageIndex: TemplateLevel
    ) {
        // A zero width leaves the layout params untouched and avoids dividing by zero in the scale
        // below.
        if (0 == width) {
            return
        }
        // Usable width is the screen width minus 50dp of horizontal padding.
        val padding: Int = DensityUtils.dpToPxInt(context, (17 + 16 + 17).toFloat())
        val screenWidth: Float = (DeviceInfo.getScreenWidth(context) - padding).toFloat()

        var scale = 1f
        // Images up to 360 pixels wide keep their own size; wider ones are fitted to the usable
        // width, e.g. usable width 1000px and an image of 2000×1500 give scale 0.5 and a 1000×750
        // view.
        if (width <= 360) {
            view.layoutParams.also {
                it.width = width
            }
        } else {
            view.layoutParams.also {
                it.width = screenWidth.toInt()
            }
            scale = screenWidth / width.toFloat()
        }

        view.layoutParams.also {
            it.height = (height * scale).toInt()
        }

        // Setting min and max scale to the same value holds the subsampling view at exactly the
        // fitted scale, so it cannot be zoomed.
        if (view is SubsamplingScaleImageView) {
            view.minScale = scale
            view.maxScale = scale
        }
    }
}
