/*
 * Turns a view into a PNG, then shares it or saves it to the album. saveImage and captureAndShare
 * both lead to ImageSaverHelper.saveImageImpl, which needs the view's host to be a BaseActivity
 * and shows a mask progress. In a GlobalScope coroutine it renders the view on the main thread and
 * writes the PNG to private storage. It then hands the file path to the Weibo, WeChat or QQ share
 * helpers and posts a gallery insert that asks for storage permission. Results reach the caller's
 * callback through MainHandler posts.
 */
package app.image

import android.graphics.Bitmap
import android.view.View
import app.storage.StorageHub
import com.ellerio.quan.R
import com.ellerio.quan.activities.BaseActivity
import com.ellerio.quan.activities.WeiboBaseActivity
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionRequester
import permission.PermissionType
import qrcode.BitmapWriter
import qrcode.ImageFormat
import app.share.QQShareHelper
import app.share.WeChatShare
import java.io.File

/**
 * 用于将 view 保存成图片, 并分享或保存到相册。
 */
interface ImageSaver {

    /**
     * 将 [view] 的内容保存成图片。
     *
     * [shareWrap] 若非 null, 则会分享到 [ShareChannel.ShareParams.channel] 对应的标识。若 [shareWrap.channel]=SAVE, 则会保存到相册。
     * [bitmapWidth] 需要保存的图片宽度。
     *
     * [savedToPhotoToast] 为保存到相册后的 Toast 提醒文案, 可为空白字符。
     */
    fun saveImage(
            view: View?,
            shareWrap: ShareChannel.ShareParams? = null,
            config: Bitmap.Config = Bitmap.Config.RGB_565,
            bitmapWidth: Int? = 750,
            callback: ResultCallback<Nothing?, String?>? = null,
            scanToPhoto: Boolean? = false,
            savedToPhotoToast: String?
    ) {
        ImageSaverHelper.saveImageImpl(this, view, shareWrap, config, bitmapWidth, callback, scanToPhoto, savedToPhotoToast)
    }

    /**
     * Captures [root] at [outputWidth] px and hands it to [shareParams]' channel; with [canManage]
     * true the image is also kept in the album. Only a null [markerBitmap] is passed by callers.
     */
    fun captureAndShare(
            root: View?,
            shareParams: ShareChannel.ShareParams?,
            outputWidth: Int? = 750,
            callback: ResultCallback<Void?, String?>? = null,
            canManage: Boolean? = false,
            markerBitmap: Bitmap? = null
    ) {
        // Adapts the Void-typed callback to saveImage's Nothing-typed one, forwarding null on
        // success and the message on error. savedToPhotoToast is passed as null, so a save shows
        // the default save result.
        saveImage(root, shareParams, Bitmap.Config.RGB_565, outputWidth, object : ResultCallback<Nothing?, String?>() {
            override fun onSuccess(result: Nothing?) {
                callback?.onSuccess(null)
            }

            override fun onError(error: String?) {
                callback?.onError(error)
            }
        }, canManage, null)
    }

    object ImageSaverHelper {

