package com.ellerio.quan.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's shared preferences DataStore (the one Hilt hands out), reached from any context.
 */
val Context.dataStore: DataStore<Preferences>
    get() = ToastUtils.getDataStore(this)
