package app.cache

import androidx.collection.ArrayMap
import app.file2.IoUtils
import com.ellerio.quan.App
import json.JsonUtils

/**
 * Writes a snapshot of the position map to the cache file off the calling thread.
 */
class SaveVideoPositionThread(private val map: ArrayMap<Long, Long>) : Thread() {

    /**
     * Shares the lock with loadPositions, so a write never overlaps a load. A failed write is only
     * printed, leaving the file behind memory.
     */
    override fun run() {
        synchronized(VideoPositionCache::class.java) {
            try {
                val json = JsonUtils.toJson(map)
                val cacheFile = VideoPositionCache.cacheFileFor(App.getAppContext())
                IoUtils.writeString(cacheFile, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
