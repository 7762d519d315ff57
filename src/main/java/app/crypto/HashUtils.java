package app.crypto;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.file2.IoUtils;

import com.ellerio.quan.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for crypto hashes.
 */
public class HashUtils {
    private static final String TAG = "HashUtils";

    /**
     * Hash algorithms
     */
    public enum HashAlgorithm {
        SHA_1("SHA-1"),
        SHA_256("SHA-256"),
        MD5("MD5");
        public final String mValue;

        HashAlgorithm(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    private static final char HEX_DIGITS[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Transform byte array sequence into hex string.
     */
    private static String toHex(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Calculate hash of file
     *
     * @param path      path of the file
     * @param algorithm algorithm for hash
     * @return hash string of the data.
     */
    public static String hashFile(String path, @NonNull HashAlgorithm algorithm) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return null;
        } else {
            try {
                FileInputStream fis = new FileInputStream(file);
                return hashStream(fis, algorithm, true);
            } catch (FileNotFoundException e) {
                Logger2.error(TAG, Logger2.getStackTraceString(e));
                return null;
            }
        }
    }

    /**
     * Calculate hash of stream
     *
     * @param stream   input stream.
     * @param closeStm whether to close the input stream quietly with
     *                 {@link IoUtils#closeQuietly(Closeable)}
     *                 when done.
     * @return hash string for the stream.
     */
    public static String hashStream(InputStream stream, @NonNull HashAlgorithm algorithm,
                                    boolean closeStm) {
        if (stream == null) {
            return null;
        }

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm.toString());

            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = stream.read(buffer)) != -1) {
                md.update(buffer, 0, offset);
            }

            return toHex(md.digest());
        } catch (IOException e) {
            Logger2.error(TAG, Logger2.getStackTraceString(e));
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (closeStm) {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    /**
     * Calculate hash of string
     *
     * @param data      string which needs to hash
     * @param algorithm algorithm for hash
     * @return hash string of the data.
     */
    public static String hashString(String data, @NonNull HashAlgorithm algorithm) {
        if (data == null) {
            return null;
        }

        MessageDigest md = null;
        byte[] result = null;
        try {
            md = MessageDigest.getInstance(algorithm.toString());

            result = md.digest(data.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return toHex(result);
    }

    /**
     * Calculate SHA-256 of file.
     *
     * @param path path of the file
     * @return hash string of the data.
     */
    public static String sha256File(String path) {
        return hashFile(path, HashAlgorithm.SHA_256);
    }

    /**
     * Calculate SHA-256 of string.
     *
     * @param data string which needs to hash
     * @return hash string of the data.
     */
    public static String sha256(String data) {
        return hashString(data, HashAlgorithm.SHA_256);
    }

    /**
     * Calculate MD5 of string.
     *
     * @param data string which needs to hash
     * @return hash string of the data.
     */
    public static String md5(String data) {
        return hashString(data, HashAlgorithm.MD5);
    }

    /**
     * Calculate sha-1 of string.
     */
    public static String sha1(String data) {
        return hashString(data, HashAlgorithm.SHA_1);
    }
}
