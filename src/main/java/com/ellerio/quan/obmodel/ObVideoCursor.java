/*
 * Writes ObVideo objects into ObjectBox. A put first stores the target of the obObAliyunOSS to-one
 * relation when that is needed, so the target's id is known. It then sends the object's fields in
 * three native collect calls: four strings, with the Uri turned into a string by UriObConverter;
 * then longs and int-stored flags; then the remaining longs, flags and the relation's target id.
 * The last call completes the write and returns the stored id. The id is set on the object and the
 * store is attached so its relation can load later.
 */
package com.ellerio.quan.obmodel;

import android.net.Uri;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ObVideoCursor extends Cursor<ObVideo> {
    private static final ObVideo_.ObVideoIdGetter ID_GETTER = ObVideo_.__ID_GETTER;

    private final static int __ID_uri = ObVideo_.uri.id;
    private final static int __ID_name = ObVideo_.name.id;
    private final static int __ID_durationMs = ObVideo_.durationMs.id;
    private final static int __ID_localVideoContentId = ObVideo_.localVideoContentId.id;
    private final static int __ID_width = ObVideo_.width.id;
    private final static int __ID_height = ObVideo_.height.id;
    private final static int __ID_mimeType = ObVideo_.mimeType.id;
    private final static int __ID_remoteVideoId = ObVideo_.remoteVideoId.id;
    private final static int __ID_remoteVideoUrl = ObVideo_.remoteVideoUrl.id;
    private final static int __ID_enableWatermark = ObVideo_.enableWatermark.id;
    private final static int __ID_isLastUploadFailed = ObVideo_.isLastUploadFailed.id;
    private final static int __ID_isUploadWhenReady = ObVideo_.isUploadWhenReady.id;
    private final static int __ID_isUploading = ObVideo_.isUploading.id;
    private final static int __ID_totalSize = ObVideo_.totalSize.id;
    private final static int __ID_currentUploadedSize = ObVideo_.currentUploadedSize.id;
    private final static int __ID_obObAliyunOSSId = ObVideo_.obObAliyunOSSId.id;

    public ObVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObVideo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObVideo entity) {
        ToOne<ObAliyunOSS> obObAliyunOSS = entity.obObAliyunOSS;
        // Skipped when the relation field is null or it needs no put of its target.
        if (obObAliyunOSS != null && obObAliyunOSS.internalRequiresPutTarget()) {
            // A cursor for ObAliyunOSS, used only to put the relation target.
            Cursor obObAliyunOSSCursor = getRelationTargetCursor(ObAliyunOSS.class);
            try {
                // Must run before the collect calls, because the last one reads getTargetId, and a
                // new target only has an id after this put.
                obObAliyunOSS.internalPutTarget(obObAliyunOSSCursor);
            } finally {
                // Closed in finally, so the target cursor is released even when the put throws.
                obObAliyunOSSCursor.close();
            }
        }

        // temp variables
        Uri uri = entity.getUri();
        // A null field gets id 0, so its string slot is skipped; for uri, the converter is then
        // not called at all.
        int __id1 = uri != null ? __ID_uri : 0;

        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        String mimeType = entity.getMimeType();
        int __id3 = mimeType != null ? __ID_mimeType : 0;

        String remoteVideoUrl = entity.getRemoteVideoUrl();
        int __id4 = remoteVideoUrl != null ? __ID_remoteVideoUrl : 0;

        // bind string values
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1,__id1 != 0 ? uriConverter.convertToDatabaseValue(uri) : null,
                __id2,name,__id3,mimeType,__id4,remoteVideoUrl);

        // A boxed Long, so null is possible; id 0 then marks the slot empty and longValue is never
        // called.
        Long remoteVideoId = entity.getRemoteVideoId();
        int __id7 = remoteVideoId != null ? __ID_remoteVideoId : 0;

        // bind long values
        collect313311(cursor, 0, 0  ,
                0,null,0,null,0,null,
                0,null, __ID_durationMs,entity.getDurationMs(),
                __ID_localVideoContentId,entity.getLocalVideoContentId(),
                __id7,__id7 != 0 ? remoteVideoId.longValue() : 0,
                __ID_width,entity.getWidth(),
                __ID_height,entity.getHeight(),
                __ID_enableWatermark,entity.getEnableWatermark() ? 1 : 0,
                0,0.0F,0,0.0);

        // to one relation
        long __assignedDbId = collect313311(cursor, entity.getDbId(), PUT_FLAG_COMPLETE,
                0,null,0,null,0,null,
                0,null,
                __ID_totalSize,entity.getTotalSize(),
                __ID_currentUploadedSize,entity.getCurrentUploadedSize(),
                __ID_obObAliyunOSSId,entity.obObAliyunOSS.getTargetId(),
                __ID_isLastUploadFailed,entity.isLastUploadFailed() ? 1 : 0,
                __ID_isUploadWhenReady,entity.isUploadWhenReady() ? 1 : 0,
                __ID_isUploading,entity.isUploading() ? 1 : 0,
                0,0,
                0,0);

        // The stored id goes back on the object before the store reference is attached, so the
        // object leaves put with both its key and a way to load its relation.
        entity.setDbId(__assignedDbId);
        attachEntity(entity);
        return __assignedDbId;
    }
    private void attachEntity(ObVideo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * An instance field, so each cursor has its own converter; it is set up at construction even
     * though it is declared after the methods.
     */
    private final UriObConverter uriConverter = new UriObConverter();

    static final class Factory implements CursorFactory<ObVideo> {
        @Override
        public Cursor<ObVideo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ObVideoCursor(tx, cursorHandle, boxStore);
        }
    }
}
