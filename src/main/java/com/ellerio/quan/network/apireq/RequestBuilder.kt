/*
 * Template for making requests: execute asks shouldExecute, then creates the request and names the
 * listener after it, or returns null when vetoed.
 */
package com.ellerio.quan.network.apireq

abstract class RequestBuilder<R : ApiRequest<*>>(val listener: RequestListener<*>) {

    fun execute(): R? {
        if (!shouldExecute()) {
            return null
        }

        val request = createRequest()
        listener.setRequestName(request?.getReqName())
        return request
    }

    fun build(): R? = execute()

    protected open fun shouldExecute(): Boolean {
        return true
    }

    protected abstract fun createRequest(): R
}
