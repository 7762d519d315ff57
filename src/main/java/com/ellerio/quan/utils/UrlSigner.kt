/*
 * Adds number, timestamp and signature query parameters to a URL, first removing earlier copies so
 * that signing again does not stack them. The signature is an MD5 of a fixed-order string built
 * from the number, the current time in milliseconds and a constant, so a checker must rebuild it
 * in that exact order.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.utils.UrlUtils.appendQueryParam
import com.ellerio.quan.utils.UrlUtils.getHost
import com.ellerio.quan.utils.UrlUtils.hasQueryParam
import com.ellerio.quan.utils.UrlUtils.removeQueryParam
import app.crypto.HashUtils

/**
 * URL签名器。
 */
object UrlSigner {

    fun getSignSalt(): Long {
        return 1824528822L
    }

    fun isPartnerHost(url: String): Boolean {
        // Matches the host itself or any of its subdomains.
        val host = getHost(url)
        // The leading dot in the suffix check keeps a host such as otherpartner.example from
        // matching.
        return host == "partner.example" || host.endsWith(".partner.example")
    }

    /**
     * 签名。
     */
    fun signUrl(url: String?, number: Long?): String {
        // A null URL gives an empty string rather than an error.
        if (url == null) {
            return ""
        }

        var signedUrl = url

        // 清理上一次签名参数。
        if (hasQueryParam(signedUrl, "number")) {
            signedUrl = removeQueryParam(signedUrl, "number")
        }
        if (hasQueryParam(signedUrl, "timestamp")) {
            signedUrl = removeQueryParam(signedUrl, "timestamp")
        }
        if (hasQueryParam(signedUrl, "signature")) {
            signedUrl = removeQueryParam(signedUrl, "signature")
        }

        // The time is read once, so the signed value and the appended one are the same.
        val timestamp = System.currentTimeMillis()

        val secret = "YOUR_SIGN_SECRET"
        // In this template a null number becomes the text null.
        val param = "number=$number&timestamp=$timestamp&secret=$secret"
        val signature = HashUtils.md5(param)

        signedUrl = appendQueryParam(signedUrl, "number", number)
        signedUrl = appendQueryParam(signedUrl, "timestamp", timestamp)
        signedUrl = appendQueryParam(signedUrl, "signature", signature)
        return signedUrl
    }

}
