/*
 * Keeps groups in memory in two maps keyed by id, one for full groups and one for simple groups,
 * each backed by its own UserObjectCache category. One read-write lock guards everything: lookups
 * take the read lock, while changes take the write lock and update memory and cache together. The
 * init block loads both maps from the cache when the object is first touched, which is what
 * calling the empty init() is for. FullGroupDelegate reads full groups through getFullGroup.
 */
package com.ellerio.quan.data.manager

import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.Logger2
import objcache.UserObjectCache
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object FullGroupManager{
    private const val TAG = "GroupManager"

    /**
     * object cache 中的category
     */
    private const val SAVE_FULL_CATEGORY = "full_group"
    private const val SAVE_SIMPLE_CATEGORY = "simple_group"


    /**
     * Full groups by id, mirrored in the full_group cache category.
     */
    private val mFullGroupsMap = HashMap<Long, Group>()

    /**
     * Loaded from the simple_group category; putFullGroup also writes here, but in memory only.
     */
    private val mSimpleGroupsMap = HashMap<Long, Group>()
    private val mSimpleGroupIdsOrdered = ArrayList<Long>()

    private val mRWL = ReentrantReadWriteLock()


    init{
        // The cache category "group" is cleared before loading; it is a different category from
        // the two loaded below.
        mRWL.writeLock().withLock {
            val cache = UserObjectCache
            cache.clearCategory("group")

            // init full groups map
            mFullGroupsMap.clear()
            val fullGroups = cache.getAllOfType(SAVE_FULL_CATEGORY, Group::class.java)
            Logger2.debugLog(TAG, "fullGroups.size = ${fullGroups.size}")
            for (group in fullGroups) {
                // If two cached entries share an id, the later one replaces the earlier.
                mFullGroupsMap[group.id] = group
            }

            // init simple groups map
            mSimpleGroupsMap.clear()
            val simpleGroups = cache.getAllOfType(SAVE_SIMPLE_CATEGORY, Group::class.java)
            Logger2.debugLog(TAG, "simpleGroups.size = ${simpleGroups.size}")
            for (group in simpleGroups) {
                mSimpleGroupsMap[group.id] = group
            }
        }
    }

    fun clear(){
        // The cached categories and the in-memory collections are both cleared.
        mRWL.writeLock().withLock {
            // 直接清空对应的object cache
            val cache = UserObjectCache
            cache.clearCategory(SAVE_FULL_CATEGORY)
            cache.clearCategory(SAVE_SIMPLE_CATEGORY)
            mFullGroupsMap.clear()
            mSimpleGroupsMap.clear()
            mSimpleGroupIdsOrdered.clear()
        }
    }

    /**
     * Calling it only triggers the object's init block, which loads the cache.
     */
    fun init(){
        // 强制初始化该单例类
    }


    // full group
    fun containFullGroup(groupId: Long?): Boolean {
        // A null id returns false without taking the lock.
        var result = false
        if (groupId == null){
            return result
        }
        mRWL.readLock().withLock {
            result = mFullGroupsMap.containsKey(groupId)
        }
        return result
    }

    fun getAllFullGroup(): MutableList<Group> {
        var result: MutableList<Group>
        mRWL.readLock().withLock {
            // A new list is built, so callers may change it; the Group objects in it are shared.
            result = ArrayList<Group>()
            result.addAll(mFullGroupsMap.values)
        }
        return result
    }

    fun getFullGroup(groupId: Long?): Group? {
        var result: Group? = null
        if (groupId == null){
            return result
        }
        mRWL.readLock().withLock {
            result = mFullGroupsMap[groupId]
        }
        return result
    }

    fun putFullGroup(group: Group?): Boolean {
        // A null group or id returns false with no change; otherwise the full map and full cache
        // are written, and the simple map in memory only.
        if (group != null && group.id != null){
            mRWL.writeLock().withLock{
                // 保存
                mFullGroupsMap[group.id] = group
                UserObjectCache.put(SAVE_FULL_CATEGORY, group.id.toString(), group)

                mSimpleGroupsMap[group.id] = group
            }
            return true
        }
        return false
    }

    fun removeGroup(groupId: Long?): Group? {
        if (groupId == null){
            return null
        }
        var result: Group?
        mRWL.writeLock().withLock {
            // Only the full map and full cache category change; the removed group is returned, or
            // null if none was held.
            UserObjectCache.remove(SAVE_FULL_CATEGORY, groupId.toString())
            result = mFullGroupsMap.remove(groupId)
        }
        return result
    }
}
