package permission

/**
 * Told once the user has answered a permission request (or at once, when nothing was missing).
 */
fun interface PermissionCallback {
    fun onPermissionResult(grantedPermissions: List<String>, deniedPermissions: List<String>, isAllGranted: Boolean)
}
