package chat;

/**
 * Kind of a chat message: text, image, or a message this app version cannot show.
 */
public enum MessageType {
    TEXT,
    IMAGE,
    UNSUPPORTED
}
