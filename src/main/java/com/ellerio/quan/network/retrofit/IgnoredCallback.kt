/*
 * Retrofit callback that discards every outcome: failures and responses, successful or not, are
 * dropped without logging or any notice.
 */
package com.ellerio.quan.network.retrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IgnoredCallback<T> : Callback<Resp<T>> {
    override fun onFailure(call: Call<Resp<T>>, t: Throwable) {
    }

    override fun onResponse(call: Call<Resp<T>>, response: Response<Resp<T>>) {
    }
}
