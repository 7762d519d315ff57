/*
 * Hosts composable content inside a remembered ComposeView and saves any View as a PNG file.
 * HostContent keeps one ComposeView instance, hands it to the controller and embeds it with
 * AndroidView, so the controller ends up with a view that can later be captured. captureViewToFile
 * calls renderBitmapToFile, which gets a path from private storage, captures the bitmap and writes
 * it. Any failure on that path is logged and toasted, and the caller gets null.
 */
package app.compose.ui

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import app.image.captureBitmap
import qrcode.BitmapWriter
import qrcode.ImageFormat
import app.storage.StorageHub
import java.io.File

@Composable
fun HostContent(
    controller: ViewSnapshotHolder,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // remember keeps one ComposeView across recompositions, so the factory and the controller see
    // the same instance.
    val view = remember {
        ComposeView(context)
    }

    // Runs on every recomposition, but it always assigns the same remembered view.
    controller.view = view

    AndroidView(
        factory = {
            val composeView = view
            composeView.apply {
                setContent {
                    content()
                }
            }
        },
        update = {
            it.setContent {
                content()
            }
        },
    )
}

fun View.captureViewToFile(): File? {
    var file: File? = null

    try {
        // Catches the rethrown capture error and any exception from saving the file.
        file = renderBitmapToFile(this)
    } catch (exception: Exception) {
        Logger2.d("CaptureCompose", exception)
        ToastUtils2.postShort(exception.message.toString())
    }

    return file
}


private fun renderBitmapToFile(
    view: View,
    imagecolor: Bitmap.Config = Bitmap.Config.RGB_565,
    bitmapWidth: Int? = null
): File {
    val file = StorageHub.instance.getPrivateStorage().getImageSavePath2(
        extension = "png"
    )

    val bitmap = try {
        view.captureBitmap(bitmapWidth, imagecolor)
    } catch (exception: Exception) {
        Logger2.d("CaptureCompose", exception)
        // 这种failed的情况下，要在调用fun函数那里catch一下，
        throw Exception("生成图片失败")
    }

    BitmapWriter.saveBitmap(
        bitmap,
        true,
        ImageFormat.PNG,
        file
    )
    return file
}
