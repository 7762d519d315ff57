/*
 * Keeps one shared clipboard watcher, reference-counted by the contexts that start it: the
 * listener is attached when the first context registers and detached when the last one leaves.
 * Whenever the primary clip changes, the first item's text is checked. If RichTextCodec finds
 * entities in it, the clip is replaced with the plain text that RichTextCodec resolves from it.
 */
package com.ellerio.quan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ClipboardMonitor {

    private static ClipboardMonitor instance;

    private ClipboardManager clipboardManager;
    private ClipboardChangeListener changeListener;
    /**
     * Membership is checked with contains, so starting twice with the same context counts once and
     * one stop removes it. Contexts stay referenced here until they are stopped.
     */
    private List<Context> listeningContexts = new ArrayList<>();

    private ClipboardMonitor(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        changeListener = new ClipboardChangeListener();
    }

    private void registerListener(Context context) {
        // A null clipboard manager makes register and unregister do nothing, so the list stays
        // empty and stop then drops the instance.
        if (clipboardManager != null && !listeningContexts.contains(context)) {
            listeningContexts.add(context);
            if (listeningContexts.size() == 1) {
                clipboardManager.addPrimaryClipChangedListener(changeListener);
            }
        }
    }

    private void unregisterListener(Context context) {
        if (clipboardManager != null && listeningContexts.contains(context)) {
            listeningContexts.remove(context);
            if (listeningContexts.size() == 0) {
                clipboardManager.removePrimaryClipChangedListener(changeListener);
            }
        }
    }

    public static void start(Context context) {
        if (instance == null) {
            instance = new ClipboardMonitor(context);
        }
        instance.registerListener(context);
    }

    public static void stop(Context context) {
        if (instance == null) {
            return;
        }
        instance.unregisterListener(context);
        // Dropping the instance once no context listens means the next start builds a fresh
        // monitor and looks up the clipboard service again.
        if (CollectionUtils.isEmptyOrNull(instance.listeningContexts)) {
            instance = null;
        }
    }

    private class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
        @Override
        public void onPrimaryClipChanged() {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData == null) {
                    return;
                }
                ClipData.Item item = clipData.getItemAt(0);
                if (item == null) {
                    return;
                }
                CharSequence text = item.getText();
                if (text == null) {
                    return;
                }
                String plainText = text.toString();
                if (TextUtils.isEmpty(plainText)) {
                    return;
                }
                if (!RichTextCodec.hasEntities(plainText)) {
                    return;
                }
                ClipData clip = ClipData.newPlainText("text", RichTextCodec.resolveEditableText(plainText, null));
                // Setting the clip fires this listener again, so the rewrite repeats until
                // hasEntities is false for the current text. Any exception, such as getItemAt on a
                // clip with no items, is logged and swallowed.
                clipboardManager.setPrimaryClip(clip);
            } catch (Exception e) {
                Logger2.d("ClipboardMonitor", e);
            }
        }
    }
}
