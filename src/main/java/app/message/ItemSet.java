/*
 * Wraps either a list of chat messages or a single one; each constructor sets only one field.
 */
package app.message;

import chat.ChatMessage;

import java.util.List;

public class ItemSet {

    public List<ChatMessage> items;

    public ChatMessage item;

    public ItemSet(List<ChatMessage> items) {
        this.items = items;
    }

    public ItemSet(ChatMessage item) {
        this.item = item;
    }
}
