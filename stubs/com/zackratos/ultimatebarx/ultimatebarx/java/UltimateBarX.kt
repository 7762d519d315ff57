// Stand-in for UltimateBarX's Java entry point (the library is not served by a registry):
// UltimateBarX.statusBarOnly(activity).light(..).color(..).apply().
package com.zackratos.ultimatebarx.ultimatebarx.java

import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.applyStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

class UltimateBarX private constructor(private val activity: FragmentActivity) {
    private val config = BarConfig()

    fun fitWindow(fitWindow: Boolean): UltimateBarX {
        config.fitWindow = fitWindow
        return this
    }

    fun color(color: Int): UltimateBarX {
        config.color = color
        return this
    }

    fun light(light: Boolean): UltimateBarX {
        config.light = light
        return this
    }

    fun transparent(): UltimateBarX {
        config.transparent()
        return this
    }

    fun apply() {
        applyStatusBar(activity, config)
    }

    companion object {
        @JvmStatic
        fun statusBarOnly(activity: FragmentActivity): UltimateBarX = UltimateBarX(activity)
    }
}
