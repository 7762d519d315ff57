package com.ellerio.quan.utils

import android.app.Activity
import android.os.Bundle

/**
 * Work done for every activity before its super.onCreate, i.e. before the saved state (and the
 * fragments in it) is restored.
 */
object ActivityHooks {
    fun onPreCreate(activity: Activity, savedInstanceState: Bundle?) {
        // Saved parcelables of the app's own classes must be read with the app's class loader.
        savedInstanceState?.classLoader = activity.classLoader
    }
}
