package objcache

import android.util.Log
import com.ellerio.quan.App
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DeviceUtils
import com.ellerio.quan.utils.Logger2
import app.crypto.HashUtils
import java.io.File
import java.io.Serializable

/**
 * Key-value object cache, used for cache user specified data in local file.
 *
 * Objects are serialized and ciphered by [ObjectSerializer].
 */
object UserObjectCache {

    /**
     * User data directory.
     */
    private lateinit var userDataDir: File

    /**
     * Device ID hash string, used as salt for hashed file and directory names.
     */
    private val MD5_SALT: String = HashUtils.md5(DeviceUtils.appDeviceId)

    /**
     * Runs on first access, so userDataDir is set before any other member uses it; it falls back
     * to the stored current user.
     */
    init {
        setUser(null)
    }

    /**
     * Deletes only plain files; the directory itself is removed only if nothing remains, so
     * subdirectories or failed deletes keep it. Errors are printed, not thrown.
     */
    private fun clearDir(dir: File) {
        try {
            if (!dir.exists() || !dir.isDirectory) {
                return
            }

            dir.listFiles()?.let {
                for (f in it) {
                    if (f.exists() && f.isFile) {
                        f.delete()
                    }
                }
            }

            // Listed again because some deletes may have failed.
            dir.listFiles().let {
                if (it == null || it.isEmpty()) {
                    dir.delete()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Return (and create if missing) the local directory of the hashed category.
     */
    private fun categoryDir(category: String): File {
        // Creates the directory as a side effect, even for reads and clears.
        val categoryDir = hashCategory(category)
        val categoryDirFile = File(userDataDir, categoryDir)
        if (!categoryDirFile.exists()) {
            categoryDirFile.mkdirs()
        }
        return categoryDirFile
    }

    /**
     * List and return all cached files in specified directory.
     */
    private fun listCachedFiles(dir: File): List<File> {
        if (!dir.exists() || !dir.isDirectory) {
            return emptyList()
        }
        val files = mutableListOf<File>()
        dir.listFiles()?.let {
            for (f in it) {
                if (f.exists() && f.isFile) {
                    files.add(f)
                }
            }
        }
        return files
    }

    /**
     * Hash key string to local file name.
     */
    private fun keyFile(category: String, key: String): File {
        // The name depends only on category and key, so put, get and remove with the same pair hit
        // the same file. Neither string appears on disk as given.
        val keyHash = HashUtils.md5(MD5_SALT + key)
        return File(categoryDir(category), keyHash)
    }

    /**
     * Create directory for specified user ID.
     * @return The user specified directory.
     */
    private fun createUserDir(userId: Long): File {
        // Layout is filesDir/user_data/<userId>/<salted hash>/<category hash>/<key hash>.
        val userDataDirName = "user_data/$userId/${HashUtils.md5(MD5_SALT + "user_objects")}"
        val userDataDirFile = File(App.getAppContext().filesDir, userDataDirName)
        if (!userDataDirFile.exists()) {
            userDataDirFile.mkdirs()
        }
        Log.d("OBJS", "User($userId) data dir: ${userDataDirFile.absoluteFile}")
        return userDataDirFile
    }

    /**
     * A null category clears every category directory of the current user.
     */
    fun clearCategory(category: String?) {
        category?.let {
            val categoryDirFile = categoryDir(category)
            clearDir(categoryDirFile)
        } ?: run {
            // Clear all user object cache files.
            userDataDir.listFiles()?.forEach {
                clearDir(it)
            }
        }
    }

    /**
     * Remove an object under category and key.
     */
    fun remove(category: String, key: String) {
        val keyFile = keyFile(category, key)
        if (keyFile.exists() && keyFile.isFile) {
            keyFile.delete()
        }
    }

    fun get(category: String, key: String): Serializable? {
        val keyFile = keyFile(category, key)
        return ObjectSerializer.load(keyFile)
    }

    fun <T : Serializable> getAs(category: String, key: String, type: Class<T>): T? {
        val obj = get(category, key)
        // Exact class match: an instance of a subclass of type yields null.
        return if (obj?.javaClass == type) {
            obj as T
        } else {
            null
        }
    }

    /**
     * A null category gathers objects from all categories. Unreadable files are skipped, so the
     * list can be shorter than the file count.
     */
    fun getAll(category: String?): List<Serializable> {
        val keyFiles = mutableListOf<File>()
        category?.let {
            keyFiles.addAll(listCachedFiles(categoryDir(category)))
        } ?: run {
            userDataDir.listFiles()?.forEach {
                keyFiles.addAll(listCachedFiles(it))
            }
        }

        val objs = mutableListOf<Serializable>()
        keyFiles.forEach {
            ObjectSerializer.load(it)?.let { obj ->
                objs.add(obj)
            }
        }
        return objs
    }

    fun <T : Serializable> getAllOfType(category: String?, type: Class<T>): List<T> {
        val list = mutableListOf<T>()
        getAll(category).forEach {
            // Exact class match, as in getAs; subclass instances are left out.
            if (it.javaClass == type) {
                list.add(it as T)
            }
        }
        return list
    }

    /**
     * Set user and prepare user data dir.
     *
     * @param userId User ID or null.
     */
    fun setUser(userId: Long?) {
        val userIdToUse = userId ?: AppPrefs.getInstance().getCurrentUserId()
        // With no id given and no stored current user, data goes under user id 0.
        userDataDir = createUserDir(userIdToUse ?: 0L)
    }

    /**
     * Put object under category and key.
     *
     * @param category The category string of new object, category together with key can identify
     * unique object in storage.
     * @param key The key string of new object, category together with key can identify
     * unique object in storage.
     * @param obj Object to be stored, can be null, if the object is null, old same object
     * would be deleted (if they are exists).
     */
    fun put(category: String, key: String, obj: Serializable?) {
        // A null object removes any stored entry instead of saving.
        if (obj == null) {
            remove(category, key)
        } else {
            val keyFile = keyFile(category, key)
            Logger2.log(
                "OBJS",
                "PUT(${category}_$key): ${obj.javaClass.name} -> ${keyFile.absolutePath}"
            )
            ObjectSerializer.save(obj, keyFile)
        }
    }

    private fun hashCategory(category: String): String {
        return HashUtils.md5(MD5_SALT + category)
    }
}
