package chat;

import android.text.TextUtils;

/**
 * One message of a one-to-one chat as the screens show it. peer is the other user's IM id, for
 * messages in both directions. rawMessage holds the SDK message it was built from, if any.
 * The natural order puts the newest message first (later time, then higher sequence).
 */
public class ChatMessage implements Comparable<ChatMessage> {
    public String messageId;
    public String peer;
    /** Avatar of the sender. */
    public String avatarUrl;
    /** The group the chat was started from, or -1. */
    public long groupId = -1L;
    public String groupName;
    public boolean read;
    /** Send time in milliseconds. */
    public long time;
    public long sequence;
    public MessageType type = MessageType.UNSUPPORTED;
    public String text;
    public MessageContent content;
    public boolean self;
    public boolean sending;
    public boolean failed;
    /** Whether the list shows a time tip above this message; set by the list. */
    public boolean showTime;
    public Object rawMessage;

    private static ChatMessage create(boolean self, String peer, String messageId, String avatarUrl, long groupId,
                                      String groupName, boolean read, long time) {
        ChatMessage message = new ChatMessage();
        message.self = self;
        message.peer = peer;
        message.messageId = messageId;
        message.avatarUrl = avatarUrl;
        message.groupId = groupId;
        message.groupName = groupName;
        message.read = read;
        message.time = time;
        return message;
    }

    /** A message of a kind this version cannot show, sent by the user. */
    public static ChatMessage createSelfMessage(String peer, String messageId, String avatarUrl, long groupId,
                                                String groupName, boolean read, long time) {
        return create(true, peer, messageId, avatarUrl, groupId, groupName, read, time);
    }

    /** A message of a kind this version cannot show, received from peer. */
    public static ChatMessage createPeerMessage(String peer, String messageId, String avatarUrl, long groupId,
                                                String groupName, boolean read, long time) {
        return create(false, peer, messageId, avatarUrl, groupId, groupName, read, time);
    }

    public static ChatMessage createSelfText(String peer, String messageId, String avatarUrl, long groupId,
                                             String groupName, boolean read, long time, String text,
                                             boolean sending, boolean failed) {
        ChatMessage message = create(true, peer, messageId, avatarUrl, groupId, groupName, read, time);
        message.type = MessageType.TEXT;
        message.text = text;
        message.sending = sending;
        message.failed = failed;
        return message;
    }

    public static ChatMessage createPeerText(String peer, String messageId, String avatarUrl, long groupId,
                                             String groupName, boolean read, long time, String text) {
        ChatMessage message = create(false, peer, messageId, avatarUrl, groupId, groupName, read, time);
        message.type = MessageType.TEXT;
        message.text = text;
        return message;
    }

    public static ChatMessage createSelfImage(String peer, String messageId, String avatarUrl, long groupId,
                                              String groupName, boolean read, long time, MessageContent image,
                                              boolean sending, boolean failed) {
        ChatMessage message = create(true, peer, messageId, avatarUrl, groupId, groupName, read, time);
        message.type = MessageType.IMAGE;
        message.content = image;
        message.sending = sending;
        message.failed = failed;
        return message;
    }

    public static ChatMessage createPeerImage(String peer, String messageId, String avatarUrl, long groupId,
                                              String groupName, boolean read, long time, MessageContent image) {
        ChatMessage message = create(false, peer, messageId, avatarUrl, groupId, groupName, read, time);
        message.type = MessageType.IMAGE;
        message.content = image;
        return message;
    }

    @Override
    public int compareTo(ChatMessage other) {
        if (time != other.time) {
            return time > other.time ? -1 : 1;
        }
        return Long.compare(other.sequence, sequence);
    }

    /** Messages are the same when peer and message id match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatMessage)) {
            return false;
        }
        ChatMessage that = (ChatMessage) o;
        return TextUtils.equals(peer, that.peer) && TextUtils.equals(messageId, that.messageId);
    }

    @Override
    public int hashCode() {
        int result = peer != null ? peer.hashCode() : 0;
        return 31 * result + (messageId != null ? messageId.hashCode() : 0);
    }
}
