/*
 * Resolves how a member is named, pictured, counted and ranked in the UI. The name methods walk a
 * fallback chain through UserNameCache, SettingManager remarks and the Member's own fields,
 * stopping at the first non-empty value. getMemberRole maps a member's standing in a group to a
 * MemberCategory, fetching the group from SimpleGroupListManager when only its id is given.
 */
package com.ellerio.quan.data.utils;

import app.cache.UserNameCache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.SimpleGroupListManager;

import app.manager.SettingManager;

import app.checkin3.MemberCategory;

public class MemberUtils
{
	public static String getAliasName(@Nullable Long groupId, Member member)
	{
		if (member == null)
			return "";

		String name;

		/* 圈子成员名*/
		name = UserNameCache.getNameOf(member.getId(), groupId);
		// Order: group member name from the cache, then the member's alias, then the friend
		// nickname, then the member's plain name.
		if (!TextUtils.isEmpty(name))
			return name;

		/* 用户昵称*/
		if (name == null) {
			// Reached only when the cache returned null; an empty cached name skips the alias and
			// goes on to the nickname.
			name = member.getAlias();
			if (!TextUtils.isEmpty(name))
				return name;
		}

		/* 好友昵称*/
		name = UserNameCache.getNickname(member.getId());
		if (!TextUtils.isEmpty(name))
			return name;

		/* 用户默认昵称. */
		return member.getName();
	}

	public static String getDisplayAvatar(Member member)
	{
		// A null member or id gives an empty string, as does a member with no cached value and no
		// avatar URL.
		if (member == null || member.getId() == null)
			return "";

		String avatar;

		avatar = UserNameCache.getRemark(member.getId());
		if (!TextUtils.isEmpty(avatar))
			return avatar;

		/* 默认. */
		avatar = member.getAvatarUrl();
		if (!TextUtils.isEmpty(avatar))
			return avatar;

		return "";
	}

	/** 顺序: 显示的备注名 > 圈子成员昵称 > 用户昵称 > 圈子成员默认名 > 用户默认昵称. */
	public static String getDisplayName(@Nullable Long groupId, Member member) {
        if (member == null) {
            return "";
        }

        String name;

        name = SettingManager.getInstance().getRemark(member.getId());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = UserNameCache.getNameOf(member.getId(), groupId);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        if (name == null) {
            name = member.getAlias();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        name = UserNameCache.getNickname(member.getId());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return member.getName();
    }

    public static String getDisplayName(Member member) {
        if (member == null) {
            return "";
        }

        // Uses the member's own group id as the group for the name lookup.
        return getDisplayName(member.getGroupId(), member);
    }

	public static String getMemberCountCursoryDesc(long cnt)
	{
		// Rounds a count down to its first one or two digits and appends '+': 7 stays "7", 45
		// gives "40+", and 1234 gives "1200+". Counts under 10, negatives included, come back as
		// plain digits.
		if (cnt < 10)
			return cnt + "";

		char[] chars = (cnt + "").toCharArray();

		StringBuilder builder = new StringBuilder();
		builder.append(chars[0]);

		int zeroSize = chars.length - 1;
		if (chars.length >= 3) {
			builder.append(chars[1]);
			zeroSize = zeroSize - 1;
		}

		int i = 0;
		while (i < zeroSize) {
			builder.append('0');
			i++;
		}

		builder.append('+');

		return builder.toString();
	}

	public static MemberCategory getMemberRole(long groupId, long memberId)
	{
		Group group = SimpleGroupListManager.getInstance().get(groupId);
		return getMemberRole(group, memberId);
	}

	public static MemberCategory getMemberRole(Group group, long memberId)
	{
		if (group == null)
			return MemberCategory.OTHER_MEMBERS;

		MemberCategory category;
		// Owner is checked before partner and guest, so a member who holds several roles gets the
		// first one that matches.
		if (GroupUtils.isOwner(group, memberId)) {
			category = MemberCategory.OWNER;
		} else if (GroupUtils.isPartner(group, memberId)) {
			category = MemberCategory.PARTNERS;
		} else if (GroupUtils.isGuest(group, memberId)) {
			category = MemberCategory.GUESTS;
		} else {
			category = MemberCategory.OTHER_MEMBERS;
		}

		return category;
	}
}
