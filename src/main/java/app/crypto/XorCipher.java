package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

public class XorCipher {
    /**
     * Decodes Base64 text and reverses the XOR with the key.
     */
    public static String decodeXor(String cipherText, byte[] key) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }

        String result = null;
        try {
            byte[] encoded = Base64.decode(cipherText, Base64.DEFAULT);
            byte[] xored = xorBytes(encoded, key);

            result = new String(xored);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // Each byte is XORed with the repeating key and the low byte of its index.
    public static byte[] xorBytes(byte[] src, byte[] key) {
        if (src == null || src.length == 0 || key == null || key.length == 0) {
            return null;
        }

        byte[] output = new byte[src.length];
        for (int i = 0; i < src.length; ++i) {
            output[i] = (byte)(src[i] ^ key[i % key.length] ^ (i & 0x00ff));
        }

        return output;
    }

    /**
     * XORs the text with the key and encodes the result as Base64.
     */
    public static String encodeXor(String plainText, byte[] key) {
        if (TextUtils.isEmpty(plainText)) {
            return null;
        }

        byte[] xored = xorBytes(plainText.getBytes(), key);
        if (xored == null || xored.length == 0) {
            return null;
        }

        return Base64.encodeToString(xored, Base64.DEFAULT);
    }
}