        fun saveImageImpl(
                imageSaver: ImageSaver,
                view: View?,
                shareWrap: ShareChannel.ShareParams?,
                config: Bitmap.Config,
                bitmapWidth: Int?,
                callback: ResultCallback<Nothing?, String?>?,
                scanToPhoto: Boolean?,
                savedToPhotoToast: String?
        ) {
            // A null view returns without calling the callback.
            if (view == null) {
                return
            }
            // Without a host BaseActivity, it also returns silently and the callback is never invoked.
            val activity = ActivityUtils.findActivity(view.context) as? BaseActivity ?: return

            // The mask is hidden again on both the failure path and the success path below.
            activity.showMaskProgress()
            // GlobalScope is not tied to the activity, so this coroutine keeps running after the
            // activity finishes; in that case insertToGallery takes its isFinishing branch.
            GlobalScope.launch {
                var errMsg = ""
                val imgFile: File? = try {
                    captureToPngFile(imageSaver, view, config, bitmapWidth)
                } catch (e: Exception) {
                    // errMsg starts empty and has the exception message appended; a null message
                    // appends the text "null".
                    errMsg += e.message
                    null
                }
                // 保存实际失败
                if (imgFile == null) {
                    activity.hideMaskProgress()
                    ToastUtil.postShort("保存失败, $errMsg")
                    // This coroutine runs on the default dispatcher, so callback handlers are
                    // posted to run on the main thread.
                    callback?.apply { MainHandler.post { onError(errMsg) } }
                    return@launch
                }
                val shareChannel = shareWrap?.channel
                // 分享到下列渠道, 直接传递本地路径
                when (shareChannel) {
                    ShareChannel.WEIBO -> {
                        val act = activity
                        // A host that is not a WeiboBaseActivity skips the share but still reaches
                        // the save and success steps.
                        if (act is WeiboBaseActivity) {
                            val url = imgFile.absolutePath
                            // Uses the share content as the Weibo text unless it is null or empty,
                            // in which case the image_share_text string is used.
                            val hint = shareWrap?.content.let { if (it.isNullOrEmpty()) view.context.getString(R.string.image_share_text) else it }
                            act.shareMessageToWeibo(hint, url)
                        }
                    }
                    // Both WeChat targets go through the same call, with the channel passed along.
                    ShareChannel.WX_SESSION,
                    ShareChannel.WX_TIMELINE -> {
                        WeChatShare.getInstance().shareImage(imgFile.absolutePath, shareChannel)
                    }
                    ShareChannel.QQ -> {
                        QQShareHelper.shareImageToQQ(activity, imgFile.absolutePath)
                    }
                    else -> Unit
                }
                // 保存到本地相册
                if (shareChannel == ShareChannel.SAVE || scanToPhoto == true) {
                    // The SAVE channel and scanToPhoto are checked separately, so a WeChat share
                    // with scanToPhoto true both shares and saves. The gallery step is posted to
                    // the main thread because it may request a permission.
                    MainHandler.post { insertToGallery(activity, savedToPhotoToast, imgFile) }
                }
                // Success is reported right after the share calls return and the gallery step is
                // posted, not after the permission result.
                activity.hideMaskProgress()
                // 保存成功
                callback?.apply { MainHandler.post { onSuccess(null) } }
            }
        }

        private fun insertToGallery(activity: BaseActivity, toast: String?, file: File) {
            // Both branches make the same choice as SaveImagePermissionCallback: a null or blank
            // toast shows the default save result, any other text is shown as the toast.
            if (activity.isFinishing) {
                // 如果当前页面已经 finish', 直接保存图片(可能无动态权限)
                if (toast.isNullOrBlank()) {
                    StorageHub.getSharedStorage().showSaveResult(file.absolutePath)
                } else {
                    StorageHub.getSharedStorage().showSavedToast(file.absolutePath, toast)
                }
            } else {
                // 保存时需要存储权限
                PermissionRequester.request(
                        activity,
                        SaveImagePermissionCallback(toast, file),
                        PermissionType.STORAGE
                )
            }
        }

        /**
         * Any exception thrown here, including a null capture, lands in saveImageImpl's catch and
         * becomes errMsg.
         */
        private suspend fun captureToPngFile(
                imageSaver: ImageSaver,
                view: View,
                config: Bitmap.Config,
                targetWidth: Int?
        ): File {
            return renderToPngFile(imageSaver, view, config, targetWidth)
        }

        private suspend fun renderToPngFile(
                imageSaver: ImageSaver,
                view: View,
                config: Bitmap.Config,
                targetWidth: Int?
        ): File {
            val imgFile = StorageHub.getPrivateStorage().getImageSavePath2(extension = "png")

            // The view is captured on Dispatchers.Main because views are read on the UI thread.
            // targetWidth and config pass straight through, e.g. the defaults 750 px and RGB_565.
            val bitmap = withContext(Dispatchers.Main) { view.captureBitmap(targetWidth, config) }
            if (bitmap == null) {
                throw Exception("生成图片失败")
            } else {
                // The file is returned only once saveBitmap has returned without throwing.
                BitmapWriter.saveBitmap(bitmap, true, ImageFormat.PNG, imgFile)
            }
            return imgFile
        }
    }
}
