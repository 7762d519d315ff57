/*
 * Writes an ObImage into an ObjectBox store. The put method first passes the comment to-one
 * relation to a() with an ObComment cursor when it is present. It then streams the image's five
 * strings and its other fields in one collect400000 call and three collect313311 calls. Only the
 * first call uses flag 1, and only the last passes the image id and flag 2. The id returned by
 * that last call is set on the image and the store is attached. CursorFactory lets the library
 * create these cursors per transaction.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ObImageCursor extends Cursor<ObImage> {
    public ObImageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImageProperties.entityInfo, boxStore);
    }

    @Override
    public final long a(ObImage image) {
        ToOne<ObComment> comment = image.comment;
        // to-one relation must have an ID property which is updated with target's ID when the entity is put
        if (comment != null && comment.c()) {
            // The ObComment cursor is closed in finally even if the relation call throws.
            Cursor cursor = this.a(ObComment.class);
            try {
                comment.a(cursor);
            } finally {
                cursor.close();
            }
        }

        String name = image.getName();
        // A null string gets property id 0 so its slot is skipped. For example, an image with no
        // medium URL sends 0 with null in the third string pair while the others are written.
        int val1 = name != null ? ImageProperties.nameProperty.id : 0;
        String thumbUrl = image.getThumbnailUrl();
        int val2 = thumbUrl != null ? ImageProperties.thumbUrlProperty.id : 0;
        String mediumUrl = image.getMediumUrl();
        int val3 = mediumUrl != null ? ImageProperties.mediumUrlProperty.id : 0;
        String largeUrl = image.getLargeUrl();
        int val4 = largeUrl != null ? ImageProperties.largeUrlProperty.id : 0;
        // Properties are written in several chunks; the last call completes the put and returns the id
        collect400000(this.d_3, 0, 1, val1, name, val2, thumbUrl, val3, mediumUrl, val4, largeUrl);
        // The four-string call is already full, so the fifth string, the original URL, goes into
        // the first string slot of the next chunk under the same null rule.
        String originUrl = image.getOriginalUrl();
        int val5 = originUrl != null ? ImageProperties.originUrlProperty.id : 0;
        // Besides the original URL, this chunk writes width, height and size with flag 0.
        collect313311(this.d_3, 0, 0, val5, originUrl, 0, null,
                0, null, 0, null, ImageProperties.widthProperty.id, image.getWidth(),
                ImageProperties.heightProperty.id, image.getHeight(), ImageProperties.sizeProperty.id, image.getSize(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The third chunk carries localUrl, created and extra and no strings.
        collect313311(this.d_3, 0, 0, 0, null, 0, null,
                0, null, 0, null, ImageProperties.localUrlProperty.id, image.getLocalUrl(),
                ImageProperties.createdProperty.id, image.getCreated(), ImageProperties.extraProperty.id, image.getExtra(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The closing call passes the image's current id, flag 2 and the comment relation's target
        // id, and returns the id the store used.
        long id = collect313311(this.d_3, image.getId(), 2, 0, null, 0, null,
                0, null, 0, null, ImageProperties.commentIdProperty.id, image.comment.b(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so a new image carries its assigned id after the put.
        image.setId(id);
        this.attachStore(image);

        return id;
    }

    private void attachStore(ObImage image) {
        image.__boxStore = f;
    }

    /**
     * Each call wraps the given transaction and native cursor handle in a new cursor for ObImage.
     */
    static final class CursorFactory implements io.objectbox.a.a_2<ObImage> {
        @Override
        public Cursor<ObImage> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObImageCursor(tx, cursor, boxStore);
        }
    }
    /**
     * Property ids are cached at class load, while put reads the same values from ImageProperties
     * directly.
     */
    private final static ImageProperties.ImageProperty idProperty = ImageProperties.idProperty;
    private final static int nameProperty = ImageProperties.nameProperty.id;
    private final static int thumbUrlProperty = ImageProperties.thumbUrlProperty.id;
    private final static int widthProperty = ImageProperties.widthProperty.id;

    private final static int heightProperty = ImageProperties.heightProperty.id;
    private final static int mediumUrlProperty = ImageProperties.mediumUrlProperty.id;
    private final static int sizeProperty = ImageProperties.sizeProperty.id;
    private final static int largeUrlProperty = ImageProperties.largeUrlProperty.id;

    private final static int originUrlProperty = ImageProperties.originUrlProperty.id;
    private final static int createdProperty = ImageProperties.createdProperty.id;
    private final static int extraProperty = ImageProperties.extraProperty.id;
    private final static int localUrlProperty = ImageProperties.localUrlProperty.id;

    private final static int commentIdProperty = ImageProperties.commentIdProperty.id;
}
