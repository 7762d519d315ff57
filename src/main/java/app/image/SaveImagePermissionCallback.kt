/*
 * Permission callback that, once every requested permission is granted, hands the saved image path
 * to shared storage, showing the custom toast when one is set. A partial or denied grant does
 * nothing.
 */
package app.image

import app.storage.StorageHub
import permission.PermissionCallback
import java.io.File

class SaveImagePermissionCallback(private val toast: String?, private val file: File) : PermissionCallback {
    override fun onPermissionResult(
        grantedPermissions: List<String>,
        deniedPermissions: List<String>,
        allGranted: Boolean
    ) {
        if (allGranted) {
            if (toast.isNullOrBlank()) {
                StorageHub.getSharedStorage().showSaveResult(file.absolutePath)
            } else {
                StorageHub.getSharedStorage().showSavedToast(file.absolutePath, toast)
            }
        }
    }
}
