package com.ellerio.quan.data.manager

import android.content.Context
import com.ellerio.quan.App
import com.ellerio.quan.data.dynamic.DynamicScopeType
import com.ellerio.quan.data.session.Session

/**
 * Keeps, per user and scope type, the time up to which the user has read the dynamics; a dynamic
 * created later counts as unread.
 */
object DynamicsUnreadManager {
    private const val PREFS_NAME = "dynamics_unread"

    private fun key(type: DynamicScopeType): String = "last_read_" + Session.userId + "_" + type.name

    private fun prefs() = App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored time, or [defaultTime] when none was stored yet. */
    @JvmStatic
    fun getLastReadDynamicTime(type: DynamicScopeType, defaultTime: Long): Long {
        return prefs().getLong(key(type), defaultTime)
    }

    @JvmStatic
    fun setLastReadDynamicTime(type: DynamicScopeType, time: Long) {
        prefs().edit().putLong(key(type), time).apply()
    }
}
