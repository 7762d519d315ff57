// Stand-in for UltimateBarX's BarConfig (the library is not served by a registry): how the status
// bar of a screen should look.
package com.zackratos.ultimatebarx.ultimatebarx.bean

import android.graphics.Color
import androidx.annotation.ColorInt

class BarConfig {
    /** Whether the content stays below the bar (true) or is drawn behind it (false). */
    var fitWindow: Boolean = false

    @ColorInt
    var color: Int = Color.TRANSPARENT

    /** The bar's background; its colour is the bar colour above. */
    val background = Background()

    inner class Background {
        @get:ColorInt
        var color: Int
            get() = this@BarConfig.color
            set(value) {
                this@BarConfig.color = value
            }
    }

    /** Light bar: dark icons, for light backgrounds. */
    var light: Boolean = false

    fun transparent(): BarConfig {
        color = Color.TRANSPARENT
        return this
    }

    fun fitWindow(fitWindow: Boolean): BarConfig {
        this.fitWindow = fitWindow
        return this
    }

    fun color(@ColorInt color: Int): BarConfig {
        this.color = color
        return this
    }

    fun light(light: Boolean): BarConfig {
        this.light = light
        return this
    }
}
