/*
 * Holds string-keyed parameters collected from a map, a JSONObject or a URI query, and reads them
 * back as strings or longs through each stored value's toString. Missing keys and unparsable
 * values fall back to the given default or to null; toString renders the whole map as JSON.
 */
package com.ellerio.quan.utils

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

class KeyValueParams {

    private val params: MutableMap<String, Any?> = HashMap()

    constructor(params: Map<String, Any?>) {
        for ((k, v) in params) {
            k ?: continue
            this.params[k] = v
        }
    }

    @Throws(JSONException::class)
    constructor(params: JSONObject) {
        val iterator = params.keys()
        while (iterator.hasNext()) {
            val k = iterator.next()
            k ?: continue
            val v: Any = params[k]
            this.params[k] = v
        }
    }

    /**
     * Repeated query keys keep only their first value; an exception, e.g. from an opaque URI, is
     * logged and leaves the map empty or partly filled.
     */
    constructor(paramsFromUri: Uri) {
        try {
            for (k in paramsFromUri.queryParameterNames) {
                k ?: continue
                val v: Any? = paramsFromUri.getQueryParameter(k)
                this.params[k] = v
            }
        } catch (e: Exception) {
            Logger2.error("KeyValueParams", e)
        }
    }

    fun getString(key: String, defVal: String): String {
        val v = params[key]
        return if (v != null) {
            v.toString()
        } else {
            defVal
        }
    }

    fun getStringOrNull(key: String): String? {
        val v = params[key]
        return v?.toString()
    }

    fun getLong(key: String, defVal: Long): Long {
        val v = params[key]
        return if (v != null) {
            // Parsing goes through the text, so 42, "42" and 42L all give 42, while "4.2" or "abc"
            // give defVal.
            v.toString().toLongOrNull() ?: defVal
        } else {
            defVal
        }
    }

    fun getLongOrNull(key: String): Long? {
        val v = params[key]
        return v?.toString()?.toLongOrNull()
    }

    fun size(): Int {
        return params.size
    }

    override fun toString(): String {
        val json = JSONObject(params)
        return json.toString()
    }

    companion object
}
