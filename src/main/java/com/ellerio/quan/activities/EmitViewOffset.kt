/*
 * Emits the y coordinate at location[1] plus offset on scrollOffsetFlow, so y 120 with offset 40
 * emits 160.
 */
package com.ellerio.quan.activities

suspend fun GroupActivity.emitViewOffset(location: IntArray, offset: Int) {
    val topAdjusted = location[1] + offset
    scrollOffsetFlow.emit(
        value = topAdjusted
    )
}
