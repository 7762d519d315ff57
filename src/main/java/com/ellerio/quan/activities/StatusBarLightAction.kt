/*
 * Configures a bar with light mode enabled and a white background, as one shared instance.
 */
package com.ellerio.quan.activities

import android.graphics.Color
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

object StatusBarLightAction : Function1<BarConfig, Unit> {
    override fun invoke(configure: BarConfig) {
        configure.apply {
            light = true
            background.color = Color.WHITE
        }
    }
}
