package com.ellerio.quan.network.apireq

import apiclient.ApiRequestTracker
import app.image.TagRequestHandler

/**
 * Singleton that hands the tag handler calls (send, cancel) on to ApiRequestTracker.
 */
class RequestTagHandler private constructor() : TagRequestHandler {

    override fun cancelRequests(tag: Any?) {
        ApiRequestTracker.cancelRequests(tag)
    }

    override fun sendRequest(tag: Any?, request: ApiRequest<*>?): Boolean {
        // A null request is not sent, and the tracker is not asked about it.
        return request != null && ApiRequestTracker.sendRequest(tag, request)
    }

    /**
     * Also a handler itself, so Kotlin callers may write RequestTagHandler.sendRequest(...).
     */
    companion object : TagRequestHandler {
        @JvmField
        val instance: RequestTagHandler = RequestTagHandler()

        override fun cancelRequests(tag: Any?) = instance.cancelRequests(tag)

        override fun sendRequest(tag: Any?, request: ApiRequest<*>?): Boolean =
            instance.sendRequest(tag, request)
    }
}
