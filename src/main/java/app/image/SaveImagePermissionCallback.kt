package app.image

import app.storage.StorageHub
import permission.PermissionCallback
import java.io.File

class SaveImagePermissionCallback(private val toast: String?, private val file: File) : PermissionCallback {
    override fun onPermissionResult(
        grantedPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        allGranted: Boolean
    ) {
        // Without every permission granted, nothing is inserted. A blank toast selects the unnamed
        // insert.
        if (allGranted) {
            if (toast.isNullOrBlank()) {
                StorageHub.getSharedStorage().insertImage(file.absolutePath)
            } else {
                StorageHub.getSharedStorage().insertImageWithName(file.absolutePath, toast)
            }
        }
    }
}
