/*
 * Models a hashtag record with an id, a raw title, an optional owner and optional flags, and
 * derives title variants from it by adding or stripping '#' markers. The companion functions do
 * the string work: the wrapped form "#xx#" is used for the server, the leading-only form "#xx" for
 * display, and the bare form "xx" for comparison. The instance getters apply these functions to
 * the current title. Equality checks and membership checks compare bare forms, so titles that
 * differ only in markers count as the same.
 */
package com.ellerio.quan.data

import android.text.TextUtils
import java.io.Serializable

data class Hashtag(
    var hashtag_id: Long = 0L,
    var title: String? = "",
    var owner: Owner? = null,
    var properties: Properties? = null
) : Serializable {

    /**
     * Falls back to 0 when no owner object exists.
     */
    fun getUserId(): Long = owner?.user_id ?: 0L

    fun setUserId(userId: Long?) {
        if (owner == null) {
            owner = Owner()
        }
        // A null id is stored as 0, which matches the fallback in getUserId.
        owner?.user_id = userId ?: 0
    }

    /**
     * Replaces any existing Properties object instead of updating its fields.
     */
    fun setProperties(showOnTimeLine: Boolean, isPrivileged: Boolean) {
        properties = Properties(showOnTimeLine, isPrivileged)
    }

    //+--------------------------------------------------+
    //|                                                　　|
    //|                   获取方式封装　                 |
    //|                                                  |
    //+--------------------------------------------------+

    val displayTitle: String?
        get() = getDisplayTitle(title) ?: ""

    val serverUsageTitle: String?
        get() = getServerUsageTitle(title) ?: ""

    val leftFlagTitle: String?
        get() = getLeftFlagTitle(title) ?: ""

    val rLFlagTitle: String?
        get() = getRLFlagTitle(title) ?: ""

    val noFlagTitle: String?
        get() = getNoFlagTitle(title) ?: ""

    data class Owner(
        var user_id: Long = 0
    )

    data class Properties(
        var show_on_timeline: Boolean = false,
        var privileged: Boolean = false
    )

    companion object {

        // xx -> #xx#
        fun getRLFlagTitle(hashtagTitle: String?): String {
            if (TextUtils.isEmpty(hashtagTitle)) {
                return ""
            }
            // The non-null assertion cannot fail because isEmpty above returned for null.
            var result: String = hashtagTitle!!
            // At most one marker is added per side, and existing repeats are kept: "##a" becomes
            // "##a#".
            if (!result.startsWith("#")) {
                result = "#$result"
            }
            if (!result.endsWith("#")) {
                result += "#"
            }
            return result
        }

        fun getServerUsageTitle(hasTagTitle: String?): String? {
            return getRLFlagTitle(hasTagTitle)
        }

        /**
         * Null and empty titles both reduce to "", so they compare as equal.
         */
        fun hashtagEquals(hasTagTitle1: String?, hasTagTitle2: String?): Boolean {
            return getNoFlagTitle(hasTagTitle1) == getNoFlagTitle(hasTagTitle2)
        }

        // xx## -> #xx
        fun getLeftFlagTitle(hashtagTitle: String?): String {
            if (TextUtils.isEmpty(hashtagTitle)) {
                return ""
            }
            // 确保以#开头
            var result: String = hashtagTitle!!
            if (!result.startsWith("#")) {
                result = "#$result"
            }
            // 去掉右边的#
            while (result.endsWith("#")) {
                result = result.substring(0, result.length - 1)
            }
            return result
        }

        fun getDisplayTitle(hashtagTitle: String?): String? {
            return getLeftFlagTitle(hashtagTitle)
        }

        // ##xx## -> xx
        fun getNoFlagTitle(hashtagTitle: String?): String {
            if (TextUtils.isEmpty(hashtagTitle)) {
                return ""
            }
            var result: String = hashtagTitle!!
            // 去掉左边的#
            while (result.startsWith("#")) {
                result = result.substring(1)
            }
            // 去掉右边的#
            while (result.endsWith("#")) {
                result = result.substring(0, result.length - 1)
            }
            return result
        }

        fun contains(hashtagList: MutableCollection<Hashtag>?, hashtag: Hashtag?): Boolean {
            if (hashtagList == null || hashtag == null) {
                return false
            }
            for (existHashtag in hashtagList) {
                // "#a#" matches an entry titled "a" because both reduce to "a".
                if (existHashtag.noFlagTitle == hashtag.noFlagTitle) {
                    return true
                }
            }
            return false
        }

        fun contains(hashtagList: MutableCollection<Hashtag>?, hashtagTitle: String?): Boolean {
            if (hashtagList == null || hashtagTitle == null) {
                return false
            }
            // Wraps the title in a temporary Hashtag so the object overload can do the comparison.
            val hashtag = Hashtag()
            hashtag.title = hashtagTitle
            return contains(hashtagList, hashtag)
        }
    }
}
