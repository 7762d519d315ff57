package path

import android.graphics.BitmapFactory
import app.file2.ImageUtils2
import app.storage.StorageHub
import java.io.File

/**
 * Shrinks picked images before they are sent: JPEG/PNG/WebP files larger than MAX_LENGTH on both
 * sides are scaled down into the cache; anything else (GIF, small, unknown or missing files) is
 * sent as it is.
 */
object PathUtils {
    private const val MAX_LENGTH = 1920
    private const val QUALITY = 85

    @JvmStatic
    fun needsCompress(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        if (!file.isFile || file.length() <= 0) return false
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        val mime = opts.outMimeType ?: return false
        if (mime != "image/jpeg" && mime != "image/png" && mime != "image/webp") return false
        return opts.outWidth > MAX_LENGTH && opts.outHeight > MAX_LENGTH
    }

    /** Gives the path of the compressed copy, or [path] itself when nothing was written. */
    @JvmStatic
    fun compress(path: String): String {
        val dir = StorageHub.getPrivateStorage().getCacheDir2(subDir = "compress")
        dir.mkdirs()
        val out = File(dir, "${File(path).nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        return if (ImageUtils2.compressImageFile(path, out.absolutePath, MAX_LENGTH, QUALITY)) out.absolutePath else path
    }
}
