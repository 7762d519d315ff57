/*
 * Device checks and a short vibration usable from anywhere. The brand tests read Build fields
 * lowercased and compare them null-tolerantly, and vibrate reaches the system vibrator through the
 * application instance.
 */
package com.ellerio.quan.utils

import android.content.Context
import android.os.Vibrator
import com.ellerio.quan.App

object DeviceVibrationHelper {

    fun isMeizu(): Boolean {
        val brand = android.os.Build.BRAND?.lowercase()
        val manufacturer = android.os.Build.MANUFACTURER?.lowercase()
        return org.apache.commons.lang3.StringUtils.equals(manufacturer, "meizu") ||
                org.apache.commons.lang3.StringUtils.equals(brand, "meizu")
    }

    fun isXiaomi(): Boolean {
        val brand = android.os.Build.BRAND?.lowercase()
        val manufacturer = android.os.Build.MANUFACTURER?.lowercase()
        // Unlike isMeizu, this matches manufacturer "xiaomi" or brand "miui", not "xiaomi" in
        // both.
        return org.apache.commons.lang3.StringUtils.equals(manufacturer, "xiaomi") ||
                org.apache.commons.lang3.StringUtils.equals(brand, "miui")
    }

    fun vibrate() {
        // A missing service or a device without a vibrator makes this a no-op; otherwise it
        // vibrates for 50 ms.
        val vibrator = App.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(50)
        }
    }
}
