package apiclient

import app.cookie.HttpAsyncRequester
import java.io.IOException

/**
 * Runs [NetRequest]s through [HttpAsyncRequester] and keeps them by tag until they finish, so a
 * tag's requests can be cancelled together (including those still waiting for a slot).
 */
object ApiRequestTracker {

    private class Entry(val tag: Any?, val request: NetRequest)

    /** Unfinished requests by task id. */
    private val running = LinkedHashMap<String, Entry>()

    @JvmStatic
    fun sendRequest(tag: Any?, request: NetRequest): Boolean {
        val taskId = HttpAsyncRequester.enqueue(
            tag, request.url, request.method, request.headers, request.body, Callback()
        )
        synchronized(running) {
            running[taskId] = Entry(tag, request)
        }
        return true
    }

    @JvmStatic
    fun cancelRequests(tag: Any?) {
        if (tag == null) return
        val cancelled = ArrayList<NetRequest>()
        synchronized(running) {
            val iterator = running.values.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.tag == tag) {
                    cancelled.add(entry.request)
                    iterator.remove()
                }
            }
        }
        HttpAsyncRequester.cancelByTag(tag)
        for (request in cancelled) {
            request.cancel()
        }
    }

    /** Takes the request of a finished task; null when it was cancelled meanwhile. */
    private fun finish(taskId: String?): NetRequest? {
        synchronized(running) {
            return running.remove(taskId)?.request
        }
    }

    private class Callback : HttpAsyncRequester.BytesCallback() {

        override fun onBytes(tag: Any?, taskId: String?, httpCode: Int, resp: ByteArray?) {
            finish(taskId)?.onResponse(httpCode, resp, null, null)
        }

        override fun onFailure(tag: Any?, taskId: String?, httpCode: Int, e: Exception?, error: String?) {
            val req = finish(taskId) ?: return
            if (httpCode < 0) {
                // No HTTP status: the call itself failed.
                req.onError(e ?: IOException(error))
            } else {
                req.onResponse(httpCode, null, e, error)
            }
        }

        override fun onCanceled(tag: Any?, taskId: String) {
            synchronized(running) {
                running.remove(taskId)
            }
        }
    }
}
