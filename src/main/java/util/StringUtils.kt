package util

import com.ellerio.quan.utils.UrlUtils

object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Removes any of the given characters from both ends; null stays null. */
    @JvmStatic
    fun strip(text: String?, chars: String): String? = text?.trim { it in chars }

    /**
     * True when the URL's host is the domain itself or one of its subdomains, ignoring case:
     * "a.example.com" and "example.com" match "example.com", "badexample.com" does not.
     */
    @JvmStatic
    fun matchesDomain(url: String?, domain: String?): Boolean {
        if (domain.isNullOrEmpty()) return false
        val host = UrlUtils.getHost(url).lowercase()
        val d = domain.lowercase()
        return host == d || host.endsWith(".$d")
    }
}
