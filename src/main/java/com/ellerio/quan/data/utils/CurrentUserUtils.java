/*
 * Answers questions about the signed-in user by reading the user, user id and linked accounts from
 * Session.INSTANCE. It combines these with role tests delegated to GroupUtils and with the
 * joined-group list held by SimpleGroupListManager. The checks build on each other:
 * isGroupPrivilege and isPrivilegeUserButNotOwner OR the single-role tests together, and the share
 * and member-view checks add group flags on top of them.
 */
package com.ellerio.quan.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;

import java.util.List;
import java.util.Objects;

public class CurrentUserUtils {
    /**
     * The session user is dereferenced without a check, so a user must be signed in before this is
     * called.
     */
    public static Member currentUserToMember() {
        final User user = Session.INSTANCE.getUser();
        return new Member.Builder()
                .setId(user.getUserId())
                .setName(user.getName())
                .setAvatarUrl(user.getAvatarUrl())
                .build();
    }

    /**
     * Counts the joined groups that the current user owns, leaving out square groups.
     */
    public static long getOwnGroupCount() {
        int ownGroupCount = 0;
        final List<Group> groups = SimpleGroupListManager.getInstance().getAll();
        for (Group group : groups) {
            if (group.isSquare()) {
                continue;
            }
            if (isGroupOwner(group)) {
                ownGroupCount++;
            }
        }
        return ownGroupCount;
    }

    /**
     * A locked group can never be shared. Otherwise any low-risk group can be shared, and a
     * high-risk one only by its owner.
     */
    public static boolean isAllowShareGroup(@NonNull Group group) {
        if (group.isLocked()) {
            return false;
        }
        if (!group.isHighRisk() || isGroupOwner(group)) {
            return true;
        }
        return false;
    }

    /**
     * Square groups never show their members. In other groups, managers, guests and partners can
     * always see them, and everyone else only when the group makes members visible to all.
     */
    public static boolean isAllowViewGroupMember(@NonNull Group group) {
        if (group.isSquare()) {
            return false;
        }
        if (isGroupPrivilege(group)) {
            return true;
        }
        if (group.allowMembersVisibleToAll()) {
            return true;
        }
        return false;
    }

    public static boolean isCommentOwner(Comment comment) {
        if (comment == null) {
            return false;
        }
        final long currentUserId = Session.INSTANCE.getUserId();
        return comment.getOwner().getId().equals(currentUserId);
    }

    public static boolean isGroupAdmin(@NonNull Group group) {
        return GroupUtils.isAdmin(group, Session.INSTANCE.getUserId());
    }

    public static boolean isGroupGuests(@NonNull Group group) {
        return GroupUtils.isGuest(group, Session.INSTANCE.getUserId());
    }

    public static boolean isGroupManager(@NonNull Group group) {
        return GroupUtils.isManager(group, Session.INSTANCE.getUserId());
    }

    public static boolean isGroupOwner(Group group) {
        if (group == null) {
            return false;
        }
        return GroupUtils.isOwner(group, Session.INSTANCE.getUserId());
    }

    public static boolean isGroupPartner(@NonNull Group group) {
        return GroupUtils.isPartner(group, Session.INSTANCE.getUserId());
    }

    /**
     * Manager means owner or admin, as defined by GroupUtils.isManager, so the owner counts as
     * privileged here.
     */
    public static boolean isGroupPrivilege(@NonNull Group group) {
        return isGroupManager(group) || isGroupGuests(group) || isGroupPartner(group);
    }

    /**
     * Uses the admin test where isGroupPrivilege uses the manager test, so an owner who is not
     * also an admin, guest or partner gets false.
     */
    public static boolean isPrivilegeUserButNotOwner(Group group) {
        return isGroupAdmin(group) || isGroupGuests(group) || isGroupPartner(group);
    }

    /**
     * Binding WeChat is asked for only when the account has a mailbox set and no WeChat account is
     * linked yet.
     */
    public static boolean needBindWeChat() {
        final Accounts accounts = Session.INSTANCE.getAccounts();
        if (TextUtils.isEmpty(accounts.getMailbox())) {
            return false;
        }
        if (accounts.getWechat() != null) {
            return false;
        }
        return true;
    }

    public static boolean equalsId(Long id) {
        return Objects.equals(Session.INSTANCE.getUserId(), id);
    }

    /**
     * Joined means the group id is present in the local group list manager; a null id is never
     * joined.
     */
    public static boolean joinedGroup(Long groupId) {
        if (groupId == null) {
            return false;
        }
        return SimpleGroupListManager.getInstance().get(groupId) != null;
    }
}
