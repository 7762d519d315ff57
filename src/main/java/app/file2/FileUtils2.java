/*
 * Provides path-based file checks and simple file operations. isFile and isDirectory reject empty
 * paths before touching the disk. renameFile and deleteFile build on isFile, so they act only on
 * existing regular files. copyFile removes any existing destination and then hands both streams to
 * IoUtils.copyStream, which closes them. The size helpers add up regular-file lengths and recurse
 * into subdirectories.
 */
package app.file2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import text.StringUtils;

public class FileUtils2 {

    public static void copyFile(String srcFilePath, String destFilePath) throws IOException {
        File srcFile = new File(srcFilePath);
        // A missing source throws even when both paths are equal, because this check runs before
        // the equality shortcut.
        if (!srcFile.exists()) {
            throw new IOException("src image not exists.");
        }

        // Copying a file onto itself returns early, because deleting the destination below would
        // delete the source.
        if (srcFilePath.equals(destFilePath)) {
            return;
        }

        File destFile = new File(destFilePath);
        if (destFile.exists()) {
            destFile.delete();
        }
        FileInputStream in = new FileInputStream(srcFile);
        FileOutputStream out;
        // If the output cannot be opened, the input stream is closed before rethrowing.
        // copyStream, which would otherwise close it, is never reached.
        try {
            out = new FileOutputStream(destFile);
        } catch (IOException e) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        IoUtils.copyStream(in, out, true);
    }

    public static boolean isDirectory(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File f = new File(dirPath);
        return f.exists() && f.isDirectory();
    }

    public static boolean isFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        return f.exists() && f.isFile();
    }

    /**
     * Counts regular files at every depth. A directory whose listFiles returns null, such as an
     * unreadable one, adds 0 instead of failing.
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        if (f != null && f.exists() && f.isDirectory()) {
            File[] subFiles = f.listFiles();
            if (subFiles == null || subFiles.length == 0) {
                return size;
            }
            for (File subFile : subFiles) {
                if (subFile.isFile()) {
                    size += getFileSize(subFile);
                } else if (subFile.isDirectory()) {
                    size += getDirectorySize(subFile);
                }
            }
        }
        return size;
    }

    public static long getFileSize(File f) {
        long size = 0;
        if (f != null && f.exists() && f.isFile()) {
            size = f.length();
        }
        return size;
    }

    /**
     * 获取绝对路径文件的大小。
     * 获取不到返回0；对方是文件，返回文件大小；对方是目录返回0。
     */
    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        return getFileSize(new File(filePath));
    }

    public static boolean isAudioFile(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }

        // The comparison ignores case, so "MP3" counts. These are the same three extensions
        // FileTypes groups under the audio icon.
        String extension = StringUtils.getExtension(fileName, ".");
        if ("mp3".equalsIgnoreCase(extension) || "wav".equalsIgnoreCase(extension) || "m4a".equalsIgnoreCase(extension)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false without trying when the source is missing or is a directory. Otherwise it
     * returns the result of File.renameTo.
     */
    public static boolean renameFile(String srcFilePath, String destFilePath) {
        if (!FileUtils2.isFile(srcFilePath)) {
            return false;
        }
        File srcFile = new File(srcFilePath);
        return srcFile.renameTo(new File(destFilePath));
    }

    public static boolean deleteFile(String filePath) {
        // Short-circuit evaluation means directories and missing paths are never passed to delete,
        // and they return false.
        return FileUtils2.isFile(filePath) && new File(filePath).delete();
    }
}
