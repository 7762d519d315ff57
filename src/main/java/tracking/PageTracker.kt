package tracking

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import com.ellerio.quan.utils.Logger2

/**
 * Follows which screen is in front and logs how long each one stayed there.
 */
object PageTracker {
    private var currentPage: String? = null
    private var enteredAt = 0L

    @JvmStatic
    fun onPageEnter(activity: Activity) {
        currentPage = activity.javaClass.simpleName
        enteredAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun onPageExit(activity: Activity) {
        val page = activity.javaClass.simpleName
        if (page != currentPage) {
            return
        }
        Logger2.debug("PageTracker", page + " shown for " + (SystemClock.elapsedRealtime() - enteredAt) + " ms")
        currentPage = null
    }

    @JvmStatic
    fun getCurrentPage(): String? = currentPage

    /** Called once by App during its deferred setup; tracking starts with no page in front. */
    @JvmStatic
    fun init(app: Application) {
        currentPage = null
        Logger2.info("PageTracker", "init: " + app.packageName)
    }

    /** Writes an uncaught throwable to the error log, with the page that was in front. */
    @JvmStatic
    fun reportUncaught(throwable: Throwable, tag: String) {
        Logger2.error(tag, "page: " + currentPage + "\n" + Logger2.getStackTraceString(throwable))
    }
}
