package app.im.tim;

import chat.MessageContent;

/**
 * The JSON payload that the app puts in an IM custom message: format flags, the app's message id,
 * the sender's profile, the group the chat was started from, and the text or image content.
 */
public class TimMessageBody {

    public static class MessageFlags {
        /** Payload format version; readers take text and image from versions up to 2. */
        public int version;
        /** The sending platform. */
        public int platform;
    }

    public static class GroupRef {
        public long id;
        public String name;
    }

    public static class SenderInfo {
        /** The sender's app user id. */
        public long id;
        /** The same id under the payload's older field. */
        public long legacyId;
        public String nickname;
        public String avatar;
    }

    public static class CustomElement {
        public String text;
        public MessageContent image;
    }

    public MessageFlags flags;
    public String messageId;
    public String type;
    public GroupRef group;
    public SenderInfo sender;
    public CustomElement content;
}
