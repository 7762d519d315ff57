/*
 * Limits shares per day: canShare adds to today's count before comparing, so every call counts,
 * and the 501st call in a day returns false.
 */
package com.ellerio.quan.utils

/**
 * 分享限制工具
 */
object ShareLimitUtils {

    /**
     * 是否可分享。
     */
    fun canShare(): Boolean {
        val now = DateUtils2.now()
        AppPrefs.getInstance().incrementTodayShareClickCount(now)
        return AppPrefs.getInstance().getTodayShareClickCount(now) <= 500
    }

    /**
     * 显示已达上限提示。
     */
    fun showLimitReachedToast() {
        ToastUtils2.postShort("今⽇分享已达上限，请明天再试")
    }

}
