package imagecache;

import android.text.TextUtils;

import com.ellerio.quan.activities.LargeGalleryActivity;

/**
 * An image of a chat for the gallery. Two items are the same image when their message ids match;
 * the order is the order of the messages in the chat (sequence, then message id).
 */
public class ImageItem extends LargeGalleryActivity.ImageItem implements Comparable<ImageItem> {
    public final long sequence;
    public final String messageId;

    public ImageItem(long sequence, String messageId, String thumbnailUrl, String url, String originalUrl, Long originalSize) {
        super(thumbnailUrl, url, originalUrl, originalSize);
        this.sequence = sequence;
        this.messageId = messageId;
    }

    @Override
    public int compareTo(ImageItem other) {
        if (sequence != other.sequence) {
            return Long.compare(sequence, other.sequence);
        }
        return String.valueOf(messageId).compareTo(String.valueOf(other.messageId));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && TextUtils.equals(messageId, ((ImageItem) o).messageId);
    }

    @Override
    public int hashCode() {
        return messageId != null ? messageId.hashCode() : 0;
    }
}
