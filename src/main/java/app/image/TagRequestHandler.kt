package app.image

import com.ellerio.quan.network.apireq.ApiRequest

/**
 * Sends API requests under a tag and cancels them by that tag.
 */
interface TagRequestHandler {

    /**
     * Cancels every request sent under [tag] that has not finished yet.
     */
    fun cancelRequests(tag: Any?)

    /**
     * Sends [request] under [tag]; false when nothing was sent.
     */
    fun sendRequest(tag: Any?, request: ApiRequest<*>?): Boolean
}
