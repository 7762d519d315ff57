/*
 * Public helpers that guard the core bar-padding extensions by API level and read bar heights
 * through the shared UltimateBarXManager instance's context.
 */
package com.zackratos.ultimatebarx.library

import android.os.Build
import android.view.View
import com.zackratos.ultimatebarx.library.core.addNavigationBarBottomPadding as coreAddNavigationBarBottomPadding
import com.zackratos.ultimatebarx.library.core.addStatusBarTopPadding as coreAddStatusBarTopPadding
import com.zackratos.ultimatebarx.library.extension.navigationBarHeight
import com.zackratos.ultimatebarx.library.extension.statusBarHeight

fun View.addNavigationBarBottomPadding() {
    // Below API 19 this call does nothing, and the padding stays unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        coreAddNavigationBarBottomPadding()
    }
}

fun View.addStatusBarTopPadding() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        coreAddStatusBarTopPadding()
    }
}

val statusBarHeight: Int
    get() {
        return UltimateBarXManager.instance.context.statusBarHeight
    }

val navigationBarHeight: Int
    get() {
        // Returns 0 below API 17, and also when the manager's rom check finds no navigation bar,
        // so callers can use the value without checking first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0
        }
        return if (UltimateBarXManager.instance.rom.navigationBarExist(UltimateBarXManager.instance.context)) {
            UltimateBarXManager.instance.context.navigationBarHeight
        } else {
            0
        }
    }
