/*
 * Writes ObVideo objects through a native cursor handle, storing the Uri as a value produced by
 * UriObConverter. put sends every field in one collect call and copies the returned id back into
 * dbId. The Factory lets ObVideo_ build a cursor for a given transaction.
 */
package com.ellerio.quan.objectbox.entity;

import android.net.Uri;

import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.objectbox.converter.UriObConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObVideoCursor extends Cursor<ObVideo> {
    private static final ObVideo_.ObVideoIdGetter ID_GETTER = ObVideo_.__ID_GETTER;
    private static final int __ID_uri = ObVideo_.uri.id;
    private static final int __ID_name = ObVideo_.name.id;
    private static final int __ID_durationMs = ObVideo_.durationMs.id;
    private static final int __ID_localVideoContentId = ObVideo_.localVideoContentId.id;
    private static final int __ID_width = ObVideo_.width.id;
    private static final int __ID_height = ObVideo_.height.id;
    private static final int __ID_mimeType = ObVideo_.mimeType.id;
    private static final int __ID_enableWatermark = ObVideo_.enableWatermark.id;
    private static final int __ID_totalSize = ObVideo_.totalSize.id;
    /**
     * One converter per cursor; put calls it only when the uri is not null.
     */
    private final UriObConverter uriConverter = new UriObConverter();

    public ObVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObVideo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ObVideo entity) {
        return ID_GETTER.getId(entity);
    }

    // Null strings are skipped by passing 0 as their property id; the uri is stored through the converter.
    @Override
    public long put(ObVideo entity) {
        Uri uri = entity.getUri();
        int uriPropertyId = uri != null ? __ID_uri : 0;
        String name = entity.getName();
        int namePropertyId = name != null ? __ID_name : 0;
        String mimeType = entity.getMimeType();
        int mimeTypePropertyId = mimeType != null ? __ID_mimeType : 0;
        // Flag 3 opens and completes the write in one call. A video with a null name passes
        // namePropertyId 0 with null, so name is not written, while width, height and
        // enableWatermark (as 1 or 0) are always passed.
        long id = Cursor.collect313311(cursor, entity.getDbId(), 3, uriPropertyId,
                uriPropertyId != 0 ? uriConverter.convertToDatabaseValue(uri) : null, namePropertyId, name,
                mimeTypePropertyId, mimeType, 0, null, __ID_durationMs, entity.getDurationMs(),
                __ID_localVideoContentId, entity.getLocalVideoContentId(), __ID_totalSize, entity.getTotalSize(),
                __ID_width, entity.getWidth(), __ID_height, entity.getHeight(), __ID_enableWatermark,
                entity.getEnableWatermark() ? 1 : 0, 0, 0.0F, 0, 0.0);
        // The store may assign a new id when dbId was 0, so the result is written back into the
        // entity.
        entity.setDbId(id);
        return id;
    }

    static final class Factory implements CursorFactory<ObVideo> {
        @Override
        public Cursor<ObVideo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObVideoCursor(tx, cursor, boxStore);
        }
    }
}
