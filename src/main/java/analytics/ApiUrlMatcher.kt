/*
 * Checks whether a request URL is one of a fixed set of API endpoints under ApiConfig.baseUrl. The
 * init block builds and compiles anchored regexes once, on first use of the object, and matches
 * tests a URL against each of them after removing its query string.
 */
package analytics

import api.ApiConfig
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.Logger2
import java.util.ArrayList
import java.util.regex.Pattern

object ApiUrlMatcher {
    private val urlPatterns: ArrayList<String> = ArrayList()
    private val compiledPatterns: ArrayList<Pattern> = ArrayList()

    init {
        // The host goes into each regex in its toUnicodeEscapes form, and the log line below swaps
        // it back to the plain base URL for readability.
        val host = HtmlUtils.toUnicodeEscapes(ApiConfig.baseUrl)
        // Every pattern is anchored at both ends, and [0-9]+ needs at least one digit, so a
        // trailing slash or an extra path segment fails to match.
        urlPatterns.add("^" + host + "/groups$")
        urlPatterns.add("^" + host + "/groups/[0-9]+$")
        urlPatterns.add("^" + host + "/groups/[0-9]+/public_info$")
        urlPatterns.add("^" + host + "/groups/[0-9]+/topics$")
        urlPatterns.add("^" + host + "/topics/[0-9]+$")
        urlPatterns.add("^" + host + "/topics/[0-9]+/info$")
        urlPatterns.add("^" + host + "/topics/[0-9]+/preview$")
        urlPatterns.add("^" + host + "/users/[0-9]+/topics$")
        urlPatterns.add("^" + host + "/users/self/topics$")

        for (regex in urlPatterns) {
            Logger2.log("SAApiUrls", "regex: " + regex.replace(host, ApiConfig.baseUrl))
            compiledPatterns.add(Pattern.compile(regex))
        }
    }

    fun matches(url: String): Boolean {
        var padUrl = url
        // Only the text before the first ? is tested, so base/groups/7/topics?page=2 becomes
        // base/groups/7/topics and matches. A # fragment is not removed.
        val questionMarkIndex = padUrl.indexOf("?")
        if (questionMarkIndex >= 0) {
            padUrl = padUrl.substring(0, questionMarkIndex)
        }

        for (pattern in compiledPatterns) {
            // matches() must consume the whole string, and the first pattern that matches returns
            // true.
            if (pattern.matcher(padUrl).matches()) {
                return true
            }
        }

        return false
    }
}
