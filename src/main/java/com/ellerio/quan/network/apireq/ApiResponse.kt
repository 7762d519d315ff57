/*
 * Gson-mapped envelope holding a success flag, a code, info text and a typed resp_data payload.
 */
package com.ellerio.quan.network.apireq

import com.google.gson.annotations.SerializedName

open class ApiResponse<RespData>(
    @SerializedName("succeeded")
    private var succeeded: Boolean = false,
    @SerializedName("code")
    private var code: Int = 0,
    @SerializedName("info")
    private var info: String? = null,
    @SerializedName("resp_data")
    var respData: RespData? = null
) {
    /**
     * A missing succeeded field stays false, so such a response reads as failed.
     */
    fun isFailed(): Boolean = !succeeded

    fun getCode(): Int = code

    fun getInfo(): String? = info
}
