/*
 * Builds DataStore preference keys for one group by putting the group id into the key name, so
 * each group's flags and times are stored apart. Boolean keys use a group_<id>_ prefix, while the
 * long time keys end in _<id>. Two keys also carry today's date, which makes their flags start
 * over each day.
 */
package com.ellerio.quan.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import org.joda.time.DateTime

object GroupPreferenceKeys {

    fun lastMonthDigestsCountKey(groupId: Long): Preferences.Key<Int> {
        return intPreferencesKey("group_${groupId}_last_month_digests_count")
    }

    fun manualCloseRenewCardKey(groupId: Long): Preferences.Key<Boolean> {
        return booleanPreferencesKey("group_${groupId}_manual_close_renew_card")
    }

    fun showedReqUpdateTodayKey(groupId: Long): Preferences.Key<Boolean> {
        // The date in the default time zone, as yyyyMMdd, is part of the name, so group 7 gets
        // group_7_showed_req_update_todayYYYYMMDD. A new day gives a new, unset key, and entries
        // from earlier days stay in the store.
        val today = DateTime.now().toString("yyyyMMdd")
        return booleanPreferencesKey("group_${groupId}_showed_req_update_today${today}")
    }

    /**
     * Has the same daily rollover as the key above; both use the same date format.
     */
    fun showedShareAnimTodayKey(groupId: Long): Preferences.Key<Boolean> {
        val today = DateTime.now().toString("yyyyMMdd")
        return booleanPreferencesKey("group_${groupId}_showed_share_anim_today${today}")
    }

    /**
     * 最后一次显示点击次数的时间。
     */
    fun lastClickCountTimeKey(groupId: Long): Preferences.Key<Long> {
        // The stored name, not the method name, finds the data; changing a string leaves values
        // saved under the old name unreadable.
        return longPreferencesKey("lastClickCountTimeKey_$groupId")
    }

    /**
     * 最后一次点击Menu的时间。
     */
    fun lastClickMenuTimeKey(groupId: Long): Preferences.Key<Long> {
        // Begins with a capital L, unlike the keys around it; it must stay exact to reach existing
        // values.
        return longPreferencesKey("LastClickMenuTimeKey_$groupId")
    }

    /**
     * 最后一次显示新人必读的时间。
     */
    fun lastShowNewbieReadTimeKey(groupId: Long): Preferences.Key<Long> {
        return longPreferencesKey("lastShowNewbieReadTimeKey_$groupId")
    }

    /**
     * 最后一次点击推荐的时间。
     */
    fun lastClickRecommendTimeKey(groupId: Long): Preferences.Key<Long> {
        return longPreferencesKey("lastClickRecommendTimeKey_$groupId")
    }

    /**
     * 最后一次点击Renew Tip的时间。
     */
    fun lastClickRenewTipKey(groupId: Long): Preferences.Key<Long> {
        return longPreferencesKey("lastClickRenewTipKey_$groupId")
    }

    /**
     * 最后一次离开专栏的时间。
     */
    fun lastLeaveColumnTopicsActivityTimeKey(groupId: Long): Preferences.Key<Long> {
        // The stored name lacks the Key suffix that the other time keys have.
        return longPreferencesKey("lastLeaveColumnTopicsActivityTime_$groupId")
    }

    /**
     * 最后一次显示Menu的时间。
     */
    fun lastShowMenuTimeKey(groupId: Long): Preferences.Key<Long> {
        return longPreferencesKey("lastShowMenuTimeKey_$groupId")
    }

    fun topicsFitShowReqUpdateKey(groupId: Long): Preferences.Key<Boolean> {
        return booleanPreferencesKey("group_${groupId}_topics_fit_show_req_update")
    }

}
