package imagecache;

import android.text.TextUtils;

import com.ellerio.quan.im.view.msgview.MessageListView;

import java.util.ArrayList;
import java.util.List;

import chat.ChatMessage;
import chat.MessageContent;
import chat.MessageType;

/**
 * Turns image messages into gallery items: thumbnail, normal image and original, each falling
 * back to the next larger variant present.
 */
public class ImageSizeCalculator {

    /** The gallery items of the image messages the list holds (a new list). */
    public static List<ImageItem> collectImages(MessageListView listView) {
        List<ImageItem> result = new ArrayList<>();
        for (ChatMessage message : listView.getAllMessageItem()) {
            ImageItem item = toImageItem(message);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** Null unless the message is an image with at least one variant that has a url. */
    public static ImageItem toImageItem(ChatMessage message) {
        if (message == null || message.type != MessageType.IMAGE || message.content == null) {
            return null;
        }
        MessageContent content = message.content;
        String original = urlOf(content.original);
        String image = urlOf(content.image);
        String thumbnail = urlOf(content.thumbnail);
        String url = firstNonEmpty(image, original, thumbnail);
        if (url == null) {
            return null;
        }
        Long originalSize = original != null ? content.original.size : null;
        return new ImageItem(message.sequence, message.messageId, firstNonEmpty(thumbnail, url), url, original, originalSize);
    }

    /** The images cached for the conversation (a new list). */
    public static List<ImageItem> getCachedImages(String conversationKey) {
        return ImageCacheManager.getInstance().getImages(conversationKey);
    }

    private static String urlOf(MessageContent.ImageVariant variant) {
        return variant == null || TextUtils.isEmpty(variant.url) ? null : variant.url;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
