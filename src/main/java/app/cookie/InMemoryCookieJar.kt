package app.cookie

import com.ellerio.quan.utils.Logger2
import java.util.LinkedList
import pe.m_2
import pe.n_2
import pe.v_2

/**
 * When keepCookies is false, loading returns an empty list and saving stores nothing.
 */
class InMemoryCookieJar(
    var keepCookies: Boolean = true
) : n_2 {
    /**
     * Newest cookies sit at the head and at most 1000 are kept. All access synchronizes on this
     * list.
     */
    private val cookieStore = LinkedList<m_2>()

    override fun a(url: v_2): List<m_2> {
        if (!keepCookies) {
            return emptyList()
        }
        val cookies = ArrayList<m_2>()
        synchronized(cookieStore) {
            for (cookie in cookieStore) {
                if (cookie.e(url)) {
                    cookies.add(cookie)
                }
            }
        }
        // Only the cookies' keys are logged, never their values
        Logger2.log("OkHttpCookieJar", "loadForRequest(); url: $url, cookies: ${cookies.map { it.f() }}")
        return cookies
    }

    override fun b(url: v_2, cookies: List<m_2>) {
        if (!keepCookies) {
            return
        }
        // Only the cookies' keys are logged, never their values
        Logger2.log("OkHttpCookieJar", "saveFromResponse(); url: $url, cookies: ${cookies.map { it.f() }}")
        synchronized(cookieStore) {
            val sameDomainCookies = ArrayList<m_2>()
            for (cookie in cookieStore) {
                if (cookie.e(url)) {
                    sameDomainCookies.add(cookie)
                }
            }
            for (cookie in cookies) {
                for (c in sameDomainCookies) {
                    // Only stored cookies for which e(url) held before this batch are checked.
                    // Each incoming cookie replaces a stored one with the same f() key.
                    if (cookie.f() == c.f()) {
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
