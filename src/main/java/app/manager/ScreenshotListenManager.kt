/*
 * Detects screenshots by watching the internal and external image collections of MediaStore and
 * inspecting the newest image after each change. startListening records a start time and registers
 * two observers whose onChange runs on the main looper. Each change queries the single most recent
 * row, rebuilds a path, converts the added time to milliseconds and passes them to
 * notifyIfScreenshot. That check needs a timestamp no earlier than the start time and at most ten
 * seconds old, plus a path containing a screenshot keyword. Paths already delivered are then
 * dropped before the listener is called.
 */
package app.manager

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.ellerio.quan.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 截屏监听，主要基于：
 *
 * 1. 内容观察者监听媒体库图片变化，查询最新一张图片的路径、尺寸与添加时间；
 * 2. 判断是否为截屏产生的图片：
 *   （1）图片添加时间不早于开始监听的时间，且距当前不超过 10 秒；
 *   （2）文件路径包含截屏关键字。
 */
class ScreenshotListenManager(private val context: Context) {

    /**
     * The screen size lives in the companion, so it is shared by all instances and read at most
     * once after a successful read; here it is only logged.
     */
    companion object {
        // 记录屏幕实际尺寸
        private var screenSize: Point? = null

        /**
         * Columns used before Android Q, where DATA gives the full file path.
         */
        private val projectionLegacy = arrayOf(
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATA
        )

        /**
         * From Android Q the query asks for the folder name and the file name instead of DATA, and
         * queryLatestImage joins them into a path.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private val projectionQ = arrayOf(
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, // 路径
            MediaStore.Images.ImageColumns.DISPLAY_NAME         // 文件名
        )

        /**
         * Matched as substrings of the lowercased path, covering joined, underscore, hyphen and
         * space spellings of screen shot, capture and cap.
         */
        private val screenshotKeywords = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
        )

