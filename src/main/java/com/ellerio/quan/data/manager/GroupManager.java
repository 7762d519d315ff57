/*
 * Holds one process-wide, ordered, id-keyed cache of groups, and every public method synchronizes
 * on the shared instance. set replaces the whole cache in list order, while put and remove change
 * single entries. get prefers the full group from FullGroupManager and falls back to this cache
 * only when that returns null, so it can return a group that contain reports as absent.
 */
package com.ellerio.quan.data.manager;

import com.ellerio.quan.data.Group;

import app.manager.SettingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import collection.IndexedMap;

import api.ApiConfig;

public class GroupManager {

    /**
     * Created eagerly, and the private constructor makes it the only instance.
     */
    private static final GroupManager sInstance = new GroupManager();

    private final IndexedMap<Long, Group> mGroups = new IndexedMap<>();

    private GroupManager() {
    }

    public static GroupManager getInstance() {
        return sInstance;
    }

    public synchronized boolean contain(Long groupId) {
        return mGroups.containsKey(groupId);
    }

    public synchronized Group get(Long groupId) {
        if (groupId == null) {
            return null;
        }

        Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(groupId);
        if (fullGroup != null) {
            return fullGroup;
        }
        return mGroups.get(groupId);
    }

    /**
     * Returns a fresh list that the caller may change without touching the cache, except in the
     * empty case, where the Collections.emptyList result is immutable.
     */
    public synchronized List<Group> getAll() {
        if (mGroups.size() == 0) {
            return Collections.emptyList();
        }
        List<Group> result = new ArrayList<>();
        result.addAll(mGroups.valueList());
        return result;
    }

    public synchronized int getCount() {
        return mGroups.size();
    }

    /**
     * Scans the cached groups in order and returns the id of the first square group. Otherwise it
     * uses the configured feedback group id, and if that is zero or negative, a fixed id chosen by
     * whether ApiConfig reports the formal server.
     */
    public synchronized Long getSquareGroupId() {
        for (Group group : mGroups.valueList()) {
            if (group.isSquare()) {
                return group.getId();
            }
        }
        // No square group loaded: fall back to the configured feedback group
        long squareGroupId = SettingManager.getInstance().getSettings().guidance_support.feedback_group_id;
        if (squareGroupId <= 0) {
            if (!ApiConfig.INSTANCE.isFormalServer()) {
                squareGroupId = 758548854L;
            } else {
                squareGroupId = 482784271L;
            }
        }
        return squareGroupId;
    }

    public synchronized boolean put(Group group) {
        if (group == null) {
            return false;
        }
        // An id that is already cached is inserted at its current index, and a new id is inserted
        // at the front, index 0.
        int index = mGroups.indexOfKey(group.getId());
        if (index < 0) {
            index = 0;
        }
        mGroups.insert(index, group.getId(), group);
        return true;
    }

    public synchronized boolean remove(Long groupId) {
        return mGroups.remove(groupId) != null;
    }

    public synchronized boolean set(List<Group> groupList) {
        if (groupList == null) {
            return false;
        }
        mGroups.clear();
        for (int i = 0; i < groupList.size(); i++) {
            Group group = groupList.get(i);
            mGroups.insert(i, group.getId(), group);
        }
        return true;
    }
}
