/*
 * Provides RSA helpers with PKCS#1 padding: one loads a public key from PEM text, one encrypts a
 * single block, and one decrypts a buffer made of fixed-size cipher blocks. loadPublicKey and
 * decryptStream catch their own exceptions, log them and return null. encryptData instead lets
 * every exception reach the caller.
 */
package app.crypto;

import android.util.Base64;

import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.Logger2;

import app.file2.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RsaCipher {

    public static PublicKey loadPublicKey(byte[] keyBuffer) {
        try {
            String pemEncryptedKey = new String(keyBuffer);

            // The header and footer are removed with LF endings first and then with CRLF endings,
            // so keys saved with either line style leave only the Base64 body.
            String begin = "-----BEGIN PUBLIC KEY-----\n";
            String end = "-----END PUBLIC KEY-----\n";
            pemEncryptedKey = pemEncryptedKey.replace(begin, "");
            pemEncryptedKey = pemEncryptedKey.replace(end, "");

            begin = "-----BEGIN PUBLIC KEY-----\r\n";
            end = "-----END PUBLIC KEY-----\r\n";
            pemEncryptedKey = pemEncryptedKey.replace(begin, "");
            pemEncryptedKey = pemEncryptedKey.replace(end, "");

            // The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure; any decode or
            // key-spec failure falls to the catch and returns null.
            keyBuffer = Base64.decode(pemEncryptedKey.getBytes(), Base64.DEFAULT);
            PublicKey publicKey;
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBuffer);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            publicKey = kf.generatePublic(spec);
            return publicKey;
        } catch (Exception e) {
            // keyBuffer holds the decoded key if decoding succeeded, otherwise the original input,
            // so the logged length can refer to either.
            Logger2.error("CipherUtils", "keyLen = " + keyBuffer.length + ", EXCEPTION: "
                    + ExceptionFormatter.stackTraceToString(e));
            return null;
        }
    }

    public static byte[] encryptData(Key key, byte[] data) throws Exception {
        // Encrypts in one doFinal, so data must fit in a single padded block; for a 3072-bit key
        // that is 384 minus 11 = 373 bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] decryptStream(Key key, byte[] data) {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        byte[] plain = null;
        try {
            in = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            // Each 384-byte chunk is decrypted on its own, which matches one block of a 3072-bit
            // key. A 768-byte input therefore gives two blocks whose plaintexts are joined in
            // order. A ByteArrayInputStream fills every chunk except possibly the last.
            byte[] bytes = new byte[384];
            int read;
            while (-1 != (read = in.read(bytes))) {
                // decryptBlock returns null on failure, and writing null throws; the catch below
                // then logs it, so the method returns null, not a partial result.
                out.write(decryptBlock(key, Arrays.copyOfRange(bytes, 0, read)));
            }
            out.flush();
            plain = out.toByteArray();
        } catch (Exception e) {
            Logger2.error("CipherUtils", "dataLen = " + data.length + ", EXCEPTION: " + ExceptionFormatter.stackTraceToString(e));
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        return plain;
    }

    private static byte[] decryptBlock(Key key, byte[] data) {
        byte[] decryptData = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptData = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptData;
    }

}
