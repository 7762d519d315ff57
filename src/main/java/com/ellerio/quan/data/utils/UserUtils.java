/*
 * Resolves what to show for a user by consulting values stored by user id before the User object's
 * own fields, and returns empty strings rather than null when nothing is found.
 */
package com.ellerio.quan.data.utils;

import app.cache.UserNameCache;

import android.text.TextUtils;

import com.ellerio.quan.data.User;

import app.manager.SettingManager;

public class UserUtils {

    /**
     * The cached nickname is tried first, then the remark held by SettingManager; a null or empty
     * value at each step falls through to the next.
     */
    public static String getCacheDisplayName(long userId) {
        String name = UserNameCache.getNickname(userId);
        if (!TextUtils.isEmpty(name))
            return name;

        name = SettingManager.getInstance().getRemark(userId);
        if (!TextUtils.isEmpty(name))
            return name;

        return "";
    }

    /**
     * The user must not be null; user.getName() is used only when both stored sources are empty.
     */
    public static String getDisplayName(User user) {
        String name = getCacheDisplayName(user.getUserId());
        return !TextUtils.isEmpty(name) ? name : user.getName();
    }

    public static String getDisplayAvatarUrl(User user) {
        if (user == null)
            return "";

        return getDisplayAvatarUrl(user.getUserId(), user.getAvatarUrl());
    }

    public static String getDisplayAvatarUrl(Long userId, String userAvatarUrl) {
        if (userId == null)
            return "";

        String remark = UserNameCache.getRemark(userId);
        if (!TextUtils.isEmpty(remark))
            return remark;
        if (!TextUtils.isEmpty(userAvatarUrl))
            return userAvatarUrl;
        return "";
    }
}
