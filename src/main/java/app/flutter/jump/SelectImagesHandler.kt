/*
 * Lets Flutter pick or preview images through native screens and answers later. onMethodCall
 * stores the pending result, asks for storage permission in the activity's lifecycle scope, then
 * starts either the preview or the picker with requestCode. The host must hand the chosen paths to
 * deliverResult, which completes and clears the pending result. At most one call is pending at a
 * time.
 */
package app.flutter.jump

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ellerio.quan.R
import com.ellerio.quan.activities.ImagesSelectorActivity
import com.ellerio.quan.activities.MiddleLayerPermissionRequester
import com.ellerio.quan.activities.ViewSelectedImageActivity
import com.ellerio.quan.utils.ToastUtil

import app.manager.SettingManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.launch

import permission.PermissionType

class SelectImagesHandler(private val ctx: Activity, val requestCode: Int) : MethodChannel.MethodCallHandler {
    /**
     * Set on each call and cleared by deliverResult. When a new call arrives, an older unanswered
     * one is failed with "NewMethodCall".
     */
    private var pendingResult: MethodChannel.Result? = null

    /**
     * Work after argument parsing runs in lifecycleScope. If ctx is not a LifecycleOwner, nothing
     * launches and the pending result stays open.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Calls with other method names return here without answering result.
        if (!isSelectImages(call)) return
        // 新的调用会取代尚未返回的调用
        pendingResult?.error("NewMethodCall", "NewMethodCall", "NewMethodCall")
        pendingResult = result

        // Defaults are up to 3 images, no preselection, start index 0, and picker mode.
        val count = call.argument<Int>("Count") ?: 3
        val selectedImages = call.argument<List<String>>("SelectedImages") ?: emptyList()
        val fromIndex = call.argument<Int>("FromIndex") ?: 0
        val isSelect = call.argument<Boolean>("IsSelect") ?: true

        (ctx as? LifecycleOwner)?.lifecycleScope?.launch {
            val isGranted = MiddleLayerPermissionRequester.requestPermission(PermissionType.STORAGE)
            if (!isGranted) {
                ToastUtil.postShort(ctx.getString(R.string.permission_storage))
                // The identity check skips replying if a newer call replaced this one while the
                // permission prompt was up. Otherwise a denial answers with an empty list.
                if (pendingResult === result) deliverResult(emptyList())
                return@launch
            }
            // Preview runs only when images exist and IsSelect is false, and every other case
            // opens the picker, so an empty list with IsSelect false still picks. Preview marks
            // every index, so three images give {0, 1, 2} and size 3. The picker also gets the
            // image size limit from settings.
            if (selectedImages.isNotEmpty() && !isSelect) {
                // 图片浏览
                ViewSelectedImageActivity.startForResult(
                    ctx,
                    selectedImages,
                    fromIndex,
                    selectedImages.indices.toSet(),
                    0L,
                    selectedImages.size.toLong(),
                    requestCode
                )
            } else {
                // 图片选取
                ImagesSelectorActivity.start(ctx, count, SettingManager.getInstance().getSettings().topic.max_image_size, requestCode)
            }
        }
    }

    /**
     * Answers the pending call once and clears it, so a repeated delivery or one with no pending
     * call does nothing.
     */
    fun deliverResult(result: List<String>) {
        pendingResult?.success(result)
        pendingResult = null
    }

    fun isSelectImages(call: MethodCall): Boolean = call.method == "SelectImages"
}
