/*
 * Suspends until awaitPosition returns, waits for a time scaled from that position, and then
 * writes true under this group's showedShareAnimTodayKey in the preferences store.
 */
package com.ellerio.quan.activities

import androidx.datastore.preferences.core.edit
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.utils.ToastUtils
import coroutines.delay
import animation.ClickPosition

// Waits position.d() * delayFactor ms, then sets this group's flag in the preferences store.
suspend fun GroupActivity.saveGroupPrefs(clickPosition: ClickPosition, delayFactor: Int) {
    val position = clickPosition.awaitPosition()
    val factor = position.d()
    // For example, d() returning 3 with a delayFactor of 100 gives a 300 ms wait before the flag
    // is written.
    val delayMs = factor * delayFactor
    delay(delayMs.toLong())
    val store = ToastUtils.preferencesStore(this)
    store.edit { prefs ->
        prefs[
            GroupPreferenceKeys.showedShareAnimTodayKey(
                groupId = mGroup.id
            )
        ] = true
    }
}
