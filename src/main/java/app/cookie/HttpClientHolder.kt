package app.cookie

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttp client of the app: API requests, the long connection and downloads share its
 * connections and its in-memory cookies.
 */
class HttpClientHolder {
    companion object {
        @JvmStatic
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .cookieJar(InMemoryCookieJar())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }
}
