/*
 * Captures a laid-out View into a scaled Bitmap, writes it to a PNG file and hands the file to a
 * share channel or to the shared album. shareTopic maps the share type to a ShareChannel first and
 * shows a progress mask. It then runs saveCaptureToFile on the IO dispatcher, and that method
 * switches to the main thread only for captureBitmap. Back on the main thread, shareTopic
 * dispatches to the chosen channel and always hides the mask. captureBytes and the
 * ShareCaptureHelper object reuse captureBitmap for callers that want bytes or static methods.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.file2.ImageUtils2
import app.share.QQShareHelper
import app.share.WeChatShare
import app.storage.StorageHub
import com.facebook.imageutils.BitmapUtil
import com.ellerio.quan.R
import com.ellerio.quan.activities.BaseActivity
import com.ellerio.quan.activities.WeiboBaseActivity
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.utils.ToastUtil
import com.ellerio.quan.views.BottomShareLayoutView
import com.ellerio.quan.views.BottomShareLayoutView.ShareType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import qrcode.BitmapWriter
import qrcode.ImageFormat
import java.io.File

fun BaseActivity.shareTopic(view: View?, type: BottomShareLayoutView.ShareType? = null, config: Bitmap.Config? = Bitmap.Config.RGB_565,
                            width: Int?= 750, topic: Topic?=null, callback: ResultCallback<Void, String>?=null,
                            forceSave:Boolean?=false, albumName:String?="") {
    // A null view returns before the mask is shown, and the callback is not invoked.
    if (view == null) {
        return
    }

    // If the view's context does not resolve to a BaseActivity, the call also returns silently.
    val activity = ActivityUtils.getActivity(view.context) as? BaseActivity ?: return
    // A null type falls into the else branch, so the default target is a WeChat session. Only
    // Weibo carries text, and only when a topic is given.
    val shareParams = when(type) {
        ShareType.WeiBo -> {
            if (topic != null) {
                ShareChannel.withWeibo(ShareTextBuilder.buildShareText(topic))
            } else {
                ShareChannel.withWeibo()
            }
        }
        ShareType.QQ -> {
            ShareChannel.withQQ()
        }
        ShareType.Moments -> {
            ShareChannel.withWxTimeline()
        }
        ShareType.SaveToAlbum -> {
            ShareChannel.withSave()
        }
        else -> {
            ShareChannel.withWxSession()
        }
    }

    // Both the failure branch and the success branch below hide this mask.
    activity.showMaskProgress()

    // The coroutine is tied to the receiver's lifecycleScope, while every UI call goes to the
    // activity resolved from the view.
    lifecycleScope.launch(Dispatchers.IO) {
        var result = ""  // 若为空代表保存图片成功，非空代表保存图片失败
        var imageToShare: File? = null  // 缓存分享图片的存储地址（这里用File表示）

        try {
            imageToShare = saveCaptureToFile(view, config!!, width)
        } catch (ex: Exception) {
            // The exception message is kept so that the toast and callback.onError can report it.
            result += ex.message
        }

        if (imageToShare == null) {
            withContext(Dispatchers.Main) {
                activity.hideMaskProgress()

                // 生成图片保存失败
                // show failed toast
                ToastUtil.postShort("保存失败, $result")
                callback?.onError(result)
            }
        } else {
            withContext(Dispatchers.Main) {
                // start real share
                when (shareParams.channel) {
                    // Weibo sharing only happens when the resolved activity is a
                    // WeiboBaseActivity; otherwise nothing is sent.
                    ShareChannel.WEIBO -> {
                        if (activity is WeiboBaseActivity) {
                            val shareText = shareParams.content
                            activity.shareMessageToWeibo(
                                if (TextUtils.isEmpty(shareText)) view.context.getString(R.string.appName) else shareText,
                                imageToShare.absolutePath)
                        }
                    }
                    ShareChannel.WX_SESSION, ShareChannel.WX_TIMELINE -> {
                        WeChatShare.getInstance().shareImage(imageToShare.absolutePath, shareParams.channel)
                    }
                    ShareChannel.QQ -> {
                        QQShareHelper.shareImageToQQ(activity, imageToShare.absolutePath)
                    }
                    else -> {
                        //do nothing
                    }
                }


                // The SAVE channel reaches only this block, because the dispatch above ignores it.
                // forceSave adds saving to any other channel as well.
                if(shareParams.channel == ShareChannel.SAVE || forceSave == true) {
                    // A finishing activity shows the save result directly; otherwise the result is
                    // shown only after all storage permissions are granted.
                    if (activity.isFinishing) {
                        // A blank or null albumName uses showSaveResult; a non-blank one uses
                        // showSavedToast with the album name.
                        if (albumName.isNullOrBlank()) {
                            StorageHub.instance.getSharedStorage().showSaveResult(imageToShare.absolutePath)
                        } else {
                            StorageHub.instance.getSharedStorage().showSavedToast(imageToShare.absolutePath, albumName)
                        }
                    } else {
                        PermissionRequester.requestPermissions(activity, object :
                            PermissionCallback {
                            override fun onPermissionResult(grantedPermissions: List<String>, deniedPermissions: List<String>, isAllGranted: Boolean) {
                                if (isAllGranted) {
                                    if (albumName.isNullOrBlank()) {
                                        StorageHub.instance.getSharedStorage().showSaveResult(imageToShare.absolutePath)
                                    } else {
                                        StorageHub.instance.getSharedStorage().showSavedToast(imageToShare.absolutePath, albumName)
                                    }
                                }
                            }
                        }, PermissionType.STORAGE)
                    }
                }

                //分享完成，隐藏老头环
                activity.hideMaskProgress()
            }
        }
    }
}

/**
 * 将当前view的数据保存到文件中
 */
