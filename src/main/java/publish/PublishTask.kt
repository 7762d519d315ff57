/*
 * Base class for publish tasks. It holds the draft and the caller's callback, and it tracks
 * whether a publish is in progress. callOnComplete and callOnFailed clear isPublishing before
 * notifying the callback, so the callback may start a new publish right away. callOnProgress
 * forwards progress and leaves the flag unchanged.
 */
package publish

import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.utils.Logger

/**
 * 抽象的发布任务。
 */
abstract class PublishTask<SucceedResp>(
    private val draft: Draft<*>,
    private val callback: PublishCallback<SucceedResp>
) {
    /**
     * Set by each subclass's publish method and cleared only by callOnComplete or callOnFailed.
     */
    protected var isPublishing = false

    protected fun callOnComplete(succeedResp: SucceedResp, isCancel: Boolean) {
        Logger.info("PublishTask", "PUBLISH: draftId=${draft.draftId}, callOnComplete(), succeedResp=$succeedResp, isCancel=$isCancel.")
        isPublishing = false
        callback.onComplete(this, succeedResp, isCancel)
    }

    protected fun callOnFailed(apiCode: Long?, qiniuCode: Int?, aliOSSCode: Int?, errorInfo: String?) {
        Logger.info("PublishTask", "PUBLISH: draftId=${draft.draftId}, callOnFailed(), apiCode=$apiCode, aliOSSCode=$aliOSSCode, errorInfo=$errorInfo.")
        isPublishing = false
        callback.onFailed(this, apiCode, qiniuCode, aliOSSCode, errorInfo)
    }

    protected fun callOnProgress(percent: Float) {
        callback.onProgress(this, percent)
    }

    companion object

    interface PublishCallback<SucceedResp> {

        /**
         * 发布任务完成。
         */
        fun onComplete(
            task: PublishTask<*>,
            succeedResp: SucceedResp,
            isCancel: Boolean
        )

        /**
         * Each failure fills in whichever of the API, Qiniu or Ali OSS codes apply. The others are
         * null.
         */
        fun onFailed(
            task: PublishTask<*>,
            apiCode: Long?,
            qiniuCode: Int?,
            aliOSSCode: Int?,
            errorInfo: String?
        )

        fun onProgress(task: PublishTask<*>, percent: Float)
    }
}
