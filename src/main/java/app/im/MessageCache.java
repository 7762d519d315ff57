/*
 * Holds chat messages in memory, grouped in lists under a string key, through one process-wide
 * instance. A key's list is created on its first add and is never removed from the map, even once
 * it is emptied. Reads return a copy, except getLatest, which sorts the stored list in place.
 */
package app.im;

import android.text.TextUtils;

import chat.ChatMessage;

import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageCache {

    private static volatile MessageCache instance;

    private final Map<String, List<ChatMessage>> messagesByKey;

    private MessageCache() {
        messagesByKey = new HashMap<>();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = new MessageCache();
                }
            }
        }
        return instance;
    }

    public void add(String key, ChatMessage message) {
        List<ChatMessage> messages = messagesByKey.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            messagesByKey.put(key, messages);
        }
        messages.add(message);
    }

    public boolean hasMessages(String key) {
        List<ChatMessage> messages = messagesByKey.get(key);
        return CollectionUtils.sizeOf(messages) > 0;
    }

    public List<ChatMessage> getMessages(String key) {
        List<ChatMessage> messages = messagesByKey.get(key);
        // Returns a copy, so callers cannot change the cached list. A key that was never added
        // yields an immutable empty list.
        return messages == null ? Collections.emptyList() : new ArrayList<>(messages);
    }

    public ChatMessage getLatest(String key) {
        List<ChatMessage> messages = messagesByKey.get(key);
        if (!CollectionUtils.isEmptyOrNull(messages)) {
            // Sorts by ChatMessage's natural order, so the last element is the greatest; this
            // reorders the cached list itself.
            Collections.sort(messages);
            return messages.get(messages.size() - 1);
        }
        return null;
    }

    /**
     * Removes every message with this id, not just the first one. An empty or null id does
     * nothing.
     */
    public void removeMessage(String key, String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        List<ChatMessage> messages = messagesByKey.get(key);
        if (!CollectionUtils.isEmptyOrNull(messages)) {
            Iterator<ChatMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                ChatMessage message = iterator.next();
                if (messageId.equals(message.messageId)) {
                    iterator.remove();
                }
            }
        }
    }

}
