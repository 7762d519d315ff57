/*
 * Maps chat peers to a discussion group id and name for the signed-in user. The mappings live in a
 * list mirrored to a JSON file named with the user id. Every public method and loadGroupOwners
 * call ThreadUtils.checkMainThread. Public calls reload the list when the session user id has
 * changed. Loading posts an ItemRef event on the default EventBus with the de-duplicated peers
 * found. Each new mapping posts an ItemRef event with its peer. putGroupOwner drops every earlier
 * mapping for the peer before adding the new one and rewriting the file.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ThreadUtils;

import app.file2.IoUtils;
import app.message.ItemRef;
import json.JsonUtils;
import com.alibaba.fastjson.annotation.JSONField;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 会话和讨论圈id的映射表
 */
public class GroupOwnerManager {

    /**
     * Collapses the peers into a set, so a peer listed twice is reported once. Empty or null input
     * gives Collections.emptySet, which is immutable.
     */
    private static Set<String> getPeerSet(List<GroupOwner> groupOwners) {
        if (CollectionUtils.isEmptyOrNull(groupOwners)) {
            return Collections.emptySet();
        }
        Set<String> peerSet = new HashSet<>();
        for (GroupOwner groupOwner : groupOwners) {
            peerSet.add(groupOwner.peer);
        }
        return peerSet;
    }

    /**
     * Not keyed by peer, so lookups scan it linearly, and the loops below skip null elements.
     */
    private static final List<GroupOwner> groupOwners = new ArrayList<>();

    /**
     * The user whose mappings are currently held in groupOwners.
     */
    private static long loadedUserId;

    /**
     * loadGroupOwners also records the new user id, so the reload happens once per switch.
     */
    private static void ensureCurrentUser() {
        if (Session.INSTANCE.getUserId() != loadedUserId) {
            loadGroupOwners();
        }
    }

    public static GroupOwner findGroupOwner(String peer) {
        ThreadUtils.checkMainThread();
        ensureCurrentUser();
        for (GroupOwner groupOwner : groupOwners) {
            // peer must be non-null because equals is called on it; the first mapping with that
            // peer is returned, or null if there is none.
            if (groupOwner != null && peer.equals(groupOwner.peer)) {
                return groupOwner;
            }
        }
        return null;
    }

    private static File getGroupOwnerFile(Context context) {
        long userId = Session.INSTANCE.getUserId();// 不同用户本地数据分开
        // For example, user 42 maps to "conversation_to_group_id42".
        String name = "conversation_to_group_id" + userId;
        return new File(context.getFilesDir(), name);
    }

    static {
        loadGroupOwners();
    }

    private static void loadGroupOwners() {
        ThreadUtils.checkMainThread();
        // Cleared and the user id recorded before reading, so a missing or broken file leaves an
        // empty list for this user that is not reloaded on every call.
        groupOwners.clear();
        loadedUserId = Session.INSTANCE.getUserId();
        try {
            File file = getGroupOwnerFile(App.getAppContext());
            String json = IoUtils.readString(file);
            if (!TextUtils.isEmpty(json)) {
                List<GroupOwner> groupOwnerList = JsonUtils.parseList(json, GroupOwner.class);
                if (groupOwnerList != null) {
                    groupOwners.addAll(groupOwnerList);
                    if (groupOwners.size() > 0) {
                        // Posts a copy of the de-duplicated peers only when entries were loaded; a
                        // missing or empty file posts nothing.
                        EventBus.getDefault().post(new ItemRef(new ArrayList<>(getPeerSet(groupOwners))));
                    }
                }
            }
        } catch (Exception e) {
            // Read or parse failures are only printed, and the list keeps whatever had been added
            // before the exception.
            e.printStackTrace();
        }
    }

    public static void putGroupOwner(GroupOwner groupOwner) {
        ThreadUtils.checkMainThread();
        ensureCurrentUser();
        // Silently ignores null, a mapping without a peer, or a group id of 0 or less; for
        // example, groupId -1 is dropped.
        if (groupOwner == null || TextUtils.isEmpty(groupOwner.peer) || groupOwner.groupId <= 0) {
            return;
        }
        // An identical mapping (same peer, id and name) causes no write and no event. A changed id
        // or name for the same peer falls through and replaces the old mapping.
        if (groupOwners.contains(groupOwner)) {
            return;
        }
        // Passes false because saveGroupOwners runs once after the add.
        removeGroupOwners(groupOwner.peer, false);
        groupOwners.add(groupOwner);
        saveGroupOwners();
        // The event names only this peer, unlike the load event, which carries all peers.
        EventBus.getDefault().post(new ItemRef(groupOwner.peer));
    }

    public static void putGroupOwner(String peer, long groupId, String groupName) {
        ThreadUtils.checkMainThread();
        // Builds the mapping and delegates, so the same validation and de-duplication apply.
        putGroupOwner(new GroupOwner(peer, groupId, groupName));
    }

    private static void removeGroupOwners(String peer, boolean needNotify) {
        if (TextUtils.isEmpty(peer)) {
            return;
        }
        // Uses an explicit iterator so elements can be removed while looping without
        // ConcurrentModificationException; every match is removed, not just the first.
        for (Iterator<GroupOwner> iterator = groupOwners.iterator(); iterator.hasNext(); ) {
            GroupOwner groupOwner = iterator.next();
            if (groupOwner == null) {
                continue;
            }
            if (peer.equals(groupOwner.peer)) {
                iterator.remove();
            }
        }
        if (needNotify) {
            saveGroupOwners();
        }
    }

    /**
     * Serialises the whole list, so each change rewrites the full file.
     */
    private static void saveGroupOwners() {
        String groupOwnersJson = JsonUtils.toJson(groupOwners);
        File file = getGroupOwnerFile(App.getAppContext());
        IoUtils.writeString(file, groupOwnersJson);
    }

    /**
     * 消息到讨论圈的映射
     */
    public static class GroupOwner {
        /**
         * The string that findGroupOwner and removeGroupOwners match against.
         */
        @JSONField(name = "peer")
        public String peer;
        /**
         * 讨论圈的id
         */
        @JSONField(name = "group_id")
        public long groupId;
        /**
         * 讨论圈的名字
         */
        @JSONField(name = "group_name")
        public String groupName;

        public GroupOwner() {
        }

        public GroupOwner(String peer, long groupId, String groupName) {
            this.peer = peer;
            this.groupId = groupId;
            this.groupName = groupName;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            GroupOwner that = (GroupOwner) object;

            // All three fields are compared, which lets putGroupOwner tell an unchanged mapping
            // from one with a new group id or name.
            if (groupId != that.groupId) {
                return false;
            }
            if (peer != null ? !peer.equals(that.peer) : that.peer != null) {
                return false;
            }
            return groupName != null ? groupName.equals(that.groupName) : that.groupName == null;
        }

        @Override
        public int hashCode() {
            int result = peer != null ? peer.hashCode() : 0;
            // Folds the 64-bit id into an int by XOR-ing its high and low 32 bits, matching
            // equals's use of groupId.
            result = 31 * result + (int) (groupId ^ (groupId >>> 32));
            result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "MessageGroupOwner{" +
                    "mPeer='" + peer + '\'' +
                    ", mGroupId=" + groupId +
                    ", mGroupName='" + groupName + '\'' +
                    '}';
        }
    }
}
