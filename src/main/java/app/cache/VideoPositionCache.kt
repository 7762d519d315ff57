/*
 * Remembers a Long play position for each video id of the signed-in user, persisted as JSON under
 * filesDir with the user id in the file name. Each public call reloads when no map is present or
 * Session.userId has changed, then reads or changes the in-memory map. Each change starts
 * SaveVideoPositionThread with a copy of the map. That thread and loading both lock on this class,
 * so a write and a reload do not overlap.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.file2.IoUtils
import com.ellerio.quan.App
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.Logger2
import json.JsonUtils
import java.io.File

object VideoPositionCache {

    private var positionMap: MutableMap<Long, Long>? = null

    private var loadedUserId = 0L

    private fun cacheFile(context: Context): File {
        return File(
            context.filesDir,
            "video_last_play_position_cache_${Session.userId}"
        )
    }

    fun cacheFileFor(context: Context): File {
        return cacheFile(context)
    }

    private fun loadPositions() {
        Logger2.log("VideoLastPlayPositionCache", "initialize()")
        synchronized(VideoPositionCache::class.java) {
            if (null != positionMap && loadedUserId == Session.userId) {
                return
            }
            // Set, together with a new empty map, before reading, so a missing or unreadable file
            // gives an empty map for this user instead of a retry on every call.
            loadedUserId = Session.userId

            positionMap = ArrayMap()
            try {
                val cacheFile = cacheFile(App.getAppContext())
                val json = IoUtils.readString(cacheFile)
                if (TextUtils.isEmpty(json)) {
                    return
                }

                val cache = JsonUtils.fromJson(json, VideoPositionMapType()) ?: return
                Logger2.log("VideoLastPlayPositionCache", "initialize(), cache:$cache")
                positionMap!!.putAll(cache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun savePositions() {
        val map = positionMap ?: return
        // The copy gives the thread a snapshot that later calls cannot change while it is being
        // written.
        val value = ArrayMap<Long, Long>()
        value.putAll(map)
        SaveVideoPositionThread(value).start()
    }

    fun getPosition(videoId: Long): Long {
        if (null == positionMap || loadedUserId != Session.userId) {
            loadPositions()
        }

        // A video with no stored entry returns 10L, not 0.
        return positionMap!!.get(videoId) ?: 10L
    }

    fun setPosition(videoId: Long, positionMs: Long) {
        if (null == positionMap || loadedUserId != Session.userId) {
            loadPositions()
        }

        positionMap!!.put(videoId, positionMs)
        savePositions()
    }

    fun removePosition(videoId: Long) {
        if (null == positionMap || loadedUserId != Session.userId) {
            loadPositions()
        }

        positionMap!!.remove(videoId)
        savePositions()
    }
}
