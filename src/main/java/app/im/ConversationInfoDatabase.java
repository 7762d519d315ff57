/*
 * Keeps an in-memory map from peer identifier to a cached chat profile, holding a user id, title
 * and avatar, for the signed-in user. The map is backed by a JSON file in the app's files
 * directory. The static initialiser loads the current user's file when the class is first used.
 * Each public call runs ensureCurrentUser, which clears the map and reloads it from the new user's
 * file when the session user id has changed. putConversationInfo writes the whole map back after
 * each insert. getConversationInfo returns the stored object itself, so mutating it changes the
 * cached entry.
 */
package app.im;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.AppLogger;
import com.ellerio.quan.utils.CollectionUtils;

import app.file2.IoUtils;
import json.JsonUtils;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ConversationInfoDatabase {

    /**
     * Keyed by identifier, so a later put for the same identifier replaces the earlier entry;
     * ArrayMap is not synchronised and this class adds no locking.
     */
    private static final Map<String, ConversationInfo> conversationInfos = new ArrayMap<>();

    /**
     * Session user id the map was loaded for; it is compared on every public call to detect an
     * account switch.
     */
    private static long loadedUserId;

    static {
        // Recorded before the first load so the first ensureCurrentUser call does not reload
        // needlessly.
        loadedUserId = Session.INSTANCE.getUserId();
        loadConversationInfos(App.getInstance().getApplicationContext());
    }

    /**
     * Must run before each access to conversationInfos. Otherwise one account could read or write
     * another account's entries.
     */
    private static void ensureCurrentUser() {
        long userId = Session.INSTANCE.getUserId();
        if (userId != loadedUserId) {
            loadedUserId = userId;
            // Cleared here because loadConversationInfos returns early without clearing when the
            // file is missing or holds no entries. Without this, the previous user's entries would
            // remain.
            conversationInfos.clear();
            loadConversationInfos(App.getInstance().getApplicationContext());
        }
    }

    private static File getConversationFile(Context context) {
        long userId = Session.INSTANCE.getUserId();
        // The name embeds the user id; for example, user 42 uses "42_conversation_data", which
        // keeps accounts in separate files.
        String name = userId + "_conversation_data";
        return new File(context.getFilesDir(), name);
    }

    /**
     * Returns without touching the map when the file is absent, unparsable or empty. Callers that
     * need a clean map must clear it themselves.
     */
    private static void loadConversationInfos(Context context) {
        File conversationFile = getConversationFile(context);
        if (!conversationFile.exists()) {
            AppLogger.debug("IMConversationInfoDatabase", "Conversation info data init, size: " + 0);
            return;
        }
        String conversationData = IoUtils.readString(conversationFile);
        List<ConversationInfo> conversations = null;
        try {
            // Parse failures are logged, and conversations stays null, which is handled below like
            // an empty file; nothing is thrown.
            conversations = JsonUtils.parseList(conversationData, ConversationInfo.class);
        } catch (Exception e) {
            AppLogger.error("IMConversationInfoDatabase", AppLogger.getStackTraceString(e));
        }

        if (CollectionUtils.isEmptyOrNull(conversations)) {
            AppLogger.debug("IMConversationInfoDatabase", "Conversation info data init, size: " + 0);
            return;
        }

        // Clears first so the map mirrors exactly the file's contents.
        conversationInfos.clear();
        for (ConversationInfo conversationInfo : conversations) {
            // If the file lists an identifier twice, the entry read last wins.
            conversationInfos.put(conversationInfo.identifier, conversationInfo);
        }

        AppLogger.debug("IMConversationInfoDatabase", "Conversation info data init, size: " + conversationInfos.size());
        AppLogger.debug("IMConversationInfoDatabase", "Conversation into data map: " + conversationInfos);
    }

    public static void putConversationInfo(ConversationInfo conversationInfo) {
        ensureCurrentUser();
        // There is no partial update: the replaced entry is followed by a rewrite of the full file
        // on each call.
        conversationInfos.put(conversationInfo.identifier, conversationInfo);
        saveConversationInfos(App.getInstance().getApplicationContext());
    }

    private static void saveConversationInfos(Context context) {
        AppLogger.debug("IMConversationInfoDatabase", "Conversation info data SAVE, size: " + conversationInfos.size());
        Collection<ConversationInfo> conversationInfosValues = conversationInfos.values();
        // Only the values are serialised, because loadConversationInfos rebuilds each key from the
        // record's identifier.
        String conversationsJson = JsonUtils.toJson(conversationInfosValues);
        // getConversationFile reads the session user id again at write time; putConversationInfo
        // has just run ensureCurrentUser, so the id matches the map's user.
        IoUtils.writeString(getConversationFile(context), conversationsJson);
    }

    public static boolean containsConversation(String identifier) {
        ensureCurrentUser();
        return conversationInfos.containsKey(identifier);
    }

    public static ConversationInfo getConversationInfo(String identifier) {
        ensureCurrentUser();
        return conversationInfos.get(identifier);
    }

    /**
     * Persisted as JSON. The JSONField names fix the snake_case keys in the file, so renaming a
     * Java field leaves the stored format readable.
     */
    public static class ConversationInfo implements Serializable {
        @JSONField(name = "identifier")
        public String identifier;
        @JSONField(name = "user_id")
        public Long userId;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "avatar_uri")
        public String avatarUri;

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ConversationInfo that = (ConversationInfo) object;

            // All four fields take part null-safely, so the same identifier with a new title is
            // unequal, and that difference is what makes createConversation save.
            if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
                return false;
            }
            if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null) {
                return false;
            }
            if (title != null ? !title.equals(that.title) : that.title != null) {
                return false;
            }
            return avatarUri != null ? avatarUri.equals(that.avatarUri) : that.avatarUri == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields in the same order as equals, so equal records get equal
            // hash codes.
            int result = userId != null ? userId.hashCode() : 0;
            result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (avatarUri != null ? avatarUri.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "IMConversationInfoDatabase.ConversationInfo(userId=" + userId + ", identifier=" + identifier
                    + ", title=" + title + ", avatarUri=" + avatarUri + ")";
        }
    }
}
