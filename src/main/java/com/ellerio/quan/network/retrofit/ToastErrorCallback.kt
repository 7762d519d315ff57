/*
 * Callback that stays silent when the envelope succeeded and otherwise posts a short toast with a
 * fixed failure prefix.
 */
package com.ellerio.quan.network.retrofit

import com.ellerio.quan.utils.ToastUtils2
import api.ErrorParser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Show toast when request had error.
 */
class ToastErrorCallback : Callback<Resp<Any>> {
    override fun onResponse(call: Call<Resp<Any>>, response: Response<Resp<Any>>) {
        // Retrofit leaves the body null for non-2xx replies, so HTTP errors also fall through to
        // the toast.
        val resp = response.body()
        if (resp != null && resp.succeeded) {
            return
        }

        ToastUtils2.postShort("操作失败: ${ErrorParser.getResponseMessage(response)}")
    }

    override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
        ToastUtils2.postShort("操作失败: ${t.message}")
    }
}
