/*
 * Provides byte-level stream, file and cursor helpers. copyStream and the readBytes overloads
 * share a closeAfterEnd rule: when it is true, the streams passed in are closed on every exit
 * path, including early returns and errors. The File overloads open their own FileInputStream and
 * always pass true. Read failures are printed and returned as null, while copyStream and copyFile
 * let IOException propagate. The string helpers convert with the platform default charset through
 * new String(bytes) and getBytes().
 */
package app.file2;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    /**
     * Close failures are only printed, so a caller closing in a finally block does not replace an
     * exception already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        try {
            // Checking isClosed avoids closing a cursor twice, and any exception from closing is
            // swallowed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all of the bytes from {@code from} to {@code to}.
     */
    public static void copyStream(InputStream from, OutputStream to, boolean closeAfterEnd) throws IOException {
        // If either side is null, nothing is copied. With closeAfterEnd the non-null side is still
        // closed, because closeQuietly skips null.
        if (from == null || to == null) {
            if (closeAfterEnd) {
                closeQuietly(from);
                closeQuietly(to);
            }
            return;
        }

        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = from.read(buffer)) != -1) {
                // Only count bytes are written, since the last read usually fills just part of the
                // 1024-byte buffer.
                to.write(buffer, 0, count);
            }
            // Flushing inside the try lets a flush error propagate, and the finally block still
            // closes both streams.
            to.flush();
        } finally {
            if (closeAfterEnd) {
                closeQuietly(from);
                closeQuietly(to);
            }
        }
    }

    public static byte[] readBytes(File file) {
        // Returns null for a null, missing or non-regular file, the same result as a read error,
        // so callers cannot tell these cases apart.
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }

        try {
            InputStream is = new FileInputStream(file);
            return readBytes(is, true);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public static byte[] readBytes(File file, int length) {
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }

        try {
            InputStream is = new FileInputStream(file);
            // Passing true closes the stream this method opened.
            return readBytes(is, length, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads at most len bytes, one read() call per byte. A 10-byte stream with len 3 gives its
     * first 3 bytes, and a 2-byte stream with len 3 gives 2 bytes.
     */
    public static byte[] readBytes(InputStream is, int len, boolean closeAfterEnd) {
        if (is == null) {
            return null;
        }

        // This early return still closes the stream when closeAfterEnd is true.
        if (len <= 0) {
            if (closeAfterEnd) {
                closeQuietly(is);
            }
            return new byte[0];
        }

        int i = 0;
        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            int temp;
            while ((temp = is.read()) != -1) {
                bout.write(temp);
                ++i;
                if (i == len) {
                    // Stopping as soon as len bytes are collected means no extra byte is consumed,
                    // so with closeAfterEnd false the stream is left exactly len bytes further on.
                    break;
                }
            }
            bout.flush();
            return bout.toByteArray();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (closeAfterEnd) {
                closeQuietly(is);
            }

            // Closing a ByteArrayOutputStream has no effect, and it happens after toByteArray has
            // already produced the result.
            closeQuietly(bout);
        }
    }

    /**
     * Reads until end of stream in 1024-byte chunks, so the whole content is held in memory twice,
     * once in the buffer stream and once in the returned copy.
     */
    public static byte[] readBytes(InputStream is, boolean closeAfterEnd) {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = is.read(buffer)) != -1) {
                bout.write(buffer, 0, temp);
            }
            bout.flush();
            return bout.toByteArray();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (closeAfterEnd) {
                closeQuietly(is);
            }
            closeQuietly(bout);
        }
    }

    public static String readString(File file) {
        byte[] bytes = readBytes(file);
        if (bytes != null) {
            return new String(bytes);
        }

        return null;
    }

    public static String readString(File file, int length) {
        byte[] bytes = readBytes(file, length);
        if (bytes != null) {
            return new String(bytes);
        }

        return null;
    }

    public static String readString(InputStream is, boolean closeAfterEnd) {
        byte[] bytes = readBytes(is, closeAfterEnd);
        if (bytes != null) {
            return new String(bytes);
        }

        return null;
    }

    /**
     * file must not be null, because exists() is called on it directly. A null array writes an
     * empty file.
     */
    public static boolean writeBytes(File file, byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }

        // An existing file is deleted before FileOutputStream recreates it.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while opening or writing returns false. Failures while closing are
            // only printed and still return true.
            return false;
        } finally {
            closeQuietly(fos);
        }

        return true;
    }

    public static void copyFile(File src, File dst) throws IOException {
        // A null src or dst does nothing and returns normally. A missing src surfaces as
        // FileNotFoundException from FileInputStream.
        if (src != null && dst != null) {
            InputStream in = new FileInputStream(src);
            OutputStream out;
            try {
                out = new FileOutputStream(dst);
            } catch (IOException e) {
                closeQuietly(in);
                throw e;
            }
            IoUtils.copyStream(in, out, true);
        }
    }

    public static boolean writeString(File file, String str) {
        // A null string is written as an empty file instead of failing.
        if (str == null) {
            str = "";
        }

        byte[] bytes = str.getBytes();
        return writeBytes(file, bytes);
    }
}
