package com.ellerio.quan.activities

// Transparent status bar with light mode turned off
object StatusBarConfigurator : (com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig) -> Unit {
    /**
     * Mutates the given config in place. As an object, one shared stateless instance serves every
     * call.
     */
    override fun invoke(barConfig: com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig) {
        barConfig.light = false
        barConfig.transparent()
    }
}
