/*
 * Callback base for one request: subclasses implement onResult and may override shouldDeliver,
 * onStart and onFinish, whose defaults deliver and do nothing. requestName stays "UnknownRequest"
 * until RequestBuilder.execute sets it.
 */
package com.ellerio.quan.network.apireq

import api.ApiResult
import api.FlagHolder

abstract class RequestListener<RespData : FlagHolder?> {

    private var tag: String? = null

    private var requestName: String? = "UnknownRequest"

    open fun shouldDeliver(): Boolean {
        return true
    }

    open fun onStart() {

    }

    abstract fun onResult(result: ApiResult, respData: RespData?)

    open fun onFinish() {

    }

    fun setRequestName(requestName: String?) {
        this.requestName = requestName
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

}