        /**
         * Throws when called off the main looper. The constructor and both listening methods call
         * it, and the observers also deliver on the main looper, so recentPaths, startTimeMs and
         * the observers are only used from one thread.
         */
        private fun checkMainThread() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Call ScreenShotListenManager method need in main thread.")
            }
        }

        /**
         * getRealSize gives the full display size including system decorations; any exception is
         * printed and yields null.
         */
        private fun readRealSize(context: Context): Point? = try {
            val screenSize = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getRealSize(screenSize)
            screenSize
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 订阅接口
    private var listener: ScreenshotListener? = null

    // 启动时，保存路径去重
    private val recentPaths: MutableList<String> = mutableListOf()

    // 截屏内容观察者
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both references are kept so that stopListening can unregister exactly the observers it
     * registered.
     */
    private var internalObserver: MediaChangeObserver? = null
    private var externalObserver: MediaChangeObserver? = null

    // 开始监听的时间，早于此时间添加的图片不算截屏
    private var startTimeMs: Long = 0

    /**
     * The size is read only while the shared value is still null, so a failed read leaves it null
     * and the next instance tries again.
     */
    init {
        checkMainThread()
        if (screenSize == null) {
            screenSize = readRealSize(context)
            screenSize?.let {
                Logger.info("ScreenShotListenManager", "Screen Real Size: ${it.x} * ${it.y}")
            } ?: run {
                Logger.warning("ScreenShotListenManager", "Get screen real size failed.")
            }
        }
    }

    /**
     * Returns true for a path already seen; otherwise it records the path and returns false. The
     * list is capped: at 20 entries the oldest 5 are dropped before the add, so 20 entries become
     * 15 and then 16.
     */
    private fun isDuplicatePath(imagePath: String): Boolean {
        if (recentPaths.contains(imagePath)) {
            return true
        }

        if (recentPaths.size >= 20) {
            for (i in 0 until 5) {
                recentPaths.removeAt(0)
            }
        }
        recentPaths.add(imagePath)

        return false
    }

    /**
     * dataAdded is in milliseconds. For example, if listening started at 1,000,000 ms, an image
     * added at 1,003,000 ms passes the time test when checked at 1,012,000 ms (9 s old). The same
     * image fails when checked at 1,014,000 ms (11 s old).
     */
    private fun isScreenshot(
        data: String,
        dataAdded: Long,
        width: Int,
        height: Int
    ): Boolean {
        // 时间条件
        if (dataAdded < startTimeMs || (System.currentTimeMillis() - dataAdded) > 10000) {
            return false
        }

        if (TextUtils.isEmpty(data)) {
            return false
        }

        // 路径条件：包含截屏关键字
        val lowerPath = data.lowercase(Locale.getDefault())
        // For example, a path holding "Screenshots/Screenshot_1.png" lowercases to text containing
        // "screenshot" and matches.
        return screenshotKeywords.any { lowerPath.contains(it) }
    }

    /**
     * Fetches only the newest image by DATE_ADDED descending, rebuilds its path, size and added
     * time, and hands them to notifyIfScreenshot. Any exception is printed, and the cursor is
     * closed in finally on every path.
     */
    private fun queryLatestImage(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                projectionQ
            } else {
                projectionLegacy
            }
            cursor = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android 11 the media provider rejects a limit inside the sort order, so the
                // order and the limit go in the query arguments.
                context.contentResolver.query(
                    contentUri,
                    projection,
                    Bundle().apply {
                        putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.ImageColumns.DATE_ADDED + " desc")
                        putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    },
                    null
                )
            } else {
                // Before Android 11 the limit is appended to the sort order string, which returns
                // one row.
                context.contentResolver.query(
                    contentUri,
                    projection,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                )
            }) ?: run {
                // A null cursor ends the query without a callback.
                Logger.error("ScreenShotListenManager", "Deviant logic.")
                return
            }

            // An empty collection leaves nothing to check.
            if (!cursor.moveToFirst()) {
                Logger.info("ScreenShotListenManager", "Cursor no data.")
                return
            }

            val widthColumnIndex =
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightColumnIndex =
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            val dateAddedColumnIndex =
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
            // DATA is only in the legacy projection, so from Android Q this index is -1 and the
            // path is built from the folder and file name below.
            val dataColumnIndex =
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)

            val path: String = if (dataColumnIndex >= 0) {
                cursor.getString(dataColumnIndex)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android Q 起由目录名和文件名拼接路径
                    val fileNameColumnIndex =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                    val displayColumnIndex =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    // A missing column becomes an empty string, so the path can be "/name" or
                    // "folder/". A keyword can therefore match in either part.
                    val fileName = if (fileNameColumnIndex >= 0) cursor.getString(fileNameColumnIndex) else ""
                    (if (displayColumnIndex >= 0) cursor.getString(displayColumnIndex) else "") +
                            "/" +
                            fileName
                } else {
                    ""
                }
            }

            val dateAdded = if (dateAddedColumnIndex >= 0) {
                // DATE_ADDED holds seconds, so it is scaled to milliseconds for comparison with
                // System.currentTimeMillis: 1,000 s becomes 1,000,000 ms. A missing column gives
                // 0, which is earlier than any start time and so fails the check.
                cursor.getLong(dateAddedColumnIndex) * 1000
            } else {
                0
            }

            val width = if (widthColumnIndex >= 0) {
                cursor.getInt(widthColumnIndex)
            } else {
                0
            }

            val height = if (heightColumnIndex >= 0) {
                cursor.getInt(heightColumnIndex)
            } else {
                0
            }

            notifyIfScreenshot(path, dateAdded, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.let {
                if (!it.isClosed) {
                    it.close()
                }
            }
        }
    }

    /**
     * Logs every change with its formatted time. Only screenshots reach the listener, and each
     * path only once.
     */
    private fun notifyIfScreenshot(
        data: String,
        dataAdded: Long,
        width: Int,
        height: Int
    ) {
        if (!isScreenshot(data, dataAdded, width, height)) {
            Logger.warning(
                "ScreenShotListenManager",
                "Media content changed, but not screenshot: data=$data; size=$width*$height, dataAdded=${
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS Z",
                        Locale.getDefault()
                    ).format(
                        Date(dataAdded)
                    )
                }"
            )
            return
        }

        Logger.info(
            "ScreenShotListenManager",
            "ScreenShot: data=$data; size=$width*$height; dataAdded=${
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault()).format(
                    Date(dataAdded)
                )
            }"
        )

        // With no listener the path is not recorded, so the duplicate list only holds paths that
        // were actually delivered.
        val l = listener ?: return
        // Every change on either observed collection re-queries the newest image, so one
        // screenshot can be seen more than once; this keeps one callback per path.
        if (isDuplicatePath(data)) {
            return
        }
        l.onScreenshotTaken(data)
    }

    /**
     * Clears the duplicate list and sets the start time to now, so only images added from this
     * moment on can count as screenshots.
     */
    fun startListening() {
        checkMainThread()

        recentPaths.clear()
        startTimeMs = System.currentTimeMillis()

        // 加上 true 参数，后代的改变也会触发回调
        val internalOb = MediaChangeObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            handler
        )
        internalObserver = internalOb
        val externalOb = MediaChangeObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            handler
        )
        externalObserver = externalOb
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalOb
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalOb
        )
    }

    /**
     * Unregisters each observer that exists, printing any error, and drops its reference. It then
     * resets the start time and the duplicate list. Called while not listening, it only resets
     * those two fields.
     */
    fun stopListening() {
        checkMainThread()

        internalObserver?.let {
            try {
                context.contentResolver.unregisterContentObserver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            internalObserver = null
        }
        externalObserver?.let {
            try {
                context.contentResolver.unregisterContentObserver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            externalObserver = null
        }

        startTimeMs = 0
        recentPaths.clear()
    }

    /**
     * Passing null stops the callbacks, while the observers keep running and logging.
     */
    fun setListener(listener: ScreenshotListener?) {
        this.listener = listener
    }

    /**
     * 内容观察者
     */
    private inner class MediaChangeObserver(
        private val contentUri: Uri,
        handler: Handler
    ) : ContentObserver(handler) {

        /**
         * Runs on the main looper through the handler passed to ContentObserver. selfChange is
         * ignored, and every change triggers a fresh query of this observer's collection.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            queryLatestImage(contentUri)
        }
    }

    interface ScreenshotListener {
        // 观察者主线程回调
        fun onScreenshotTaken(imagePath: String)
    }
}
