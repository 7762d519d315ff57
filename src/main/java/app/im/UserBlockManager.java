/*
 * Tracks blocked user IDs in a static in-memory set, mirrors it to a per-account JSON file and
 * reconciles it with the IM SDK's server blacklist. load must run first: it refills the set from
 * the file and then requests the server list. Every change, local or from the server, is written
 * back to the file and announced by posting an ItemRef on the default EventBus. That ItemRef holds
 * either one user ID or the full list.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.AppLogger;
import com.ellerio.quan.utils.CollectionUtils;

import app.file2.IoUtils;
import app.message.ItemRef;
import org.greenrobot.eventbus.EventBus;
import json.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserBlockManager {

    private static final Set<String> blockedUserIds = new HashSet<>();

    static void retryFetchBlockList(int retriesLeft) {
        fetchBlockList(retriesLeft);
    }

    /**
     * 加载屏蔽用户列表
     */
    public static void load() {
        // Clearing first keeps IDs from an earlier load out of the set.
        blockedUserIds.clear();
        try {
            File file = getBlockFile(App.getAppContext());
            String content = IoUtils.readString(file);
            if (!TextUtils.isEmpty(content)) {
                List<String> list = JsonUtils.parseList(content, String.class);
                if (list != null) {
                    blockedUserIds.addAll(list);
                    ItemRef itemRef = new ItemRef(new ArrayList<>(blockedUserIds));
                    EventBus.getDefault().post(itemRef);
                }
            }
        } catch (Exception e) {
            // A read or parse failure is only printed, and the server fetch below still runs.
            e.printStackTrace();
        }
        // Two retries allow up to three server requests in total.
        fetchBlockList(2);
    }

    /**
     * 解除屏蔽用户
     */
    public static void unblock(String userId) {
        // Saving and posting happen only when the ID was actually in the set.
        if (blockedUserIds.remove(userId)) {
            saveBlockList();
            ItemRef itemRef = new ItemRef(userId);
            EventBus.getDefault().post(itemRef);
        }
    }

    /**
     * 保存屏蔽用户列表
     */
    private static void saveBlockList() {
        String content = JsonUtils.toJson(blockedUserIds);
        File file = getBlockFile(App.getAppContext());
        IoUtils.writeString(file, content);
    }

    private static File getBlockFile(Context context) {
        // The session user ID is appended to the name, so each logged-in account has its own file.
        String fileName = "blocks_user_identifiers" + Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * 检查指定的用户是否被屏蔽了
     */
    public static boolean isBlocked(String userId) {
        return blockedUserIds.contains(userId);
    }

    /**
     * 屏蔽用户
     */
    public static void block(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (blockedUserIds.add(userId)) {
                saveBlockList();
                ItemRef itemRef = new ItemRef(userId);
                EventBus.getDefault().post(itemRef);
            }
        }
    }

    /**
     * Returns the live set, not a copy; the fetch callback clears and refills it through this
     * method.
     */
    static Set getBlockedIds() {
        return blockedUserIds;
    }

    static void persistBlockList() {
        saveBlockList();
    }

    private static void fetchBlockList(final int count) {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                List<String> ids = new ArrayList<>();
                for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                    String userId = info.getUserID();
                    if (!TextUtils.isEmpty(userId)) {
                        ids.add(userId);
                    }
                }
                AppLogger.info("ShieldManager", "Get blocks users success, size: " + CollectionUtils.sizeOf(ids));
                // 本次获取的屏蔽列表是否与本地的相同
                boolean same = false;
                // Same size and no server ID missing locally counts as unchanged. For example,
                // local {a, b} and server [a, c] have the same size, but removing the local IDs
                // leaves {c}, so the set is replaced.
                if (getBlockedIds().size() == CollectionUtils.sizeOf(ids)) {
                    Set<String> set = new HashSet<>();
                    set.addAll(ids);
                    set.removeAll(getBlockedIds());
                    if (set.size() == 0) {
                        same = true;
                    }
                }
                // 不相同才进行处理
                if (!same) {
                    // The server list wins: local IDs are discarded, the file is rewritten and the
                    // full list is posted.
                    getBlockedIds().clear();
                    getBlockedIds().addAll(ids);
                    persistBlockList();

                    ItemRef itemRef = new ItemRef(ids);
                    EventBus.getDefault().post(itemRef);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.warn("ShieldManager", "Get blocks users failed: " + ImErrorCode.getErrorDesc(code, desc));
                // count holds the remaining retries. Each failure retries with one fewer until it
                // reaches zero.
                if (count > 0) {
                    int newCount = count - 1;
                    retryFetchBlockList(newCount);
                }
            }
        });
    }

}
