package imagecache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers, per conversation and for the life of the process, the address of each image message
 * seen (a remote url, or the local file of an image the user sent), so that the gallery can show
 * images of messages no longer in the list.
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    /** conversation key -> message id -> entry. */
    private final Map<String, Map<String, ImageItem>> images = new HashMap<>();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String conversationKey, long sequence, String messageId) {
        Map<String, ImageItem> items = images.get(conversationKey);
        return items != null && items.containsKey(messageId);
    }

    public synchronized void put(String conversationKey, long sequence, String messageId, String url) {
        Map<String, ImageItem> items = images.get(conversationKey);
        if (items == null) {
            items = new LinkedHashMap<>();
            images.put(conversationKey, items);
        }
        items.put(messageId, new ImageItem(sequence, messageId, url, url, null, null));
    }

    public synchronized void remove(String conversationKey, long sequence, String messageId) {
        Map<String, ImageItem> items = images.get(conversationKey);
        if (items != null) {
            items.remove(messageId);
        }
    }

    /** A new list of the conversation's cached images, empty when there are none. */
    public synchronized List<ImageItem> getImages(String conversationKey) {
        Map<String, ImageItem> items = images.get(conversationKey);
        return items == null ? new ArrayList<>() : new ArrayList<>(items.values());
    }
}
