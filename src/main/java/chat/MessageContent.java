package chat;

/**
 * Image content of a chat message (also the image element of the message payload): the image's
 * id and up to three variants of it, thumbnail, normal image and original.
 */
public class MessageContent {

    /** One size of the image; size is the byte count, known only for the original. */
    public static class ImageVariant {
        public String url;
        public int width;
        public int height;
        public long size;

        public ImageVariant() {
        }

        public ImageVariant(ImageVariant other) {
            if (other != null) {
                url = other.url;
                width = other.width;
                height = other.height;
                size = other.size;
            }
        }
    }

    public long id;
    /** The id under the payload's older field; kept in step with id when a message is built. */
    public long legacyId;
    public ImageVariant thumbnail;
    public ImageVariant image;
    public ImageVariant original;

    public MessageContent() {
    }

    /** A copy of other with copies of its variants; a null other gives empty content. */
    public MessageContent(MessageContent other) {
        if (other != null) {
            id = other.id;
            legacyId = other.legacyId;
            thumbnail = other.thumbnail == null ? null : new ImageVariant(other.thumbnail);
            image = other.image == null ? null : new ImageVariant(other.image);
            original = other.original == null ? null : new ImageVariant(other.original);
        }
    }
}
