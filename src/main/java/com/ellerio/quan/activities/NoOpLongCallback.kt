/*
 * Singleton callback for a nullable Long that ignores its argument and does nothing.
 */
package com.ellerio.quan.activities

/**
 * 返回空的回调实现
 */
object NoOpLongCallback : (Long?) -> Unit {

    override fun invoke(longValue: Long?) {
    }
}
