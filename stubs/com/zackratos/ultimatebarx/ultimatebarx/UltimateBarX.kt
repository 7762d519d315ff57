// Stand-in for UltimateBarX's Kotlin entry point (the library is not served by a registry): sets
// the status bar of an activity from a BarConfig.
@file:JvmName("UltimateBarXKt")
package com.zackratos.ultimatebarx.ultimatebarx

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig()
    config.block()
    applyStatusBar(this, config)
}

internal fun applyStatusBar(activity: FragmentActivity, config: BarConfig) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
    window.statusBarColor = config.color
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = config.light
}
