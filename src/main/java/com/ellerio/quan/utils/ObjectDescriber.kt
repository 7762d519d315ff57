package com.ellerio.quan.utils

/**
 * Short text naming an object for logs: its class name and identity hash, or "null".
 */
object ObjectDescriber {
    fun describe(obj: Any?): String {
        if (obj == null) {
            return "null"
        }
        return obj.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(obj))
    }
}
