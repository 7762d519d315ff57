/*
 * Queues HTTP requests and runs them through a shared OkHttp client, with at most five in flight
 * at once. enqueue adds a task to pendingQueue and posts drainQueue to the main thread. drainQueue
 * moves tasks into activeTasks and submits each blocking call to a thread pool. executeTask reads
 * the body on that worker thread, posts the outcome back to the main looper, frees the slot and
 * schedules another drain. pendingQueue and activeTasks are read and written only inside
 * synchronized(this), and result callbacks are skipped once a task is marked canceled.
 */
package app.cookie

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.ellerio.quan.utils.Logger2
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod as HttpMethodUtil
import java.util.HashSet
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Http请求实现类
 *
 */
object HttpAsyncRequester {

    /**
     * A cached pool gives each submitted call its own thread, so concurrency is bounded by the
     * limit of five in drainQueue rather than by the pool.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Callbacks and drains are all posted here, so callbacks and drainQueue run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Tasks waiting for a slot; a priority task goes to the head.
     */
    private val pendingQueue = LinkedList<ReqTask>()

    /**
     * Tasks whose Call has been built and submitted; their count is compared with 5 to gate
     * draining.
     */
    private val activeTasks: HashSet<ReqTask> = HashSet()

    fun enqueue(
        tag: Any?,
        url: String?,
        method: HttpMethod?,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: RequestCallback?,
        priority: Boolean = false
    ): String {
        // The id is returned even when the URL is rejected, so the caller can match it against the
        // failure callback.
        val taskId = UUID.randomUUID().toString()
        // An empty or null URL creates no task; the failure is posted with code -1 rather than
        // thrown.
        if (TextUtils.isEmpty(url)) {
            mainHandler.post { notifyInvalidUrl(callback, tag, taskId, url) }
            return taskId
        }
        val actualMethod = method ?: HttpMethod.GET
        val task = ReqTask(taskId, tag, url!!, actualMethod, headers, body, callback)
        synchronized(this) {
            // Example: with queue [A, B], a priority C gives [C, A, B] and a non-priority C gives
            // [A, B, C].
            if (priority) {
                pendingQueue.addFirst(task)
            } else {
                pendingQueue.addLast(task)
            }
        }
        // The drain is posted rather than run inline, so enqueue returns before any request
        // starts.
        scheduleDrain()
        return taskId
    }

    private fun notifyInvalidUrl(
        callback: RequestCallback?,
        tag: Any?,
        taskId: String?,
        url: String?
    ) {
        // Code -1 marks a failure that has no HTTP status.
        callback?.onFailure(tag, taskId, -1, IllegalArgumentException("url = $url"), "url = $url")
    }

    private fun cancelTask(tag: Any?, taskId: String?) {
        // Tasks still waiting for a slot are dropped now, so a request sent right after this call
        // with the same tag is not caught; running ones are cancelled on the executor.
        synchronized(this) {
            // A task matches on a non-null equal tag or a non-null equal taskId; && binds tighter
            // than ||, and two nulls match nothing.
            val waiting = pendingQueue.filter { tag != null && tag == it.tag || taskId != null && taskId == it.taskId }
            pendingQueue.removeAll(waiting)
            for (task in waiting) {
                task.isCanceled = true
                mainHandler.post { notifyCanceled(task) }
            }
        }
        // Running tasks are matched on a worker thread, so the caller does not wait for the lock
        // there.
        executor.submit { cancelMatching(tag, taskId) }
    }

    fun cancelByTag(tag: Any?) {
        // With a null taskId only the tag can match, so cancelByTag(null) cancels nothing.
        cancelTask(tag, null)
    }

    private fun notifyCanceled(task: ReqTask) {
        task.callback?.onCanceled(task.tag, task.taskId)
    }

