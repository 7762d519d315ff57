/*
 * Rules for groups and their members. Role tests read the group's owner and its admin, partner and
 * guest id lists, and these combine into higher-level permission checks. Paid-group helpers work
 * with a duration string that is either "infinite" or a count followed by "Y". Most methods take
 * the user id as a parameter; the current-user checks in CurrentUserUtils call back into the role
 * tests here. Payment and distribution settings come from group.getPolicies(), and trial and
 * renewal state from group.getUserSpecific().
 */
package com.ellerio.quan.data.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.SafeParser;
import com.ellerio.quan.utils.PriceFormatter;

import java.util.List;

import app.checkin3.ExpiryType;
import app.checkin3.MemberRoleFilter;

public class GroupUtils {
    /**
     * A paid duration is written as "<n>Y", meaning n years, or as INFINITE; getPeriod and
     * getYearDurationString build the first form.
     */
    public static final String YEAR = "Y";
    public static final String INFINITE = "infinite";

    @Deprecated
    public static boolean allowCopy(Long groupId) {
        // A group id that is not in the joined-group list yields null, which allowCopy treats as
        // allowed.
        return allowCopy(SimpleGroupListManager.getInstance().get(groupId));
    }

    public static boolean canGetShareBonus(@Nullable Group group) {
        if (group == null) {
            return false;
        }

        final Group.Distribution distribution = group.getPolicies().getDistribution();
        final Group.Payment payment = group.getPolicies().getPayment();
        // Any trial end time, past or future, rules out the share bonus.
        if (group.getUserSpecific().getTrialEndTime() != null) {
            return false;
        }

        // A bonus needs distribution enabled with a non-zero percentage, and a payment with an
        // amount set.
        if (distribution == null || !distribution.isEnabled() || payment == null || payment.getAmount() == null || distribution.getPercentage() == 0) {
            return false;
        }
        return true;
    }

    public static boolean canPublishTalk(@NonNull Group group, long userId) {
        final MemberRoleFilter publishTopicPrivilege = group.getPrivileges().getCreateTopicPrivilege();
        // ALL lets everyone publish, OWNER lets the owner and partners publish, and ADMINS lets
        // any privileged member publish (owner, partner, admin or guest). Any other filter gives
        // false.
        if (publishTopicPrivilege == MemberRoleFilter.ALL) {
            return true;
        }
        if (publishTopicPrivilege == MemberRoleFilter.OWNER && (isOwner(group, userId) || isPartner(group, userId))) {
            return true;
        }
        if (publishTopicPrivilege == MemberRoleFilter.ADMINS && isPrivilegedMember(group, userId)) {
            return true;
        }
        return false;
    }

    public static Uri getBackgroundUri(Group group) {
        if (group == null) {
            return null;
        }
        // The group's background key is resolved through CoverBackgroundManager.
        return CoverBackgroundManager.getInstance().get(group.getBackground()).getUri();
    }

