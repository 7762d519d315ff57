/*
 * Saves images into the shared device media collection through the MediaStore content provider and
 * reports the outcome with toasts. saveLocalImage opens a file stream and hands it to
 * saveImageStream. saveImageStream asks createImageItem to insert a MediaStore row, writes the
 * bytes through the row's uri, and returns a filesystem path read from the DATA column. Failures
 * after the insert delete the row again, and the input stream is closed on every path once
 * saveImageStream receives it. The toast helpers wrap saveLocalImage and turn exceptions into a
 * failure message.
 */
package app.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FileTypesManager
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.ToastUtil
import app.file2.IoUtils
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays

class SharedStorage {
    /**
     * Pairs an inserted media uri with its display name and the DATA path read at creation, which
     * may be null. Equality and hashing use all three values.
     */
    class StoreItem(private val uri: Uri, private val filename: String, private val path: String?) {
        fun getPath(): String? = path
        fun getUri(): Uri = uri

        fun openOutputStream2(context: Context?): OutputStream? {
            // A null context falls back to the application context.
            val ctx = context ?: App.getAppContext()
            return ctx.contentResolver.openOutputStream(uri)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoreItem) return false

            if (uri != other.uri) return false
            if (filename != other.filename) return false
            if (path != other.path) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + filename.hashCode()
            result = 31 * result + (path?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "StoreItem(uri=$uri, filename=$filename, path=$path)"
        }


    }

    companion object

    /**
     * Marked InlinedApi because the DATA column is read on every API level.
     */
    @SuppressLint("InlinedApi")
    private fun queryAbsolutePath2(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnNames = Arrays.toString(cursor.columnNames)
                AppLogger.log("SharedStorage", "queryAbsolutePath(); uri=$uri, columnNames=$columnNames")
                val dataIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (dataIdx >= 0) {
                    return cursor.getString(dataIdx)
                }
            }
        } catch (e: Throwable) {
            AppLogger.warn("SharedStorage", e)
        } finally {
            IoUtils.closeCursor(cursor)
        }
        return null
    }

    fun createImageItem(saveFileName: String?): StoreItem {
        val context = App.getAppContext()
        val values = ContentValues()
        // An empty or null name gets a generated one. The MIME type is "image/" plus the suffix
        // that FileTypesManager gives for that name.
        val filename = if (TextUtils.isEmpty(saveFileName)) FileNameGenerator.generateFileName() else saveFileName!!
        val suffixName = FileTypesManager.getSuffixName(filename, false)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/$suffixName")

        // pictures in the Pictures/zsxq dir
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 (Q) and above, the image is placed under a subfolder of the Pictures
            // directory.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/zsxq")
        }

        var insertUri: Uri? = null
        try {
            insertUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Throwable) {
            AppLogger.warn("SharedStorage", e)
            // Android 10 及以上，去掉自定义目录后重试
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The retry drops only the subfolder, so the image lands in the default Pictures
                // location. An exception thrown by this retry goes to the caller.
                values.remove(MediaStore.MediaColumns.RELATIVE_PATH)
                insertUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                throw e
            }
        }

        if (insertUri != null) {
            AppLogger.log("SharedStorage", "insert return uri: $insertUri")
            // The path is read right after the insert and can be null. saveImageStream queries it
            // again after writing.
            return StoreItem(insertUri, filename, queryAbsolutePath2(context, insertUri))
        } else {
            throw Exception("insert item failed, return uri is null.")
        }
    }

    /**
     * 保存图片
     *
     * @param imageInputStream 图片流
     * @param saveFileName     文件名称
     * @return 图片file path
     */
    fun saveImageStream(imageInputStream: InputStream?, saveFileName: String?): String? {
        if (imageInputStream == null) {
            return null
        }
        val context = App.getAppContext()
        val item = try {
            createImageItem(saveFileName)
        } catch (e: Throwable) {
            // The input stream is closed before rethrowing, because the finally block below is
            // never reached on this path.
            IoUtils.closeQuietly(imageInputStream)
            throw e
        }
        var targetUri = item.getUri()
        var os: OutputStream? = null
        try {
            os = item.openOutputStream2(context)
            // Data is copied in 1 KB chunks until read returns -1.
            val buffer = ByteArray(1024)
            while (true) {
                val count = imageInputStream.read(buffer)
                if (count != -1) {
                    os?.write(buffer, 0, count)
                } else {
                    break
                }
            }
            os?.flush()
        } catch (e: Throwable) {
            IoUtils.closeQuietly(os)
            // Deletes the inserted row so that a failed write leaves no empty media entry. Errors
            // from the delete are ignored.
            runCatching { context.contentResolver.delete(targetUri, null, null) }
            throw e
        } finally {
            IoUtils.closeQuietly(imageInputStream)
            IoUtils.closeQuietly(os)
        }

        val path = item.getPath()
        // An empty path from creation triggers a second DATA query, and the result can still be
        // null.
        return if (!TextUtils.isEmpty(path)) {
            path
        } else queryAbsolutePath2(context, targetUri)
    }

    /**
     * 保存图片
     *
     * @param localImagePath image local path
     * @param saveFileName   set filename when save. if null, system will generate a name
     * @return 图片file path
     * @throws IOException
     */
    fun saveLocalImage(localImagePath: String?, saveFileName: String? = null): String? {
        if (localImagePath == null) {
            return null
        }
        // A generated name keeps the suffix of the source file. A given name is used unchanged.
        val filename = if (TextUtils.isEmpty(saveFileName)) FileNameGenerator.generateFileName(FileTypesManager.getSuffixName(localImagePath)) else saveFileName
        // A FileNotFoundException for a missing file reaches the caller. After this line,
        // saveImageStream owns and closes the stream.
        val inputStream: FileInputStream = FileInputStream(localImagePath)
        return saveImageStream(inputStream, filename)
    }

    fun showSaveResult(localImagePath: String?) {
        try {
            val savePath = saveLocalImage(localImagePath)
            // A null or empty path still counts as success, and a message without a path is shown
            // instead.
            if (!TextUtils.isEmpty(savePath)) {
                val text = App.getAppContext().getString(R.string.toast_success_save_to_dir, savePath)
                ToastUtil.postLong(text)
            } else {
                ToastUtil.postLong(App.getAppContext().getString(R.string.toast_success_save_to_photos))
            }
        } catch (e: Exception) {
            AppLogger.error("SharedStorage", e)
            // Only Exception is caught here, so Errors still propagate.
            ToastUtil.postShort(App.getAppContext().getString(R.string.toast_save_failed) + ": " + e.message)
        }
    }

    fun showSavedToast(localImagePath: String?, toastString: String) {
        try {
            val savePath = saveLocalImage(localImagePath)
            // A null result, including a null input path, shows no toast at all.
            if (savePath != null) {
                ToastUtil.postShort(toastString)
            }
        } catch (e: Exception) {
            AppLogger.error("SharedStorage", e)
            ToastUtil.postShort(App.getAppContext().getString(R.string.toast_save_failed) + ": " + e.message)
        }
    }
}
