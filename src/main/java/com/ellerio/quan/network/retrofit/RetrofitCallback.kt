/*
 * Base Retrofit callback that unwraps Resp and hands each outcome to onSuccess with the payload or
 * to onFailure with a code and text. Network errors get -1 and non-2xx replies get their HTTP
 * status. An empty body or succeeded=false gets the envelope code, or -1, with text from
 * ErrorParser.
 */
package com.ellerio.quan.network.retrofit

import com.ellerio.quan.utils.Logger2
import api.ErrorParser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class RetrofitCallback<D> : Callback<Resp<D>> {
    companion object {
        private const val TAG = "RetrofitCallback"
    }

    override fun onFailure(call: Call<Resp<D>>, t: Throwable) {
        Logger2.log(TAG, "request [${call.request().url}] failure: ${t.message}")
        onFailure(-1L, "网络错误 ${t.message}")
    }

    override fun onResponse(call: Call<Resp<D>>, response: Response<Resp<D>>) {
        if (!response.isSuccessful) {
            onFailure(response.code().toLong(), response.message())
            return
        }

        val resp = response.body()

        // A 200 reply with no body reports code -1, because there is no envelope to read a code
        // from.
        if (resp == null || !resp.succeeded) {
            val code = resp?.code ?: -1L
            val errInfo = ErrorParser.getResponseMessage(response)
            onFailure(code, errInfo)
        } else {
            onSuccess(resp.respData)
        }
    }

    abstract fun onSuccess(data: D?)

    /**
     * The default only logs, and overriding replaces that.
     */
    open fun onFailure(code: Long, info: String) {
        Logger2.log(TAG, "code=$code, info=$info")
    }
}
