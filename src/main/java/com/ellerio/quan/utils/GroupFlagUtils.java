/*
 * Keeps one-time "show" flags for group hints in AppPrefs as custom booleans. Each flag reads true
 * until a hide method writes false. Four of the five keys are built from the group owner's id, so
 * a hint hidden once is hidden for every group with that owner id. The special-column key is a
 * single global key. The checks that take a Group first require the current user to own the group,
 * and only then read the stored flag.
 */
package com.ellerio.quan.utils;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.CurrentUserUtils;

public class GroupFlagUtils {

    public static boolean shouldShowEditGroupInfo(Group group) {
        if (!CurrentUserUtils.isGroupOwner(group)) {
            return false;
        }

        return AppPrefs.getInstance().getCustomBoolean(editGroupInfoKey(group.getOwner().getId()), true);
    }

    public static boolean shouldShowManageHashtag(Group group) {
        if (!CurrentUserUtils.isGroupOwner(group)) {
            return false;
        }

        return AppPrefs.getInstance().getCustomBoolean(manageHashtagKey(group.getOwner().getId()), true);
    }

    /**
     * Besides ownership, this hint needs a payment group whose policies allow distribution and
     * have not enabled it yet; only then does the stored flag decide.
     */
    public static boolean shouldShowShareAdmire(Group group) {
        if (!CurrentUserUtils.isGroupOwner(group)) {
            return false;
        }

        if (!group.isPaymentGroup()) {
            return false;
        }

        // 如果不允许开启分销, 那么直接不显示它
        Group.Policies policies = group.getPolicies();
        if (!policies.isAllowEnableDistribution()) {
            return false;
        }

        // 如果已经开启了, 则不再显示
        if (policies.isDistributionEnable()) {
            return false;
        }

        return AppPrefs.getInstance().getCustomBoolean(shareAdmireKey(group.getOwner().getId()), true);
    }

    private static String shareAdmireKey(long ownerId) {
        return "SHOW_SHARE_ADMIRE_" + ownerId;
    }

    private static String specialColumnKey = "SHOW_SPECIAL_COLUMN";
    /**
     * Unlike the other owner keys, this one has no underscore before the id, so owner 12 gives
     * SHOW_EDIT_GROUP_INFO12. Changing the format would make stored false values unreachable and
     * show the hint again.
     */
    private static String editGroupInfoKey(long ownerId) {
        return "SHOW_EDIT_GROUP_INFO" + ownerId;
    }

    private static String manageHashtagKey(long ownerId) {
        return "SHOW_MGR_HASHTAG_" + ownerId;
    }

    private static String publishHashtagKey(long ownerId) {
        return "SHOW_PUBLISH_HASHTAG_" + ownerId;
    }

    public static boolean shouldShowSpecialColumn() {
        return AppPrefs.getInstance().getCustomBoolean(specialColumnKey, true);
    }
    /**
     * There is no ownership check here, and the caller passes the owner id directly.
     */
    public static boolean shouldShowPublishHashtag(long ownerId) {
        return AppPrefs.getInstance().getCustomBoolean(publishHashtagKey(ownerId), true);
    }

    public static void hideEditGroupInfo(Group group) {
        AppPrefs.getInstance().setCustomBoolean(editGroupInfoKey(group.getOwner().getId()), false);
    }

    public static void hideManageHashtag(Group group) {
        AppPrefs.getInstance().setCustomBoolean(manageHashtagKey(group.getOwner().getId()), false);
    }

    public static void hidePublishHashtag(long groupOwnerId) {
        AppPrefs.getInstance().setCustomBoolean(publishHashtagKey(groupOwnerId), false);
    }

    public static void hideShareAdmire(Group group) {
        AppPrefs.getInstance().setCustomBoolean(shareAdmireKey(group.getOwner().getId()), false);
    }

    public static void hideSpecialColumn() {
        AppPrefs.getInstance().setCustomBoolean(specialColumnKey, false);
    }
}
