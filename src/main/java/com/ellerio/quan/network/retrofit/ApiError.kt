/*
 * Throwable that keeps a numeric code and uses the info text as its message.
 */
package com.ellerio.quan.network.retrofit

class ApiError(val code: Long, val info: String) : Throwable(info)
