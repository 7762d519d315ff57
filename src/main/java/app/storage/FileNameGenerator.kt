package app.storage

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Names for new cache files, and the size cap of the cache directories (PrivateStorage,
 * SharedStorage).
 */
object FileNameGenerator {

    /**
     * A time-stamped name such as "20240102_030405_678.png"; extension may come with or without
     * its dot. unique adds a random part, for when the time-stamped name is taken.
     */
    @JvmStatic
    @JvmOverloads
    fun generateFileName(extension: String? = null, unique: Boolean = false): String {
        val base = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        val name = if (unique) base + "_" + UUID.randomUUID().toString().substring(0, 8) else base
        return when {
            extension.isNullOrEmpty() -> name
            extension.startsWith(".") -> name + extension
            else -> "$name.$extension"
        }
    }

    /**
     * When the files under dirs (down to maxDepth levels) take more than maxBytes, deletes the
     * least recently modified ones until at most targetBytes remain.
     */
    @JvmStatic
    fun trimDirectories(dirs: Array<File>, maxBytes: Long, targetBytes: Long, maxDepth: Int) {
        val files = dirs.flatMap { dir -> dir.walkTopDown().maxDepth(maxDepth).filter { it.isFile }.toList() }
        var total = files.sumOf { it.length() }
        if (total <= maxBytes) return
        for (file in files.sortedBy { it.lastModified() }) {
            if (total <= targetBytes) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }
}
