/*
 * Keeps, for each signed-in user, the ids of groups whose dynamics pushes are accepted, stored as
 * a JSON list of Longs in a file under filesDir whose name includes Session.userId. isAccepted and
 * setAccepted first reload from disk when nothing is loaded yet or when Session.userId differs
 * from the id recorded at load. They then read or change the in-memory list, and each change is
 * written back on the calling thread. Only the load runs under a lock on the class; the list is
 * read and changed outside it.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import app.file2.IoUtils
import com.ellerio.quan.App
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.Logger2
import json.JsonUtils
import java.io.File

/**
 * 记录已经接收其动态推送的组列表
 */
object AcceptDynamicsGroupCache {

    private var initialized = false

    /**
     * Session.userId at the last load; it is recorded only after a non-empty file parses, and a
     * mismatch triggers a reload.
     */
    private var loadedUserId: Any? = null

    private val groupIds = mutableListOf<Long>()

    private fun loadCache() {
        Logger2.log("AcceptDynamicsGroupCache", "initialize()")
        synchronized(AcceptDynamicsGroupCache::class.java) {
            try {
                // Cleared first, so a missing, empty or unparsable file leaves no ids from a
                // previous user in memory.
                groupIds.clear()
                val cacheFile = cacheFile(App.getAppContext())
                val json = IoUtils.readString(cacheFile)
                if (TextUtils.isEmpty(json)) {
                    return
                }

                val cache = JsonUtils.fromJsonList(json, Long::class.java) ?: return
                Logger2.log("AcceptDynamicsGroupCache", "initialize(), groupIds:$cache")
                groupIds.addAll(cache)
                loadedUserId = Session.userId
                initialized = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For example, user 42 gives "accept_dynamics_group_cache42"; there is no separator between
     * the prefix and the id.
     */
    private fun cacheFile(context: Context): File {
        return File(
            context.filesDir,
            "accept_dynamics_group_cache${Session.userId}"
        )
    }

    private fun saveCache() {
        try {
            val json = JsonUtils.toJson(groupIds)
            val cacheFile = cacheFile(App.getAppContext())
            IoUtils.writeString(cacheFile, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addGroupId(groupId: Long) {
        // A duplicate id is ignored, and in that case nothing is saved.
        if (!groupIds.contains(groupId)) {
            groupIds.add(groupId)
            saveCache()
        }
    }

    private fun removeGroupId(groupId: Long) {
        groupIds.remove(groupId)
        saveCache()
    }

    fun isAccepted(groupId: Long): Boolean {
        if (!initialized || loadedUserId != Session.userId) {
            loadCache()
        }

        return groupIds.contains(groupId)
    }

    fun setAccepted(groupId: Long, accept: Boolean) {
        if (!initialized || loadedUserId != Session.userId) {
            loadCache()
        }

        if (accept) {
            addGroupId(groupId)
        } else {
            removeGroupId(groupId)
        }
    }

    /**
     * Overwrites both the list and the file for the current Session.userId; unlike the other
     * public calls, it does not load first.
     */
    fun replaceGroupIds(groupIds: ArrayList<Long>) {
        this.groupIds.clear()
        this.groupIds.addAll(groupIds)
        saveCache()
    }
}
