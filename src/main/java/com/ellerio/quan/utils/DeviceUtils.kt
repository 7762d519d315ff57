/*
 * Gives the app one lasting identifier, read from private shared preferences the first time this
 * object is used, and created and saved there only when absent or empty.
 */
package com.ellerio.quan.utils

import android.content.Context.MODE_PRIVATE
import android.text.TextUtils
import android.util.Log
import com.ellerio.quan.App
import app.crypto.HashUtils
import java.util.UUID

/**
 * 设备工具。
 */
object DeviceUtils {

    /**
     * 此设备上软件的标识符。
     *
     * 一. 每个软件独立生成不同的标识符。
     *
     * 二. 重装软件生成的标识符不同。
     *
     * 三. 软件版本升级不影响标识符。
     */
    val appDeviceId: String

    init {
        val sp = App.getAppContext().getSharedPreferences("zsxq_app_device_id", MODE_PRIVATE)

        var appDeviceId = sp.getString("app_device_id", null)
        if (TextUtils.isEmpty(appDeviceId)) {
            // A new value is the eight-zero prefix plus the SHA-256 hash of a random UUID; apply()
            // saves in the background.
            appDeviceId = "00000000" + HashUtils.hashString(UUID.randomUUID().toString(), HashUtils.HashAlgorithm.SHA_256)

            sp.edit().putString("app_device_id", appDeviceId).apply()

            Log.d("DeviceUtils", "Generate AppDeviceId: $appDeviceId")
        }

        // The branch above replaces any null or empty value, so !! cannot throw here.
        this.appDeviceId = appDeviceId!!
        Log.d("DeviceUtils", "AppDeviceId: $appDeviceId")
    }

}
