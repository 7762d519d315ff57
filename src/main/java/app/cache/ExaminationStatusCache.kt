/*
 * Holds two separate stores: a per-user map from examination id to an Int status, persisted as
 * JSON, and an in-memory table of examination lists keyed by group id. The status calls load
 * lazily when the map is null or Session.userId has changed, then change the map and give a copy
 * to SaveExaminationStatusThread. That thread writes the copy while holding the same class lock
 * that loading uses. The group lists are never written to disk and are not cleared when the user
 * changes.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.collection.ArrayMap
import app.file2.IoUtils
import com.ellerio.quan.App
import com.ellerio.quan.data.Examination
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.CollectionUtils
import json.JsonUtils
import java.io.File

object ExaminationStatusCache {

    private const val cacheFilePrefix = "examination_status_data_cache"

    private var statusMap: MutableMap<Long, Int>? = null

    private var loadedUserId = 0L

    private val examinationsByGroup = LongSparseArray<List<Examination>>()

    private fun cacheFile(context: Context): File {
        val userId = Session.userId
        return File(context.filesDir, "$cacheFilePrefix${userId}")
    }

    /**
     * Public so that the save thread resolves the same per-user file name that loading reads.
     */
    fun cacheFileFor(context: Context): File {
        return cacheFile(context)
    }

    private fun loadStatus() {
        synchronized(ExaminationStatusCache::class.java) {
            // Checked again inside the lock, so when two threads both saw a stale map, only the
            // first one reloads.
            if (null != statusMap && loadedUserId == Session.userId) {
                return
            }
            // The user id is recorded and an empty map installed before reading, so a missing or
            // broken file still counts as loaded, as an empty map, for this user.
            loadedUserId = Session.userId

            statusMap = ArrayMap()
            try {
                val cacheFile = cacheFile(App.getAppContext())
                val json = IoUtils.readString(cacheFile)
                if (TextUtils.isEmpty(json)) {
                    return
                }

                val cache = JsonUtils.fromJson(json, ExaminationStatusMapType()) ?: return
                statusMap!!.putAll(cache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun saveStatus() {
        val map = statusMap ?: return
        // The copy gives the background write a fixed snapshot while callers keep changing the
        // live map.
        val value = ArrayMap<Long, Int>()
        value.putAll(map)
        SaveExaminationStatusThread(value).start()
    }

    fun getStatus(examinationId: Long, defaultVal: Int): Int {
        val map = statusMap
        if (null == map || loadedUserId != Session.userId) {
            loadStatus()
        }

        // An unknown id gives defaultVal; for example, getStatus(7, 0) with no entry for 7 returns
        // 0.
        return statusMap!![examinationId] ?: defaultVal
    }

    fun setStatus(examinationId: Long, value: Int) {
        val map = statusMap
        if (null == map || loadedUserId != Session.userId) {
            loadStatus()
        }

        statusMap!![examinationId] = value
        saveStatus()
    }

    fun setStatuses(examinationIds: List<Long>, value: Int) {
        val map = statusMap
        if (null == map || loadedUserId != Session.userId) {
            loadStatus()
        }

        // Every id gets the same value, and one save covers the whole batch.
        for (id in examinationIds) {
            statusMap!![id] = value
        }
        saveStatus()
    }

    /**
     * Removes the first matching examination from the stored list in place, so the list object
     * passed to setExaminations changes as well.
     */
    fun removeExamination(groupId: Long, eid: Long) {
        val examinations = examinationsByGroup.get(groupId)
        if (CollectionUtils.isEmptyOrNull(examinations)) {
            return
        }

        for (e in examinations!!) {
            if (e.id == eid) {
                (examinations as MutableList).remove(e)
                break
            }
        }
    }

    fun getExaminations(groupId: Long): List<Examination> {
        // Returns an empty list when the group has no entry.
        return examinationsByGroup.get(groupId) ?: return listOf()
    }

    fun getExaminationCount(groupId: Long): Int {
        return getExaminations(groupId).count()
    }

    fun setExaminations(groupId: Long, examinations: List<Examination>) {
        examinationsByGroup.put(groupId, examinations)
    }
}
