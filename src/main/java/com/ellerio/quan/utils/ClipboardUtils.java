/*
 * Reads and writes plain text on the system clipboard, using the application instance as Context;
 * readClipboard delegates to readClipboardText, which returns an empty string whenever there is
 * nothing to read.
 */
package com.ellerio.quan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ellerio.quan.App;

public class ClipboardUtils {

    public static String readClipboard() {
        Context context = App.getInstance();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return readClipboardText(clipboard, context);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clip = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip == null) {
            return;
        }

        // The label is null, so the text alone becomes the primary clip and replaces whatever was
        // there before.
        ClipData clipData = ClipData.newPlainText(null, text);
        clip.setPrimaryClip(clipData);
    }

    public static String readClipboardText(ClipboardManager clipboard, Context context) {
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }

        ClipData primaryClip = clipboard.getPrimaryClip();

        if (primaryClip == null) {
            return "";
        }
        if (primaryClip.getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = primaryClip.getItemAt(0);
        // Only the first item is read, and coerceToText turns an item that is not plain text into
        // text.
        CharSequence text = item.coerceToText(context);
        return text.toString();
    }
}
