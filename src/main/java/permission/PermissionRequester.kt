package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions and hands the answer to a callback. The activity passes its
 * onRequestPermissionsResult on to onPermissionsResult, which finds the waiting callback by its
 * request code.
 */
object PermissionRequester {
    private const val FIRST_REQUEST_CODE = 0x4000

    private var nextRequestCode = FIRST_REQUEST_CODE
    private val pending = HashMap<Int, Pair<PermissionCallback, List<String>>>()
    private val asked = HashMap<Int, List<String>>()

    @JvmStatic
    fun hasPermission(context: Context, vararg types: PermissionType): Boolean =
        hasPermission(context, *types.flatMap { it.androidPermissions().asList() }.toTypedArray())

    /**
     * Takes platform permission names, for the few that no PermissionType stands for.
     */
    @JvmStatic
    fun hasPermission(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun isGranted(context: Context, vararg types: PermissionType): Boolean = hasPermission(context, *types)

    /**
     * With everything already granted, callback runs at once and nothing is shown.
     */
    @JvmStatic
    fun request(activity: Activity, callback: PermissionCallback, vararg types: PermissionType) =
        requestPermissions(activity, callback, *types.flatMap { it.androidPermissions().asList() }.toTypedArray())

    @JvmStatic
    fun requestPermissions(activity: Activity, callback: PermissionCallback, vararg types: PermissionType) =
        request(activity, callback, *types)

    @JvmStatic
    fun requestPermissions(activity: Activity, callback: PermissionCallback, vararg permissions: String) {
        val wanted = permissions.distinct()
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(wanted, emptyList(), true)
            return
        }
        val requestCode = nextRequestCode
        // Request codes stay within the lower 16 bits that FragmentActivity allows.
        nextRequestCode = if (nextRequestCode >= 0xFFFF) FIRST_REQUEST_CODE else nextRequestCode + 1
        pending[requestCode] = Pair(callback, wanted - missing.toSet())
        asked[requestCode] = missing
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    /**
     * Returns false when the request code is not one of ours.
     */
    @JvmStatic
    fun onPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val (callback, alreadyGranted) = pending.remove(requestCode) ?: return false
        val askedFor = asked.remove(requestCode).orEmpty()
        val granted = ArrayList<String>(alreadyGranted)
        val denied = ArrayList<String>()
        permissions.forEachIndexed { index, permission ->
            if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        if (permissions.isEmpty()) {
            denied.addAll(askedFor)
        }
        callback.onPermissionResult(granted, denied, denied.isEmpty())
        return true
    }
}
