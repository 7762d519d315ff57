/*
 * Fixes the Boolean argument at construction, so a Boolean callback can be stored and later run
 * with no arguments.
 */
package com.ellerio.quan.activities

/**
 * 将回调函数与参数绑定为可保存的无参回调
 */
class BooleanCallback(
    private val callback: (Boolean) -> Unit,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        callback(flag)
    }
}
