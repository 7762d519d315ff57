/*
 * Offers string-level helpers for URLs: appending, reading and removing query parameters,
 * extracting the file name, host, root domain or image extension, and stripping the scheme. Most
 * functions return an empty string, null or a default on empty input instead of throwing.
 * `parseUri` falls back to a placeholder-image URI, which is built once by `getResourceUri` and
 * cached in `cachedResourceUri`.
 */
package com.ellerio.quan.utils

import android.net.Uri
import android.text.TextUtils
import com.ellerio.quan.App
import com.ellerio.quan.R

/**
 * URL 相关的工具类
 */
object UrlUtils {

    /**
     * Filled lazily by `getResourceUri` and kept for the life of the process.
     */
    private var cachedResourceUri: Uri? = null

    /**
     * 在Url后追加一个参数。只适用于参数不含有编码的简单场景。
     *
     * @param value 参数的值。如果value 为null，则直接返回原Url
     * @return 返回追加好参数的Url
     */
    fun appendQueryParam(url: String?, name: String, value: Any?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        if (value == null) {
            return url
        }
        // For name "p" and value 1: "a" becomes "a?p=1", both "a?" and "a?x=2&" just get "p=1"
        // appended, and "a?x=2" becomes "a?x=2&p=1".
        return when {
            url.lastIndexOf('?') < 0 -> "$url?$name=$value"
            url.endsWith("?") || url.endsWith("&") -> "$url$name=$value"
            else -> "$url&$name=$value"
        }
    }

    /**
     * 将一个字符串转换成[Uri]，空白的字符串返回默认图片资源的Uri。
     */
    fun parseUri(url: String?): Uri {
        return if (TextUtils.isEmpty(url)) {
            getResourceUri()
        } else {
            Uri.parse(url)
        }
    }

    /**
     * 获取URL所指向的资源名字（包括扩展名）。
     */
    fun getFileName(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // 去掉问号后面的内容
        url!!
        val queryPos = url.indexOf("?")
        val newUrl = if (queryPos >= 0) url.substring(0, queryPos) else url
        var pos = newUrl.lastIndexOf("/")
        if (pos < 0) {
            pos = newUrl.lastIndexOf("\\")
        }
        if (pos < 0 || pos >= newUrl.length - 1) {
            return getHost(newUrl)
        }
        val fileName = newUrl.substring(pos + 1)
        return if (TextUtils.isEmpty(fileName)) {
            getHost(newUrl)
        } else {
            UrlCoderUtils.decodeUrl(fileName)
        }
    }

    /**
     * 获取URL的host，空的URL返回空串
     */
    fun getHost(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // A URL with no parsable host gives the string "null" here, because `toString` is called
        // on the nullable host.
        return Uri.parse(url).host.toString()
    }

    /**
     * 去掉一个url前面的Scheme（如HTTP, HTTPS）和后面的Query部分
     */
    fun stripScheme(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        var _url = url

        var idx = _url!!.indexOf("//")
        if (idx >= 0) {
            _url = _url.substring(idx + 2)
        }

        idx = _url.indexOf("?")
        if (idx >= 0) {
            _url = _url.substring(0, idx)
        }

        return _url
    }

    fun getLongQueryParam(uri: Uri, key: String?): Long? {
        // A missing key, a non-numeric value or any other failure yields null.
        return try {
            uri.getQueryParameter(key)!!.toLong()
        } catch (e: Throwable) {
            null
        }
    }

    fun getLongQueryParamFromUrl(url: String?, key: String?): Long? {
        return if (TextUtils.isEmpty(url)) {
            null
        } else UrlUtils.getLongQueryParam(Uri.parse(url), key)
    }

    /**
     * 获取一个URL的根域名。
     * 例如apps.weibo.com的根域名是weibo.com，image.baidu.com的根域名是baidu.com。
     */
    fun getRootDomain(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val host = Uri.parse(url).host
        if (TextUtils.isEmpty(host)) {
            return ""
        }
        // 取host的两部分作为根域名
        val units = host!!.split("\\.".toRegex()).toTypedArray()
        return if (units.size >= 2) {
            units[units.size - 2] + "." + units[units.size - 1]
        } else host
    }


