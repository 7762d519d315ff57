package handler

import android.app.Activity
import app.calratro.MethodRouter
import app.flutter.jump.SelectImagesHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Method channel of a Flutter topic page: "SelectImages" opens the image picker with [requestCode]
 * and is answered through [onImagesSelected]; every other call goes to the shared MethodRouter.
 */
class TopicMethodHandler(activity: Activity, requestCode: Int) : MethodChannel.MethodCallHandler {
    private val selectImages = SelectImagesHandler(activity, requestCode)
    private val router = MethodRouter(activity)

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (selectImages.isSelectImages(call)) {
            selectImages.onMethodCall(call, result)
        } else {
            router.onMethodCall(call, result)
        }
    }

    fun onImagesSelected(images: List<String>) {
        selectImages.deliverResult(images)
    }
}
