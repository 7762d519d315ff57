/*
 * Writes ObAliyunOSS objects into the store through ObjectBox's native cursor. put first stores
 * any unsaved object behind the two to-one relations. It uses a cursor for each target type and
 * closes it in a finally block, so the target ids read afterwards belong to stored objects. It
 * then packs the three strings and the two target ids into one native collect call, writes the
 * returned id back into the object and attaches the store to it. Factory lets the store build this
 * cursor for a transaction.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * ObAliyunOSS cursor
 */
public final class ObAliyunOSSCursor extends Cursor<ObAliyunOSS> {
    private final static ObAliyunOSS_.ObAliyunOSSIdGetter ID_GETTER = ObAliyunOSS_.__ID_GETTER;

    /**
     * Property ids are read once at class load from ObAliyunOSS_. Each collect call passes them to
     * say which field a value fills.
     */
    private final static int __ID_endPoint = ObAliyunOSS_.endPoint.id;
    private final static int __ID_objectName = ObAliyunOSS_.objectName.id;
    private final static int __ID_bucketName = ObAliyunOSS_.bucketName.id;
    private final static int __ID_obFederationTokenId = ObAliyunOSS_.obFederationTokenId.id;
    private final static int __ID_obCallbackId = ObAliyunOSS_.obCallbackId.id;

    public ObAliyunOSSCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObAliyunOSS_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObAliyunOSS entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObAliyunOSS entity) {
        ToOne<ObFederationToken> obFederationToken = entity.obFederationToken;
        // internalRequiresPutTarget is true when a related object is set but not yet stored.
        // Putting it here gives it an id before getTargetId is read in the collect call below.
        if (obFederationToken != null && obFederationToken.internalRequiresPutTarget()) {
            Cursor<ObFederationToken> targetCursor = (Cursor<ObFederationToken>) getRelationTargetCursor(ObFederationToken.class);
            try {
                obFederationToken.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ObCallback> obCallback = entity.obCallback;
        if (obCallback != null && obCallback.internalRequiresPutTarget()) {
            Cursor<ObCallback> targetCursor = (Cursor<ObCallback>) getRelationTargetCursor(ObCallback.class);
            try {
                obCallback.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String endPoint = entity.getEndPoint();
        // A null string is paired with property id 0, so the collect call skips that field instead
        // of writing it; for example, a null endPoint gives __id2 = 0.
        int __id2 = endPoint != null ? __ID_endPoint : 0;
        String objectName = entity.getObjectName();
        int __id3 = objectName != null ? __ID_objectName : 0;
        String bucketName = entity.getBucketName();
        int __id4 = bucketName != null ? __ID_bucketName : 0;

        // Flag 3 makes this single call both open and complete the put. It carries three strings,
        // an empty byte-array slot, the two target ids in the long slots, and zeroed int, float
        // and double slots. A dbId of 0 asks the store to assign a new id.
        long id = collect313311(this.cursor, entity.getDbId(), 3,
                __id2, endPoint, __id3, objectName, __id4, bucketName, 0, null,
                __ID_obFederationTokenId, entity.obFederationToken.getTargetId(), __ID_obCallbackId, entity.obCallback.getTargetId(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setDbId(id);
        // Handing the object its store lets its to-one relations resolve their targets later.
        attachEntity(entity);
        return id;
    }

    private void attachEntity(ObAliyunOSS entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ObAliyunOSS> {
        @Override
        public Cursor<ObAliyunOSS> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAliyunOSSCursor(tx, cursor, boxStore);
        }
    }
}