    private fun cancelMatching(tag: Any?, taskId: String?) {
        try {
            synchronized(this) {
                val matched = HashSet<ReqTask>()
                for (active in activeTasks) {
                    val matchByTag = tag != null && tag == active.tag
                    val matchByTaskId = taskId != null && taskId == active.taskId
                    if (matchByTag || matchByTaskId) {
                        matched.add(active)
                    }
                }
                for (task in matched) {
                    task.isCanceled = true
                    try {
                        // Cancelling the Call makes the blocking execute() in executeTask throw;
                        // deliverFailure then sees isCanceled and stays silent.
                        task.reqCall?.cancel()
                    } catch(e: Exception) {
                        Logger2.d("OkHttpAsyncRequester", e)
                    } finally {
                        // onCanceled is posted even if cancel threw, and the task leaves
                        // activeTasks at once, freeing its slot.
                        mainHandler.post { notifyCanceled(task) }
                        activeTasks.remove(task)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d("OkHttpAsyncRequester", e)
        } finally {
            // Freed slots are refilled from the queue by the next drain.
            scheduleDrain()
        }
    }

    private fun buildCall(task: ReqTask): Call {
        val reqBuilder = Request.Builder()
        reqBuilder.url(task.url)
        val headers = task.headers
        if (headers != null && headers.isNotEmpty()) {
            for ((k, v) in headers) {
                // header() replaces any earlier value with the same name.
                reqBuilder.header(k, v)
            }
        }
        var reqBody: RequestBody? = null
        // For methods that permit a body, such as POST or PUT, a missing body becomes an empty
        // one, since Request.Builder.method rejects a null body where one is required.
        if (HttpMethodUtil.permitsRequestBody(task.method.strValue)) {
            val data = task.body
            reqBody = (data ?: ByteArray(0)).toRequestBody()
        }
        reqBuilder.method(task.method.strValue, reqBody)
        val request = reqBuilder.build()
        return HttpClientHolder.client.newCall(request)
    }

    private fun drainQueue() {
        try {
            synchronized(this) {
                // 最多同时执行 5 个请求
                while (pendingQueue.size > 0 && activeTasks.size < 5) {
                    val next = pendingQueue.removeFirst()
                    // If building fails, for example on a malformed URL, the failure is posted and
                    // the loop moves on without taking a slot.
                    val call = try {
                        buildCall(next)
                    } catch (e: Exception) {
                        Logger2.d("OkHttpAsyncRequester", e)
                        mainHandler.post { deliverFailure(next, e) }
                        continue
                    }
                    // The Call is stored before submission so that cancelMatching can cancel it.
                    next.reqCall = call
                    executor.submit {
                        runOnExecutor(next, call)
                    }
                    // The task is added after submit but still under the lock, so the removal in
                    // executeTask's finally block waits until this add is done.
                    activeTasks.add(next)
                }
            }
        } catch (e: Exception) {
            Logger2.d("OkHttpAsyncRequester", e)
        }
    }

    private fun scheduleDrain() {
        // Posting serializes all drains on the main thread.
        mainHandler.post { drainQueue() }
    }

    private fun runOnExecutor(task: ReqTask, reqCall: Call) {
        executeTask(task, reqCall)
    }

    private fun executeTask(task: ReqTask, reqCall: Call) {
        try {
            // 同步执行
            val resp = reqCall.execute()
            if (task.callback != null) {
                if (!resp.isSuccessful) {
                    // 如果没成功，则走onFailure
                    resp.body?.close()
                    mainHandler.post { deliverResponse(task, resp) }
                } else if (task.callback is BytesCallback) {
                    // The body is read fully on the worker thread; only the result is posted.
                    val bytes = resp.body?.bytes()
                    mainHandler.post { deliverBytes(task, resp, bytes) }
                } else {
                    val str = resp.body?.string()
                    mainHandler.post { deliverString(task, resp, str) }
                }
            } else {
                // With no callback, the response is still closed.
                resp.body?.close()
            }
        } catch (e: Exception) {
            Logger2.d("OkHttpAsyncRequester", e)
            mainHandler.post { deliverFailure(task, e) }
        } finally {
            synchronized(this) {
                // This runs on failure too; for a task that cancelMatching already removed, it has
                // no effect.
                activeTasks.remove(task)
            }
            scheduleDrain()
        }
    }

    private fun deliverResponse(task: ReqTask, resp: Response) {
        if (!task.isCanceled) {
            task.callback?.onFailure(task.tag, task.taskId, resp.code, null, resp.message)
        }
    }

    private fun deliverFailure(task: ReqTask, e: Exception) {
        if (!task.isCanceled) {
            task.callback?.onFailure(task.tag, task.taskId, -1, e, e.message)
        }
    }

    private fun deliverString(task: ReqTask, resp: Response, string: String?) {
        if (!task.isCanceled) {
            // callback was checked for null in executeTask before this was posted.
            task.callback!!.onSuccess(task.tag, task.taskId, resp.code, string)
        }
    }

    private fun deliverBytes(task: ReqTask, resp: Response, bytes: ByteArray?) {
        if (!task.isCanceled) {
            (task.callback as BytesCallback).onBytes(task.tag, task.taskId, resp.code, bytes)
        }
    }

    /**
     * Keying equality on taskId keeps the hash stable while reqCall and isCanceled change during
     * the task's time in activeTasks.
     */
    private data class ReqTask(
        val taskId: String,
        val tag: Any?,
        val url: String,
        val method: HttpMethod,
        val headers: Map<String, String>?,
        val body: ByteArray?,
        val callback: RequestCallback?,
        var reqCall: Call? = null,
        var isCanceled: Boolean = false
    ) {
        // 仅按 taskId 判断相等
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ReqTask

            if (taskId != other.taskId) return false

            return true
        }

        override fun hashCode(): Int {
            return taskId.hashCode()
        }
    }

    abstract class RequestCallback {
        abstract fun onSuccess(
            tag: Any?,
            taskId: String,
            httpCode: Int,
            resp: String?
        )

        abstract fun onFailure(
            tag: Any?,
            taskId: String?,
            httpCode: Int,
            e: Exception?,
            error: String?
        )

        /**
         * The default does nothing.
         */
        open fun onCanceled(tag: Any?, taskId: String) {}
    }

    abstract class BytesCallback : RequestCallback() {
        abstract fun onBytes(tag: Any?, taskId: String?, httpCode: Int, resp: ByteArray?)

        final override fun onSuccess(tag: Any?, taskId: String, httpCode: Int, resp: String?) {
            throw UnsupportedOperationException()
        }
    }
}
