package app.cookie

import com.ellerio.quan.utils.Logger2
import java.util.LinkedList
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * When keepCookies is false, loading returns an empty list and saving stores nothing.
 */
class InMemoryCookieJar(
    var keepCookies: Boolean = true
) : CookieJar {
    /**
     * Newest cookies sit at the head and at most 1000 are kept. All access synchronizes on this
     * list.
     */
    private val cookieStore = LinkedList<Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (!keepCookies) {
            return emptyList()
        }
        val cookies = ArrayList<Cookie>()
        synchronized(cookieStore) {
            for (cookie in cookieStore) {
                if (cookie.matches(url) && cookie.expiresAt > System.currentTimeMillis()) {
                    cookies.add(cookie)
                }
            }
        }
        // Only the cookies' keys are logged, never their values
        Logger2.log("OkHttpCookieJar", "loadForRequest(); url: $url, cookies: ${cookies.map { it.name }}")
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (!keepCookies) {
            return
        }
        // Only the cookies' keys are logged, never their values
        Logger2.log("OkHttpCookieJar", "saveFromResponse(); url: $url, cookies: ${cookies.map { it.name }}")
        synchronized(cookieStore) {
            val sameDomainCookies = ArrayList<Cookie>()
            for (cookie in cookieStore) {
                if (cookie.matches(url)) {
                    sameDomainCookies.add(cookie)
                }
            }
            for (cookie in cookies) {
                for (c in sameDomainCookies) {
                    // Only stored cookies for which matches(url) held before this batch are checked.
                    // Each incoming cookie replaces a stored one with the same name.
                    if (cookie.name == c.name) {
                        cookieStore.remove(c)
                    }
                }
                cookieStore.addFirst(cookie)
            }
            // The least recently saved cookies are evicted from the tail.
            while (cookieStore.size > 1000) {
                cookieStore.removeLast()
            }
        }
    }
}
