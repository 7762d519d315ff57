/*
 * Holds the current user's nickname and remark, and a map from other user ids to names, in memory
 * only. Each getter and setter first checks userId with CurrentUserUtils.equalsId. For any other
 * id, a getter returns null and a setter does nothing.
 */
package app.cache;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.utils.CurrentUserUtils;

/**
 * 用户昵称、备注、名字缓存。当前用户的设置。
 */
public class UserNameCache {
    private static String nickname;
    private static String remark;
    /**
     * Created on the first putName and null until then.
     */
    private static LongSparseArray<String> nameMap;

    @Nullable
    public static String getNameOf(long userId, Long anotherId) {
        if (!CurrentUserUtils.equalsId(userId)) {
            return null;
        }
        // A null anotherId gives null, because the map is keyed by primitive long.
        if (anotherId == null) {
            return null;
        }

        // An absent or empty map gives null without a lookup.
        if (nameMap == null || nameMap.size() == 0) {
            return null;
        }
        return nameMap.get(anotherId);
    }


    @Nullable
    public static String getRemark(long userId) {
        if (!CurrentUserUtils.equalsId(userId)) {
            return null;
        }

        return remark;
    }

    @Nullable
    public static String getNickname(long userId) {
        if (!CurrentUserUtils.equalsId(userId)) {
            return null;
        }

        return nickname;
    }

    public static void putName(long userId, long anotherId, @Nullable String name) {
        if (!CurrentUserUtils.equalsId(userId)) {
            return;
        }

        if (nameMap == null) {
            nameMap = new LongSparseArray<>();
        }
        // A null name is stored as "", so getNameOf returns "" for a known id with no name and
        // null for an unknown id.
        if (name == null) {
            name = "";
        }

        nameMap.put(anotherId, name);
    }

    public static void setRemark(long userId, @Nullable String remark) {
        if (CurrentUserUtils.equalsId(userId)) {
            UserNameCache.remark = remark;
        }
    }

    public static void setNickname(long userId, @Nullable String nickname) {
        if (CurrentUserUtils.equalsId(userId)) {
            UserNameCache.nickname = nickname;
        }
    }

}
