// Stand-in for Stetho's ProcessUtil (the debugging SDK is not part of this build): reads the
// current process name from /proc/self/cmdline, or returns null when that can't be read.
package com.facebook.stetho.common;

import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtil {

    private static String processName;

    public static synchronized String getProcessName() {
        if (processName == null) {
            processName = readProcessName();
        }
        return processName;
    }

    private static String readProcessName() {
        byte[] buffer = new byte[256];
        int length = 0;
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return null;
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        return end == 0 ? null : new String(buffer, 0, end);
    }
}
