/*
 * Emits a view's on-screen position and size as one DigestItemViewInfo on settingsEventFlow;
 * location must hold x at index 0 and y at index 1.
 */
package com.ellerio.quan.activities

import android.widget.TextView

suspend fun GroupActivity.emitViewBounds(location: IntArray, view: TextView) {
    val dto = GroupActivity.DigestItemViewInfo(
        x = location[0],
        y = location[1],
        height = view.height,
        width = view.width,
    )
    settingsEventFlow.emit(
        value = dto,
    )
}
