/*
 * Detects HarmonyOS by reflectively calling a static brand getter on a vendor build class and
 * comparing its result with "Harmony", ignoring case.
 */
package com.ellerio.quan.utils

/**
 * 华为鸿蒙系统识别工具类
 */
object HarmonyOsDetector {

    fun isHarmonyOs(): Boolean {
        return try {
            val c = Class.forName("com.huawei.system.BuildEx")
            val m = c.getMethod("getOsBrand")
            val brandName = m.invoke(c).toString()
            "Harmony".equals(brandName, ignoreCase = true)
        } catch (throwable: Throwable) {
            // Any failure, such as the class being absent, is logged and counts as not HarmonyOS.
            Logger2.info("HarmonyUtils", "Throwable:$throwable")
            false
        }
    }
}
