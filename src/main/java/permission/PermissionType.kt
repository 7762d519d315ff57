package permission

import android.Manifest
import android.os.Build

/**
 * A kind of access the app asks the user for, with the platform permissions it stands for.
 */
enum class PermissionType {
    STORAGE,
    CAMERA,
    RECORD_AUDIO;

    fun androidPermissions(): Array<String> = when (this) {
        // From Android 13 on, media is read through the media permissions and writing to shared
        // storage needs none.
        STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        CAMERA -> arrayOf(Manifest.permission.CAMERA)
        RECORD_AUDIO -> arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
