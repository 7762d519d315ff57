/*
 * A DataStore preferences edit block that stores true under the activity's introTagKey.
 */
package com.ellerio.quan.activities

import androidx.datastore.preferences.core.MutablePreferences

internal class SavePreferenceFlagCoroutine(private val activity: AddTopicToColumnActivity) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[activity.introTagKey] = true
    }
}