    private fun getResourceUri(): Uri {
        if (cachedResourceUri == null) {
            synchronized(this) {
                if (cachedResourceUri == null) {
                    cachedResourceUri = Uri.parse("res://" + App.getAppContext().resources.getResourcePackageName(R.mipmap.ic_image_placeholder) + "/" + R.mipmap.ic_image_placeholder)
                }
            }
        }
        return cachedResourceUri!!
    }

    fun getQueryParam(uri: Uri, key: String?): String? {
        return uri.getQueryParameter(key)
    }

    fun getQueryParamFromUrl(url: String?, key: String?): String? {
        return if (TextUtils.isEmpty(url)) null else UrlUtils.getQueryParam(Uri.parse(url), key)
    }

    /**
     * 获取图片的后缀。
     * 1. 对于普通的File，支持从Url中直接获取扩展名
     * 2. 对于data: 形式的，则支持从data头部获取
     */
    fun getImageExtension(url: String?, defaultExtension: String): String {
        if (TextUtils.isEmpty(url)) return defaultExtension
        url!!

        val IMAGE_PREFIX = "data:image/"
        if (url.startsWith(IMAGE_PREFIX)) {
            // 尝试获取类型（PNG/JPEG）
            val semiPos = url.indexOf(';')
            if (semiPos < 0) return defaultExtension
            // The first '/' is always the one inside "data:image/", so for
            // "data:image/png;base64,..." the type is "png". A wildcard type such as "*" falls
            // back to the default.
            val slashPos = url.indexOf('/')
            if (slashPos < 0) return defaultExtension
            val type = url.substring(slashPos + 1, semiPos)
            return if (!type.contains("*")) type else defaultExtension

        }

        val uri = Uri.parse(url)
        val path = uri.path
        if (TextUtils.isEmpty(path)) return defaultExtension
        path!!

        val pos = path.lastIndexOf('.')
        if (pos < 0) return defaultExtension
        return path.substring(pos + 1)
    }

    /**
     * 从url中删除指定名字的查询参数
     */
    fun removeQueryParam(url: String?, name: String?): String {
        if (url == null) return ""
        if (name.isNullOrEmpty()) return url

        var u: String = url
        val prefix = "$name="
        while (true) {
            // 查找name的出现
            val qPos = u.indexOf('?')
            if (qPos < 0) break
            var namePos = u.indexOf(prefix, qPos + 1)
            // Skips matches that are not at the start of a parameter: in "?ax=1&x=2" with name
            // "x", the match inside "ax=" is passed over because it is preceded by 'a'.
            while (namePos >= 0 && u[namePos - 1] != '?' && u[namePos - 1] != '&') {
                namePos = u.indexOf(prefix, namePos + 1)
            }
            if (namePos < 0) break

            // 看后面是否有&分隔符号，若没有则截掉从name=开始的剩余内容。若有，则删除从name=到&(包括&)之间的整个内容
            val ampPos = u.indexOf("&", namePos)
            // When the parameter is last, everything from "name=" on is cut, which can leave a
            // trailing "&" or "?". For example, "a?y=2&x=1" becomes "a?y=2&".
            if (ampPos < 0) {
                u = u.substring(0, namePos)
                continue
            }

            // 之前的。不包括&
            var newUrl = u.substring(0, namePos)
            newUrl += u.substring(ampPos + 1)
            u = newUrl
        }

        // 右边是否有问号或者&没处理干净，这里处理一下
        if (u.endsWith("&")) {
            u = u.substring(0, u.length - 1)
        }
        // The "?" is dropped only when no "&" remains, so "a?x=1" ends as "a".
        if (!u.contains("&") && u.endsWith("?")) {
            u = u.substring(0, u.length - 1)
        }
        return u
    }

    /**
     * 判断URL是否有查询参数
     */
    fun hasQueryParam(url: String?, name: String?): Boolean {
        return url != null && name != null && Uri.parse(url).queryParameterNames.contains(name)
    }

    /**
     * 判断URL是否是http或者https协议
     */
    fun isHttpUrl(url: String?): Boolean {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"))
    }
}
