/*
 * Serves a group's full data to a caller through a Callback: the locally held copy from
 * FullGroupManager is reported first, and then either that copy is returned as a success if the
 * group was fetched from the server within the last hour, or a fresh copy is fetched through
 * GetGroupDelegate. Every callback gets a Context chosen by getValidContext, resolved anew at each
 * call. Each callback call is wrapped so that an exception thrown by the caller's code is shown as
 * a toast and logged instead of propagating. Fetch times are kept in memory per group id.
 */
package com.ellerio.quan.data.manager

import account.session.GetGroupDelegate
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.manager.ActivityStackManager
import com.ellerio.quan.App
import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2

object FullGroupDelegate {
    private const val TAG = "FullGroupDelegate"

    /**
     * 群组信息更新间隔上限
     */
    private const val UPDATE_MAX_INTERVAL_TIME = 3600000L // 3600 s

    /**
     * Maps group id to the wall-clock millis of its last successful server fetch; only the fetch
     * success path writes it, never the local read.
     */
    private val mFullGroupsLastUpdateTime = HashMap<Long, Long>()


    /**
     * 返回一个正常的context
     * 返回的context的可用性由函数保证
     */
    private fun getValidContext(activity: Activity?, fragment: Fragment?): Context {
        // 首先尝试使用参数activity
        if (activity != null && !activity.isFinishing)
            return activity

        // 否则尝试使用参数fragment
        if (fragment != null && fragment.activity != null && fragment.activity?.isFinishing == false)
            return fragment.activity!!

        // 如果前两个不可用，则尝试使用ActivityStackManager中的栈顶activity
        val topActivity = ActivityStackManager.getInstance().topActivity
        // Each candidate is skipped while finishing, so a finishing activity with no fragment
        // falls through to the stack top and, failing that, to the application context, which
        // means a Context is always returned.
        if (topActivity != null && !topActivity.isFinishing)
            return topActivity

        // 最后返回ApplicationContext
        return App.getAppContext().applicationContext
    }

    /**
     * The three public overloads differ only in which context source they pass on; the missing
     * ones become null.
     */
    fun getFullGroup(activity: Activity?, groupId: Long?, callback: Callback?, forceGetFromServer: Boolean = false) {
        getFullGroup(activity, null, groupId, callback, forceGetFromServer)
    }

    fun getFullGroup(fragment: Fragment?, groupId: Long?, callback: Callback?, forceGetFromServer: Boolean = false) {
        getFullGroup(null, fragment, groupId, callback, forceGetFromServer)
    }

    fun getFullGroup(groupId: Long?, callback: Callback?, forceGetFromServer: Boolean = false) {
        getFullGroup(null, null, groupId, callback, forceGetFromServer)
    }

    /**
     * @param activity 启动请求时传参
     * @param fragment 启动请求时传参
     *
     * callback中所有的context均保证有效
     */
    private fun getFullGroup(activity: Activity?, fragment: Fragment?, groupId: Long?, callback: Callback?, forceGetFromServer: Boolean) {
        // Without an id the caller still sees the usual order, localGroup with null and then
        // onFailure with apiCode 0, and no fetch is started.
        if (groupId == null) {
            try {
                callback?.localGroup(getValidContext(activity, fragment), null)
                callback?.onFailure(getValidContext(activity, fragment), "groupId == null", 0L)
            } catch (e: Exception) {
                ToastUtils2.postLong("get group callback error: $e")
                Logger2.d(TAG, e)
            }
            return
        }

        val group = FullGroupManager.getFullGroup(groupId)
        try {
            callback?.localGroup(getValidContext(activity, fragment), group)
        } catch (e: Exception) {
            ToastUtils2.postLong("get group callback error: $e")
            Logger2.d(TAG, e)
        }

        // An id never fetched in this process reads 0, so its age is the whole epoch time, which
        // always exceeds the hour and forces a fetch.
        val lastUpdateTime = mFullGroupsLastUpdateTime[groupId] ?: 0L
        // A local answer needs all three conditions; e.g. a group fetched 1,800,000 ms ago with a
        // local copy returns that copy with isFromServer false, while a missing local copy fetches
        // even when recent.
        if ((System.currentTimeMillis() - lastUpdateTime < UPDATE_MAX_INTERVAL_TIME
                        && !forceGetFromServer) && group != null) {
            try {
                callback?.onSuccess(getValidContext(activity, fragment), group, false)
            } catch (e: Exception) {
                ToastUtils2.postLong("get group callback error: $e")
                Logger2.d(TAG, e)
            }
            return
        }

        try {
            callback?.startGetFromServer(getValidContext(activity, fragment))
        } catch (e: Exception) {
            ToastUtils2.postLong("get group callback error: $e")
            Logger2.d(TAG, e)
        }

        // Results arrive later, so the context is resolved at that moment and may differ from the
        // one given to localGroup if the activity has finished meanwhile.
        GetGroupDelegate.create(groupId).fetch(object : GetGroupDelegate.GetGroupCallback() {
            override fun onSuccess(group: Group?) {
                // A null group is routed through onFailure, so the caller gets "group = null" and
                // no update time is stored.
                if (group == null) {
                    onFailure("group = null")
                    return
                }

                // The time is stamped before the callback, so a callback that throws still leaves
                // the group counted as fresh.
                mFullGroupsLastUpdateTime[groupId] = System.currentTimeMillis()
                try {
                    callback?.onSuccess(getValidContext(activity, fragment), group, true)
                } catch (e: Exception) {
                    ToastUtils2.postLong("get group callback error: $e")
                    Logger2.d(TAG, e)
                }
            }

            override fun onFailure(error: String?, apiCode: Long) {
                try {
                    callback?.onFailure(getValidContext(activity, fragment), error, apiCode)
                } catch (e: Exception) {
                    ToastUtils2.postLong("get group callback error: $e")
                    Logger2.d(TAG, e)
                }
            }
        })
    }


    /**
     * Only onSuccess and onFailure must be implemented; localGroup and startGetFromServer default
     * to no-ops, and isFromServer tells whether the group came from the fetch.
     */
    abstract class Callback {
        open fun localGroup(validContext: Context, group: Group?) {}

        abstract fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean)

        abstract fun onFailure(validContext: Context, error: String?, apiCode: Long)

        open fun startGetFromServer(validContext: Context) {}
    }
}