@Throws(Exception::class)
suspend fun saveCaptureToFile(view: View, config: Bitmap.Config, bitmapWidth: Int?): File {
    // The file path comes from private storage, so the PNG is written before any share channel
    // reads it.
    val storage = StorageHub.instance.getPrivateStorage()
    val fileForSharedImage = storage.getImageSavePath2(extension = "png")

    // View drawing runs on the main thread, while the caller's IO dispatcher keeps the PNG write
    // below off it.
    val tempBitmap = withContext(Dispatchers.Main) { view.captureBitmap(bitmapWidth, config) } ?: throw Exception("生成图片失败")
    // save image to path
    BitmapWriter.saveBitmap(tempBitmap, true, ImageFormat.PNG, fileForSharedImage)

    return fileForSharedImage
}

/**
 * 将已布局的View按指定宽度等比缩放绘制为Bitmap，高度不超过bitmapHeight。
 */
@Throws(Exception::class)
fun View.captureBitmap(bitmapWidth: Int? = null,
                       config: Bitmap.Config = Bitmap.Config.RGB_565,
                       bitmapHeight: Int = Int.MAX_VALUE,
                       isDrawWhiteBackground: Boolean = false): Bitmap {
    // An unlaid-out view has no width or height to scale from, so the method refuses it.
    if (!ViewCompat.isLaidOut(this)) {
        throw Exception("ScreenView needs to be laid out before calling toBitmap()")
    }

    Logger2.log("Test", "toBitmap01: ${bitmapWidth} * ${bitmapHeight}")
    // A null bitmapWidth keeps the view's own width, which gives a scale of 1.
    val finalBmpWidth = bitmapWidth ?: width

    val scale:Float = finalBmpWidth.toFloat() / width

    // For example, a 1080×1728 view at width 750 gets a scale of 0.694…, so its height becomes
    // 1200. bitmapHeight then crops anything taller.
    val finalBmpHeight = Math.min((height * scale).toInt(), bitmapHeight)

    // 生成图片超量过大，
    val byteSize = BitmapUtil.getSizeInByteForBitmap(finalBmpWidth, finalBmpHeight, config)
    // This is the heap still free, i.e. max minus the heap in use (total minus free). For
    // example, RGB_565 uses 2 bytes per pixel, so 750×1200 needs 1,800,000 bytes.
    val maxMemory = Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
    // With 2,000,000 bytes free, the limit is 1,600,000, so the 1,800,000-byte case throws before
    // any allocation.
    if (byteSize > maxMemory * 0.8) {
        throw Exception("内存不足")
    }

    Logger2.log("Test", "toBitmap02: ${finalBmpWidth} * ${finalBmpHeight}")
    val b = Bitmap.createBitmap(finalBmpWidth, finalBmpHeight, config)
    val c = Canvas(b)
    if (isDrawWhiteBackground) {
        // 白色背景
        c.drawARGB(0xFF, 0xFF, 0xFF, 0xFF)
    }
    // Scaling the canvas instead of the bitmap lets the view draw at its own size into the smaller
    // target.
    c.scale(scale, scale)
    draw(c)
    return b
}

/**
 * Same capture as captureBitmap, but any exception (not laid out, too little memory) turns into
 * null instead of being thrown.
 */
fun View.captureBytes(bitmapWidth: Int? = null,
                      config: Bitmap.Config = Bitmap.Config.RGB_565, bitmapHeight: Int = Int.MAX_VALUE,
                      isDrawWhiteBackground: Boolean = false):ByteArray? {
    var bitmap:Bitmap? = null
    try {
        bitmap = captureBitmap(bitmapWidth, config, bitmapHeight, isDrawWhiteBackground)
    } catch (ex: Exception) {
        return null
    }

    return ImageUtils2.bitmapToBytes(bitmap, false)
}

/** Static entry points over the capture/share helpers above, for callers that name the helper. */
object ShareCaptureHelper {
    /**
     * JvmStatic exposes these as static methods for Java callers. A null config falls back to
     * RGB_565.
     */
    @JvmStatic
    fun captureBytes(view: View, bitmapWidth: Int?, config: Bitmap.Config?, bitmapHeight: Int,
                     isDrawWhiteBackground: Boolean): ByteArray? =
        view.captureBytes(bitmapWidth, config ?: Bitmap.Config.RGB_565, bitmapHeight, isDrawWhiteBackground)

    /**
     * Uses the extension's defaults: RGB_565, width 750, no topic text, no callback and no forced
     * save.
     */
    @JvmStatic
    fun shareTopic(activity: BaseActivity, view: View?, type: BottomShareLayoutView.ShareType?) =
        activity.shareTopic(view, type)
}
