package com.ellerio.quan.network.apireq

import apiclient.ApiRequestTracker
import app.image.TagRequestHandler

/**
 * Singleton that hands image tag calls on to ApiRequestTracker.
 */
class RequestTagHandler private constructor() : TagRequestHandler {

    override fun applyTag(tag: Any?) {
        ApiRequestTracker.applyTag(tag)
    }

    override fun matchesRequest(tag: Any?, request: ApiRequest<*>?): Boolean {
        // A null request never matches, and the tracker is not asked about it.
        return request != null && ApiRequestTracker.matchesRequest(tag, request)
    }

    /**
     * Also a handler itself, so Kotlin callers may write RequestTagHandler.matchesRequest(...).
     */
    companion object : TagRequestHandler {
        @JvmField
        val instance: RequestTagHandler = RequestTagHandler()

        override fun applyTag(tag: Any?) = instance.applyTag(tag)

        override fun matchesRequest(tag: Any?, request: ApiRequest<*>?): Boolean =
            instance.matchesRequest(tag, request)
    }
}
