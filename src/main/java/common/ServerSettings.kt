/*
 * Reads and writes two boolean developer switches in the default MMKV instance, one key per
 * switch; every call fetches the default instance anew.
 */
package common

import com.tencent.mmkv.MMKV

/**
 * The developer switches for which APK upgrades the app looks for, kept in MMKV.
 */
object ServerSettings {
    private const val KEY_BETA_APK_UPGRADE = "dev_beta_apk_upgrade"
    private const val KEY_RELEASE_APK_UPGRADE = "dev_release_apk_upgrade"

    /**
     * decodeBool returns false for a key never written, so each switch starts off.
     */
    @JvmStatic
    fun isBetaApkUpgradeEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_BETA_APK_UPGRADE)

    @JvmStatic
    fun setBetaApkUpgradeEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode(KEY_BETA_APK_UPGRADE, enabled)
    }

    @JvmStatic
    fun isReleaseApkUpgradeEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_RELEASE_APK_UPGRADE)

    @JvmStatic
    fun setReleaseApkUpgradeEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode(KEY_RELEASE_APK_UPGRADE, enabled)
    }
}
