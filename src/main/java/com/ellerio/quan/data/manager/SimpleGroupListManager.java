/*
 * Holds the in-memory group list in an eagerly created singleton: an ordered id-to-group map, plus
 * expired groups and two sorted id lists kept as given. Map methods are synchronized on the
 * instance, but the expired and sorted-list accessors are not. get prefers FullGroupManager's full
 * version of a group, but only while the group is also present here. getSquareGroupId tries three
 * sources in turn: a square group in the map, the feedback group id from settings, then a fixed id
 * chosen by server type.
 */
package com.ellerio.quan.data.manager;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.utils.GlobalPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import collection.IndexedMap;

import app.manager.SettingManager;

public class SimpleGroupListManager {

    private static final SimpleGroupListManager sInstance = new SimpleGroupListManager();
    private final IndexedMap<Long, Group> mGroups = new IndexedMap<>();
    private final List<GroupListRequest.ExpiredGroup> expiredGroups = new ArrayList<>();
    private List<Long> sortedGroupIds = new ArrayList<>();
    private List<Long> sortedStickyGroupIds = new ArrayList<>();

    private SimpleGroupListManager() {
    }

    public static SimpleGroupListManager getInstance() {
        return sInstance;
    }

    public synchronized boolean contain(Long id) {
        return mGroups.containsKey(id);
    }

    public synchronized int getCount() {
        return mGroups.size();
    }

    /**
     * A null id gives null. If FullGroupManager has a full group, it is returned only when this
     * map also holds the id; otherwise the map's own entry is returned, which may be null.
     */
    public synchronized Group get(Long id) {
        if (id == null)
            return null;
        Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(id);
        if (null != fullGroup)
            return mGroups.get(id) != null ? fullGroup : null;
        else
            return mGroups.get(id);
    }

    /**
     * Returns a copy that callers may change; an empty map instead yields the shared immutable
     * empty list, which rejects changes.
     */
    public synchronized List<Group> getAll() {
        if (mGroups.size() == 0)
            return Collections.emptyList();
        List<Group> groups = new ArrayList<>();
        groups.addAll(mGroups.valueList());
        return groups;
    }

    public synchronized Long getSquareGroupId() {
        for (Group group : mGroups.valueList()) {
            if (group.isSquare())
                return group.getId();
        }
        // The settings id is used only when it is positive; zero or a negative value falls through
        // to the fixed ids below.
        long formalSquare = SettingManager.getInstance().getSettings().guidance_support.feedback_group_id;
        if (formalSquare > 0)
            return formalSquare;

        // The fixed fallback id differs between the formal server and any other server.
        if (GlobalPrefs.INSTANCE.isFormalServer())
            return 482784271L;
        else
            return 758548854L;
    }

    public synchronized boolean put(Group group) {
        if (group == null)
            return false;
        // The insert index is the id's current position if it is present, else 0, so a new group
        // goes to the front.
        int index = mGroups.indexOfKey(group.getId());
        if (index < 0)
            index = 0;
        mGroups.insert(index, group.getId(), group);
        return true;
    }

    public synchronized boolean remove(Long groupId) {
        Group group = mGroups.remove(groupId);
        return group != null;
    }

    /**
     * Clears the map and then inserts in list order, so map order matches the input. A null list
     * returns false and leaves the map untouched.
     */
    public synchronized boolean set(List<Group> groups) {
        if (groups == null)
            return false;
        mGroups.clear();
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);
            mGroups.insert(i, group.getId(), group);
        }
        return true;
    }

    /**
     * Copies the given items into the internal list; null only empties it.
     */
    public void setExpiredGroups(List<GroupListRequest.ExpiredGroup> expiredGroups) {
        this.expiredGroups.clear();
        if (null != expiredGroups) {
            this.expiredGroups.addAll(expiredGroups);
        }
    }

    /**
     * Returns the internal list itself, so a later setExpiredGroups call changes what callers
     * already hold.
     */
    public List<GroupListRequest.ExpiredGroup> getExpiredGroups() {
        return expiredGroups;
    }

    public List<Long> getSortedGroupIds() {
        return sortedGroupIds;
    }

    public List<Long> getSortedStickyGroupIds() {
        return sortedStickyGroupIds;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setSortedGroupIds(List<Long> sortedGroupIds) {
        this.sortedGroupIds = sortedGroupIds;
    }

    public void setSortedStickyGroupIds(List<Long> sortedStickyGroupIds) {
        this.sortedStickyGroupIds = sortedStickyGroupIds;
    }
}
