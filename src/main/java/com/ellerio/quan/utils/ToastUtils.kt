/*
 * Funnels many call-site names into a few toast paths: postShort or postShortRes for short toasts
 * and postLong for long ones. Text is converted to a String, and a null text stays null. The
 * object also lends one lazily created preferences DataStore, shared by getDataStore and its two
 * aliases, and maps a missing background to an empty URL.
 */
package com.ellerio.quan.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * Toasts through [ToastUtils2] (spaced, posted to the main thread), and the app's one
 * preferences DataStore.
 */
object ToastUtils {

    @JvmStatic
    fun show(text: CharSequence?) = ToastUtils2.postShort(text?.toString())

    @JvmStatic
    fun show(@StringRes resId: Int) = ToastUtils2.postShortRes(resId)

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text)

    @JvmStatic
    fun showShort(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showTextRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showTip(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessage(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showError(text: CharSequence?) = show(text)

    @JvmStatic
    fun showErrorToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showSuccessToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showLong(text: CharSequence?) = ToastUtils2.postLong(text?.toString())

    @JvmStatic
    fun postLong(text: CharSequence?) = showLong(text)

    /** A group background as an image URL: the stored value, "" when there is none. */
    @JvmStatic
    fun backgroundUrl(background: String?): String = background ?: ""

    /**
     * Volatile, so a store built under the lock is seen by the unlocked fast path on other
     * threads.
     */
    @Volatile
    private var store: DataStore<Preferences>? = null

    /** The app's preferences store; only one DataStore may be active per file, so it is shared. */
    @JvmStatic
    fun getDataStore(context: Context): DataStore<Preferences> {
        // Fast path once the store exists, without taking the lock.
        store?.let { return it }
        return synchronized(this) {
            // Rechecked under the lock so that two first callers do not create two stores on the
            // same file. Only the first caller's context decides the file, and its application
            // context is used rather than the passed one.
            store ?: PreferenceDataStoreFactory.create(produceFile = {
                File(context.applicationContext.filesDir, "datastore/settings.preferences_pb")
            }).also { store = it }
        }
    }

    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = getDataStore(context)

    @JvmStatic
    fun preferencesStore(context: Context): DataStore<Preferences> = getDataStore(context)
}
