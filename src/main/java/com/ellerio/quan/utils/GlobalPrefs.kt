/*
 * Keeps app-wide flags in one EncryptedKvStore that wraps an MMKV instance whose ID is an MD5 hash
 * of the package name and device ID. On first use the initializer copies any SharedPreferences
 * file of that same name into MMKV and then clears it. The server, login, protocol and
 * push-client-id accessors all read and write through that single store.
 */
package com.ellerio.quan.utils

import android.content.SharedPreferences
import android.util.Log
import com.tencent.mmkv.MMKV
import com.ellerio.quan.App
import com.ellerio.quan.activities.DeveloperActivity
import app.crypto.HashUtils
import app.push.PushChannel

object GlobalPrefs {
    private val prefs: EncryptedKvStore

    public var isFormalServer: Boolean
        public get() {
            // Outside developer mode this is true whatever was stored, so the saved choice only
            // matters in developer mode; an unset value also reads as true.
            return !DeveloperActivity.isDeveloperMode
                    || this.prefs.getBoolean("connect_formal_server", true)
        }

        public set(formalServer) {
            this.prefs.putBoolean("connect_formal_server", formalServer)
        }


    public var isShowPhoneNumberLogin: Boolean
        public get() {
            return this.prefs.getBoolean("show_phone_number_login", false)
        }

        public set(show) {
            this.prefs.putBoolean("show_phone_number_login", show)
        }


    // An agreement recorded by version code 357 or lower no longer counts
    public var isProtocolAgreed: Boolean
        public get() {
            val store = this.prefs
            // A missing version entry reads as 0, which also counts as not agreed.
            return if (store.getInt("clicked_agree_protocol_app_version_code", 0)
                                    <= 357
            ) {
                false
            } else {
                store.getBoolean("agreed_protocol", false)
            }
        }

        public set(isClickedAgreeProtocol) {
            val store = this.prefs
            // Writing true stores 402, which passes the check above, and writing false stores 0,
            // so both keys move together and the getter agrees with the last value set.
            store.putInt(
                "clicked_agree_protocol_app_version_code",
                if (isClickedAgreeProtocol) 402 else 0
            )
            store.putBoolean("agreed_protocol", isClickedAgreeProtocol)
        }


    init {
        val deviceId: String = DeviceUtils.appDeviceId
        val algorithm: HashUtils.HashAlgorithm = HashUtils.HashAlgorithm.MD5
        // The name depends on the device ID, so if DeviceUtils.appDeviceId ever returns a
        // different value, a different store opens and earlier values are not found.
        val keyStoreFilename: String = HashUtils.hashString(
            "GlobalPrefs " + App.getAppContext().getPackageName() + ' ' + deviceId,
            algorithm
        )
        Log.d("GlobalPrefs", "GlobalPrefs init, filename: " + keyStoreFilename + ".xml")

        // Move the old SharedPreferences content into MMKV, then clear it
        val sharedPreferences: SharedPreferences =
            App.getAppContext().getSharedPreferences(keyStoreFilename, 0)

        val mmkv = MMKV.mmkvWithID(keyStoreFilename)
        mmkv.importFromSharedPreferences(sharedPreferences)
        // Clearing after the import leaves the old file empty, so a later launch has nothing left
        // to copy over values written to MMKV since.
        sharedPreferences.edit().clear().apply()
        this.prefs = EncryptedKvStore(mmkv)
        this.prepare()
    }

    private fun prepare() {
    }

    public fun getPushClientId(vendor: PushChannel?): String? {
        val clientId: String?
        if (vendor != null) {
            val store: EncryptedKvStore = this.prefs
            // Appending mName gives each push vendor its own key; a null vendor reads nothing here
            // and writes nothing in the setter.
            clientId = store.getString("push_vendor_client_id" + vendor.mName, null as String?)
        } else {
            clientId = null
        }

        return clientId
    }

    public fun setPushClientId(vendor: PushChannel?, clientId: String?) {
        if (vendor != null) {
            val store: EncryptedKvStore = this.prefs
            store.putString2("push_vendor_client_id" + vendor.mName, clientId)
        }
    }
}
