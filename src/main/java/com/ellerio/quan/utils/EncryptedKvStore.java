/*
 * Wraps an MMKV store so that neither keys nor values are stored as given. Each key is replaced by
 * an MD5 of a fixed prefix plus the key. Each value is turned into a string, XOR-encoded with a
 * key derived from the plain key and a device-derived salt, and stored as a string. The typed
 * getters read that string back, decode it with the same derived key and parse it. Values decode
 * to what was written only under the device id that was in use when they were stored.
 */
package com.ellerio.quan.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import app.crypto.XorCipher;
import app.crypto.HashUtils;

public class EncryptedKvStore {
    private final MMKV store;
    /**
     * Computed once when the class loads, so every instance shares it, and the device id must be
     * available before the class is first used.
     */
    private static final String keySalt;

    static {
        keySalt = HashUtils.hashString(DeviceUtils.INSTANCE.getAppDeviceId(), HashUtils.HashAlgorithm.MD5);
    }

    public EncryptedKvStore(@NonNull MMKV store) {
        this.store = store;
    }

    private static boolean decryptBoolean(String key, String encodedString) {
        try {
            // A stored value that decodes to anything other than "true" (ignoring case) reads as
            // false; parseBoolean itself never throws.
            return Boolean.parseBoolean(decryptValue(key, encodedString));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int decryptInt(String key, String encodedString) {
        try {
            // A decoded string that is not a valid int, or a failure while decoding, gives 0
            // rather than the caller's default value.
            return Integer.parseInt(decryptValue(key, encodedString));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // the per-key cipher key is the MD5 of the key plus the device-bound salt
    private static String decryptValue(String key, String value) {
        // encryptValue uses this same derivation, and the two must stay identical or previously
        // stored values stop decoding.
        byte[] keyBytes = HashUtils.hashString(key + keySalt, HashUtils.HashAlgorithm.MD5).getBytes();
        return XorCipher.decodeXor(value, keyBytes);
    }

    private static long decryptLong(String key, String encodedString) {
        try {
            return Long.parseLong(decryptValue(key, encodedString));
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    private static String encryptValue(String key, String value) {
        byte[] keyBytes = HashUtils.hashString(key + keySalt, HashUtils.HashAlgorithm.MD5).getBytes();
        return XorCipher.encodeXor(value, keyBytes);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String encodedString = store.getString(hashKey(key), null);
        // The default is returned only for an absent entry; an entry that is present but
        // undecodable yields false, 0 or 0L from the decrypt helpers instead.
        if (encodedString == null) {
            return defaultValue;
        }

        return decryptBoolean(key, encodedString);
    }

    public int getInt(String key, int defaultValue) {
        String encodedString = store.getString(hashKey(key), null);
        if (encodedString == null) {
            return defaultValue;
        }

        return decryptInt(key, encodedString);
    }

    public long getLong(String key, long defaultValue) {
        String encodedString = store.getString(hashKey(key), null);
        if (encodedString == null) {
            return defaultValue;
        }

        return decryptLong(key, encodedString);
    }

    public String getString(String key, String defaultValue) {
        String encodedString = store.getString(hashKey(key), null);
        if (encodedString == null) {
            return defaultValue;
        }

        return unwrapString(key, encodedString);
    }

    private static String unwrapString(String key, String encodedString) {
        return decryptValue(key, encodedString);
    }

    private static String hashKey(String key) {
        // Hashing hides the plain key, but the plain key is still needed to derive the value
        // cipher, so the getters and putters take the unhashed key.
        return HashUtils.hashString("xmq" + key, HashUtils.HashAlgorithm.MD5);
    }

    private static String encryptBoolean(String key, boolean value) {
        return encryptValue(key, String.valueOf(value));
    }

    private static String encryptInt(String key, int value) {
        return encryptValue(key, String.valueOf(value));
    }

    private static String encryptLong(String key, long value) {
        return encryptValue(key, String.valueOf(value));
    }

    private static String encryptString(String key, String value) {
        return encryptValue(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // Every type is stored as a string, so reading with a different typed getter parses the
        // decoded text: putInt with 5 followed by getBoolean gives false.
        store.edit().putString(hashKey(key), encryptBoolean(key, value));
    }

    public void putInt(String key, int value) {
        store.edit().putString(hashKey(key), encryptInt(key, value));
    }

    public void putLong(String key, long value) {
        store.edit().putString(hashKey(key), encryptLong(key, value));
    }

    public void putString2(String key, String value) {
        store.edit().putString(hashKey(key), encryptString(key, value));
    }

    public void clear2() {
        // Empties the whole underlying MMKV store, including any entries that were not written
        // through this wrapper.
        store.edit().clear().apply();
    }

    @SuppressLint("ApplySharedPref")
    public void putBooleanSync(String key, boolean value) {
        store.edit().putString(hashKey(key), encryptBoolean(key, value));
    }

    @SuppressLint("ApplySharedPref")
    public void putIntSync(String key, int value) {
        store.edit().putString(hashKey(key), encryptInt(key, value));
    }

    @SuppressLint("ApplySharedPref")
    public void putLongSync(String key, long value) {
        store.edit().putString(hashKey(key), encryptLong(key, value));
    }

    @SuppressLint("ApplySharedPref")
    public void putStringSync(String key, String value) {
        store.edit().putString(hashKey(key), encryptString(key, value));
    }
}
