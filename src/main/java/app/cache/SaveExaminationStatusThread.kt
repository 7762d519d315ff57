package app.cache

import androidx.collection.ArrayMap
import app.file2.IoUtils
import com.ellerio.quan.App
import json.JsonUtils

/**
 * Writes a snapshot of the status map to the cache file off the calling thread.
 */
class SaveExaminationStatusThread(private val map: ArrayMap<Long, Int>) : Thread() {

    /**
     * Holds the same lock as loadStatus, so a write never overlaps a load. Write errors are
     * dropped, leaving older data in the file.
     */
    override fun run() {
        synchronized(ExaminationStatusCache::class.java) {
            try {
                val json = JsonUtils.toJson(map)
                val cacheFile = ExaminationStatusCache.cacheFileFor(App.getAppContext())
                IoUtils.writeString(cacheFile, json)
            } catch (ignore: Exception) {
            }
        }
    }
}