    public static String getDurationByChineseUnit(String duration) {
        if (duration == null) {
            return null;
        }
        if (INFINITE.equals(duration)) {
            return StringResUtils.getString(R.string.infinite);
        }
        // "02Y" gives "2" followed by the year string. A "Y" value whose count does not parse,
        // such as "xY", falls through and is returned unchanged, as is any other string.
        if (duration.endsWith(YEAR)) {
            try {
                return Long.parseLong(duration.substring(0, duration.length() - 1)) + StringResUtils.getString(R.string.year);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static long getDurationNumber(@NonNull String duration) {
        if (isDurationPayInfinite(duration)) {
            return 0;
        }
        // The last character is dropped as the unit without being checked, so the duration must
        // not be empty. "3Y" gives 3, and a count that does not parse gives 0.
        return SafeParser.parseLongOrDefault(duration.substring(0, duration.length() - 1), 0L);
    }

    public static String getDurationUnitDesc(@NonNull Group.Payment payment) {
        if (isDurationPayInfinite(payment.getDuration())) {
            return StringResUtils.getFormattedString(R.string.group_payment_duration_instruction_permanent, PriceFormatter.formatAmount(payment.getAmount()));
        }
        final long chargeDuration = getDurationNumber(payment.getDuration());
        String durationString = "";
        // The count is shown only when it is greater than 1, so "1Y" formats with an empty count
        // and "3Y" with "3". Durations that are neither year-based nor infinite give "".
        final String chargeDurationString = chargeDuration > 1 ? String.valueOf(chargeDuration) : "";
        if (isDurationYearUnit(payment)) {
            // pay for year.
            durationString = StringResUtils.getFormattedString(R.string.group_payment_duration_instruction_year, PriceFormatter.formatAmount(payment.getAmount()), chargeDurationString);
        }
        return durationString;
    }

    public static String getIdentityString(Group group, Member user) {
        //isolated 是否是仅群内展示用户
        if (user.isIsolated()) {
            // The manager test is made for the signed-in user, not for the member being labelled.
            if (CurrentUserUtils.isGroupManager(group)) {
                return StringResUtils.getString(R.string.commont_org_display_member);
            } else {
                return "";
            }
        }
        final String jobString = getJobIdentityStringById(group, user.getId());

        return jobString;
    }

    public static String getJobIdentityStringById(Group group, Long userId) {
        String result = "";
        if (group == null || userId == null) {
            return result;
        }
        // The owner gets only the owner label. Other users get the partner, guest and admin labels
        // in that order, joined with "、", so a partner who is also an admin gets partner、admin,
        // and a user with no role gets "".
        if (userId.equals(group.getOwner().getId())) {
            return StringResUtils.getString(R.string.group_commont_group_manger_info);
        }
        if (CollectionUtils.containsObject(group.getPartnerIds(), userId)) {
            result = StringResUtils.getString(R.string.organiser_role_partner);
        }

        if (CollectionUtils.containsObject(group.getGuestIds(), userId)) {
            if (!TextUtils.isEmpty(result)) {
                result += "、";
            }
            result += StringResUtils.getString(R.string.group_commont_guest_info);
        }

        if (CollectionUtils.containsObject(group.getAdminIds(), userId)) {
            if (!TextUtils.isEmpty(result)) {
                result += "、";
            }

            result += StringResUtils.getString(R.string.group_commont_admin_info);
        }

        return result;
    }

    /**
     * Grades: owner 5, admin 3, partner or guest 2, common member 1.
     */
    public static int getMemberGrade(@NonNull Group group, long userId) {
        // The tests run from the highest grade down, so a user in several lists gets the highest
        // grade; an admin who is also a guest gets 3.
        if (group.getOwner().getId() == userId) {
            return 5;
        }
        if (CollectionUtils.containsObject(group.getAdminIds(), userId)) {
            return 3;
        }
        if (CollectionUtils.containsObject(group.getPartnerIds(), userId)) {
            return 2;
        }

        if (CollectionUtils.containsObject(group.getGuestIds(), userId)) {
            return 2;
        }

        return 1;
    }

    public static String getOwnerName(Group group) {
        if (group == null || group.getOwner() == null) {
            return null;
        }
        return group.getOwner().getName();
    }

    public static long getPaymentGroupOverdueTime(@NonNull Group group) {
        final Group.Payment payment = group.getPolicies().getPayment();
        if (!group.isPaymentGroup() || payment == null) {
            // Long.MAX_VALUE - 1 serves as a far-future overdue time. It is returned for
            // non-payment groups, PERIOD mode, infinite durations and a missing end time;
            // otherwise the payment end time is returned.
            return Long.MAX_VALUE - 1;
        }
        if (payment.getMode() == ExpiryType.PERIOD) {
            return Long.MAX_VALUE - 1;
        }
        if (isDurationPayInfinite(payment.getDuration())) {
            return Long.MAX_VALUE - 1;
        }
        final Long endTime = payment.getEndTime();
        return endTime == null ? Long.MAX_VALUE - 1 : endTime.longValue();
    }

    public static String getShareBonusYuan(@NonNull Group group) {
        if (!canGetShareBonus(group)) {
            return "0";
        }
        final Group.Distribution distribution = group.getPolicies().getDistribution();
        // The amount is scaled by the distribution percentage and then by the commission
        // percentage, and the result is truncated: 10000 at 50% and 80% gives 5000 and then 4000.
        double bonusCent = (double) group.getPolicies().getPayment().getAmount() * distribution.getPercentage() / 100.0;
        bonusCent = bonusCent * distribution.getCommissionPercentage() / 100.0;
        return PriceFormatter.formatMoneyWithSpace((long) bonusCent, false);
    }

    public static boolean hasManagerOrPartnerGroup(List<Group> groups, long userId) {
        if (groups == null) {
            return false;
        }

        for (Group group : groups) {
            if (isManagerOrPartner(group, userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other role tests, this one takes a boxed id and returns false for a null id.
     */
    public static boolean isAdmin(Group group, Long userId) {
        if (group == null || userId == null) {
            return false;
        }
        final List<Long> adminIds = group.getAdminIds();
        if (adminIds == null) {
            return false;
        }
        return CollectionUtils.containsObject(adminIds, userId);
    }

    public static boolean isDistributionEnable(Group group) {
        if (!isValidPaymentGroup(group)) {
            return false;
        }

        final Group.Distribution distribution = group.getPolicies().getDistribution();
        if (distribution == null || !distribution.isEnabled()) {
            return false;
        }
        return true;
    }

    public static boolean isDurationPayInfinite(String duration) {
        return INFINITE.equals(duration);
    }

    public static boolean isDurationPayInfinite(@NonNull Group.Payment payment) {
        return isDurationPayInfinite(payment.getDuration());
    }

    /**
     * The duration string for the given number of years, e.g. 1 gives "1Y".
     */
    public static String getPeriod(long years) {
        return years + YEAR;
    }

    public static boolean isDurationYearUnit(String duration) {
        return duration != null && duration.endsWith(YEAR);
    }

    public static boolean isDurationYearUnit(@NonNull Group.Payment payment) {
        return isDurationYearUnit(payment.getDuration());
    }

    public static boolean isGroupTrailEnd(Group group) {
        if (group == null) {
            return false;
        }
        if (group.isSquare()) {
            return false;
        }
        if (group.getUserSpecific().getTrialEndTime() == null) {
            return false;
        }
        // True only once DateUtils2.now() is past a set trial end time.
        if (DateUtils2.now() > group.getUserSpecific().getTrialEndTime()) {
            return true;
        }
        return false;
    }

    public static boolean isGuest(Group group, long userId) {
        if (group == null) {
            return false;
        }
        final List<Long> guestIds = group.getGuestIds();
        if (guestIds == null) {
            return false;
        }
        if (CollectionUtils.containsObject(guestIds, userId)) {
            return true;
        }
        return false;
    }

    public static boolean isPartner(@NonNull Group group, long userId) {
        final List<Long> partnerIds = group.getPartnerIds();
        if (partnerIds == null) {
            return false;
        }
        return CollectionUtils.containsObject(partnerIds, userId);
    }

    public static boolean isPrivilegedMember(@NonNull Group group, long userId) {
        if (isOwner(group, userId)) {
            return true;
        }
        if (isPartner(group, userId)) {
            return true;
        }
        if (isAdmin(group, userId)) {
            return true;
        }
        if (isGuest(group, userId)) {
            return true;
        }
        return false;
    }

    public static boolean isRecommendUser(List<Group> groups, long userId) {
        if (groups == null) {
            return false;
        }

        boolean isManager = false;
        for (Group group : groups) {
            // Only ownership is tested here, even though the flag is named isManager.
            if (isOwner(group, userId)) {
                isManager = true;
                break;
            }
        }
        if (!isManager) {
            return true;
        }

        // A user who owns none of the groups is always recommended. An owner is recommended only
        // while the whole list has fewer than 10 groups, so an owner of 1 group out of 12 gets
        // false.
        if (groups.size() < 10) {
            return true;
        }
        return false;
    }

    @Deprecated
    public static boolean needsRenew(Long groupId) {
        return needsRenew(SimpleGroupListManager.getInstance().get(groupId));
    }

    public static boolean isValidPaymentGroup(@NonNull Group group) {
        return group.isPaymentGroup() && group.getPolicies().getPayment() != null;
    }

    public static boolean allowCopy(Group group) {
        if (group == null) {
            return true;
        }

        // Managers (owner or admin) and partners can always copy; everyone else follows the
        // group's allow-copy policy.
        if (!CurrentUserUtils.isGroupManager(group) && !CurrentUserUtils.isGroupPartner(group)) {
            return group.getPolicies().isAllowCopy();
        }
        return true;
    }

    public static boolean needsRenew(Group group) {
        return group != null ? group.getUserSpecific().isMembershipNeedRenew() : false;
    }

    public static String getYearDurationString(int duration) {
        return duration + YEAR;
    }

    /**
     * Answerers are the owner, partners and guests; an admin counts only when also one of these.
     */
    public static boolean isAnswerers(@NonNull Group group, long userId) {
        if (isOwner(group, userId)) {
            return true;
        }
        if (isPartner(group, userId)) {
            return true;
        }

        if (isGuest(group, userId)) {
            return true;
        }
        return false;
    }

    public static boolean isDeadlineMode(@NonNull Group.Payment payment) {
        return ExpiryType.DEADLINE == payment.getMode();
    }

    public static boolean isInfiniteDuration(String duration) {
        return INFINITE.equals(duration);
    }

    public static boolean isManager(Group group, long userId) {
        if (group == null) {
            return false;
        }

        // Manager means owner or admin, and CurrentUserUtils.isGroupManager relies on this
        // definition.
        return isOwner(group, userId) || isAdmin(group, userId);
    }

    public static boolean isManagerOrPartner(Group group, long userId) {
        if (group == null) {
            return false;
        }

        return isOwner(group, userId) || isAdmin(group, userId) || isPartner(group, userId);
    }

    public static boolean isOwner(Group group, long userId) {
        if (group == null) {
            return false;
        }
        // The owner's id is compared by value with the given long.
        if (group.getOwner().getId() == userId) {
            return true;
        }
        return false;
    }

    public static boolean isPeroidMode(@NonNull Group.Payment payment) {
        return ExpiryType.PERIOD == payment.getMode();
    }
}
