/*
 * Stores one unsent message draft per chat peer for the signed-in user. Drafts are held in memory
 * as a set and on disk as a JSON file named with the user id. The set is loaded when the class
 * initialises and reloaded by ensureLoaded whenever the session user id changes; every public
 * method calls ensureLoaded first. Saving empty text deletes the draft, and every change rewrites
 * the whole file.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;

import app.file2.IoUtils;
import json.JsonUtils;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DraftManager {

    /**
     * Draft2 equality uses only peer, so the set holds at most one draft per peer, and a probe
     * Draft2(peer, null) finds or removes it.
     */
    private static final Set<Draft2> drafts = new HashSet<>();
    /**
     * Session user id whose file filled the set; ensureLoaded compares it with the current
     * session.
     */
    private static long loadedUserId;

    public static String getDraft(String peer) {
        ensureLoaded();
        // A null peer returns null after loading, so a draft stored under a null peer is never
        // returned by this method.
        if (peer == null) {
            return null;
        }
        // Linear scan because the set can test membership but cannot hand back the stored
        // element's text.
        for (Draft2 draft : drafts) {
            if (peer.equals(draft.peer)) {
                return draft.draft;
            }
        }
        return null;
    }

    private static File getDraftFile(Context context) {
        long userId = Session.INSTANCE.getUserId();
        // For example, user 42 maps to "im_draft_manager42".
        String name = "im_draft_manager" + userId;
        return new File(context.getFilesDir(), name);
    }

    static {
        // Loads on first use of the class; reloaded whenever the session user id changes.
        loadDrafts();
    }

    private static void ensureLoaded() {
        if (loadedUserId != Session.INSTANCE.getUserId()) {
            loadDrafts();
        }
    }

    private static void loadDrafts() {
        // Cleared first so a missing or unreadable file leaves an empty set instead of the
        // previous user's drafts.
        drafts.clear();
        // Set before reading, so a failed read is not retried on every call; the next reload
        // happens only after the user id changes.
        loadedUserId = Session.INSTANCE.getUserId();
        try {
            String draftsJson = IoUtils.readString(getDraftFile(App.getAppContext()));
            if (!TextUtils.isEmpty(draftsJson)) {
                List<Draft2> list = JsonUtils.parseList(draftsJson, Draft2.class);
                if (list != null) {
                    drafts.addAll(list);
                }
            }
        } catch (Exception e) {
            // Any read or parse exception is printed, and the set keeps whatever was added before
            // it, which is nothing unless addAll ran.
            e.printStackTrace();
        }
    }

    /**
     * JSON-mapped record whose equals and hashCode ignore the draft text, so two drafts for one
     * peer count as the same set element.
     */
    public static class Draft2 {
        @JSONField(name = "peer")
        public String peer;
        @JSONField(name = "draft")
        public String draft;

        public Draft2() {
        }

        public Draft2(String peer, String draft) {
            this.peer = peer;
            this.draft = draft;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            Draft2 draft2 = (Draft2) object;

            return peer != null ? peer.equals(draft2.peer) : draft2.peer == null;
        }

        @Override
        public int hashCode() {
            return peer != null ? peer.hashCode() : 0;
        }
    }

    public static void saveDraft(String peer, String draft) {
        ensureLoaded();
        // Empty or null text removes the stored draft and rewrites the file instead of storing an
        // empty entry.
        if (TextUtils.isEmpty(draft)) {
            deleteDraft(peer);
            return;
        }
        // Removal is needed first because HashSet.add keeps the existing element when an equal one
        // (same peer) is present, which would drop the new text.
        if (hasDraft(peer)) {
            // Passes false because saveDrafts runs once after the add below.
            removeDraft(peer, false);
        }
        drafts.add(new Draft2(peer, draft));
        saveDrafts();
    }

    private static void removeDraft(String peer, boolean needNotify) {
        // The probe's null draft does not matter, since matching is by peer alone.
        drafts.remove(new Draft2(peer, null));
        if (needNotify) {
            saveDrafts();
        }
    }

    private static void saveDrafts() {
        String draftsJson = JsonUtils.toJson(drafts);
        IoUtils.writeString(getDraftFile(App.getAppContext()), draftsJson);
    }

    public static boolean hasDraft(String peer) {
        ensureLoaded();
        return drafts.contains(new Draft2(peer, null));
    }

    public static void deleteDraft(String peer) {
        ensureLoaded();
        removeDraft(peer, true);
    }
}
