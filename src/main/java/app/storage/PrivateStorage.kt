/*
 * Builds app-private File locations for cache and persistent data, and cleans the cache directory
 * periodically. Each public getter first runs the staleness check. It then asks resolveCacheDir
 * for a base folder and adds a subfolder and, for the two path methods, a file name.
 * resolveCacheDir prefers external app storage, falls back to internal storage, and as a last
 * resort returns the plain context directory without the app subfolder. The cleanup timestamp is
 * held per instance, so a new instance cleans on construction.
 */
package app.storage

import android.content.Context
import android.text.TextUtils
import com.ellerio.quan.App
import com.ellerio.quan.utils.AppLogger
import java.io.File
import java.util.UUID

class PrivateStorage {
    /**
     * Set to zero at start, so the first check always finds the cache stale and cleans it.
     */
    private var lastCleanTime = 0L

    init {
        cleanCacheIfStale()
    }

    // 距离上次清理超过两小时时，清理缓存目录
    private fun cleanCacheIfStale() {
        val currentTime = System.currentTimeMillis()
        val outTime = currentTime - lastCleanTime
        // 1000 * 60 * 60 * 2 = 7,200,000 ms. Calls made within that window skip the trim.
        if (outTime > 1000 * 60 * 60 * 2) {
            val context = App.getAppContext()
            // Cleanup always targets the top cache folder, with no subfolder and external storage
            // first.
            val cacheDir = resolveCacheDir(context, null, true)
            AppLogger.log("PrivateStorage","cleanCache(), cacheDir=$cacheDir")
            FileNameGenerator.trimDirectories(arrayOf<File>(cacheDir), 1024 * 1024 * 1024L, 751619264L, 6)
            // The time is taken after trimming, so the next window starts when the trim finishes
            // rather than when it began.
            lastCleanTime = System.currentTimeMillis()
        }
    }

    /**
     * The file is returned only if it exists or mkdirs succeeds. Otherwise the next branch is
     * tried. Any throwable is logged and ends in the final fallback.
     */
    private fun resolveCacheDir(context: Context, dirName: String? = null, cacheModel: Boolean = true, externalPriority: Boolean = true): File {
        try {
            // external memory dir
            if (externalPriority) {
                val file = if (cacheModel) {
                    context.externalCacheDir
                } else {
                    context.getExternalFilesDir(null)
                }

                if (file != null) {
                    val cacheDir = if (cacheModel) "zsxq_cache" else "zsxq_files"
                    var dir = File(file, cacheDir)
                    if (!TextUtils.isEmpty(dirName)) {
                        // The isEmpty check above guarantees the non-null assertion holds.
                        dir = File(dir, dirName!!)
                    }
                    if (dir.exists()) {
                        return dir
                    } else if (dir.mkdirs()) {
                        return dir
                    }
                }
            }

            // local storage dir
            val file = if (cacheModel) {
                context.cacheDir
            } else {
                context.filesDir
            }

            if (file != null) {
                var dir = File(file, if (cacheModel) "zsxq_cache" else "zsxq_files")
                if (!TextUtils.isEmpty(dirName)) {
                    dir = File(dir, dirName!!)
                }

                if (dir.exists()) {
                    return dir
                } else if (dir.mkdirs()) {
                    return dir
                }
            }
        } catch (e: Throwable) {
            AppLogger.error("PrivateStorage", e)
        }
        // This fallback skips the app subfolder and dirName, so callers may get the bare cache or
        // files directory.
        return if (cacheModel) context.cacheDir else context.filesDir
    }

    // 获取cache目录
    fun getCacheDir2(externalPriority: Boolean = true, subDir: String? = null): File {
        cleanCacheIfStale()
        val context = App.getAppContext()
        val cacheDir = resolveCacheDir(context, subDir, true, externalPriority)
        AppLogger.log("PrivateStorage", "getCacheDir(); dir=$cacheDir")
        return cacheDir
    }

    /**
     * 生成缓存文件地址
     *
     * @param saveFileName     文件名称
     * @param hash             子目录
     * @param cacheModel       是否为缓存文件，false则表示生成persistent file
     * @param externalPriority 是否优先使用外部存储
     * @param extension        未指定文件名称时使用的扩展名
     * @return 文件
     */
    fun getFileSavePath2(saveFileName: String?,
                         hash: String? = null,
                         cacheModel: Boolean = true,
                         externalPriority: Boolean = true,
                         extension: String? = null): File {
        cleanCacheIfStale()
        val context = App.getAppContext()
        // An empty or null hash places the file under a "files" subfolder.
        val saveSubPath = if (!TextUtils.isEmpty(hash)) hash!! else "files"
        val cacheDir = resolveCacheDir(context, saveSubPath, cacheModel, externalPriority)
        val fileName = if (TextUtils.isEmpty(saveFileName)) {
            var name = UUID.randomUUID().toString()
            if (!TextUtils.isEmpty(extension)) {
                // Both ".jpg" and "jpg" yield "<uuid>.jpg", so a leading dot is never doubled.
                name = if (extension!![0] == '.') {
                    name + extension
                } else {
                    "$name.$extension"
                }
            }
            name
        } else {
            saveFileName!!
        }
        var seekName = fileName

        // 文件名称过长，缩短为指定字符数
        while (seekName.length > 100) {
            val lastDot = seekName.lastIndexOf(".")
            if (lastDot <= 0) break
            val left = seekName.substring(0, lastDot)
            val right = seekName.substring(lastDot)
            seekName = left.substring(0, left.length - 1) + right
        }

        // Only a path is built here. The file itself is not created, unlike in getImageSavePath2.
        val file = File(cacheDir, seekName)
        AppLogger.log("PrivateStorage", "getFileSavePath(); file=" + file)
        return file
    }

    // 获取files目录
    fun getFilesDir2(externalPriority: Boolean = true, subDir: String? = null): File {
        cleanCacheIfStale()
        val context = App.getAppContext()
        val filesDir = resolveCacheDir(context, subDir, false, externalPriority)
        AppLogger.log("PrivateStorage", "getFilesDir(); dir=$filesDir")
        return filesDir
    }

    /**
     * 生成缓存文件地址
     *
     * @param saveFileName     文件名称
     * @param hash             子目录
     * @return 文件
     */
    fun getImageSavePath2(saveFileName: String? = null,
                          hash: String? = null,
                          cacheModel: Boolean = true,
                          externalPriority: Boolean = true,
                          extension: String? = null): File {
        cleanCacheIfStale()
        val context = App.getAppContext()
        val saveSubPath = if (!TextUtils.isEmpty(hash)) hash!! else "images"
        val cacheDir = resolveCacheDir(context, saveSubPath, cacheModel, externalPriority)
        val isNullName = TextUtils.isEmpty(saveFileName)
        // Only generated names get the collision check below. A name from the caller may point at
        // an existing file.
        val fileName = if (isNullName)
            FileNameGenerator.generateFileName(extension)
        else
            saveFileName!!
        var file = File(cacheDir, fileName)

        // 生成的文件名称已存在时，重新生成文件名称
        if (isNullName && file.exists()) {
            // The name is regenerated once with unique = true, and the result is not checked
            // again.
            val newFileName = FileNameGenerator.generateFileName(unique = true)
            file = File(cacheDir, newFileName)
        }

        AppLogger.log("PrivateStorage", "getImageSavePath(); file=$file")
        if (!file.exists()) {
            // An empty file is created so the returned path exists. An IOException from
            // createNewFile reaches the caller.
            file.createNewFile()
        }
        return file
    }

    companion object
}
