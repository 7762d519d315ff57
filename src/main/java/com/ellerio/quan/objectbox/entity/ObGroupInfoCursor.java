/*
 * Writes ObGroupInfo objects to the store in one collect313311 call, using the group id as the
 * object's key. A GroupRecordationStatusConverter turns the recordation status into a string
 * before it is stored, and needSubmitRecordation is stored as a long.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.objectbox.converter.GroupRecordationStatusConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import app.checkin3.ReviewStatus;

public final class ObGroupInfoCursor extends Cursor<ObGroupInfo> {
    static final class Factory implements CursorFactory<ObGroupInfo> {
        @Override
        public Cursor<ObGroupInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObGroupInfoCursor(tx, cursor, boxStore);
        }
    }

    private static final int __ID_recordationStatus = ObGroupInfo_.recordationStatus.id;

    private static final int __ID_needSubmitRecordation = ObGroupInfo_.needSubmitRecordation.id;

    /**
     * Each cursor instance has its own converter, and put calls it only for a non-null status.
     */
    private final GroupRecordationStatusConverter recordationStatusConverter = new GroupRecordationStatusConverter();


    @Override
    public long getId(ObGroupInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills out auto-generated ID values if requested.
     */
    @Override
    public long put(ObGroupInfo entity) {
        ReviewStatus recordationStatus = entity.getRecordationStatus();
        int __id1 = recordationStatus != null ? __ID_recordationStatus : 0;
        // A null status leaves __id1 at 0, so the converter is skipped and nothing is written for
        // that property.
        String __converted1 = __id1 != 0 ? recordationStatusConverter.convertToDatabaseValue(recordationStatus) : null;

        int __id2 = __ID_needSubmitRecordation;
        boolean __value2 = entity.getNeedSubmitRecordation();
        // Flag 3 completes the record in one call; the converted status takes the first string
        // slot and needSubmitRecordation takes the first long slot as 1L or 0L.
        long groupId = collect313311(
                cursor, entity.getGroupId(), 3,
                __id1, __converted1,
                0, null,
                0, null,
                0, null,
                __id2, __value2 ? 1L : 0L,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The returned ID is written back into groupId, so the group id also serves as the stored
        // key.
        entity.setGroupId(groupId);
        return groupId;
    }

    public ObGroupInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObGroupInfo_.__INSTANCE, boxStore);
    }

    private static final ObGroupInfo_.ObGroupInfoIdGetter ID_GETTER = ObGroupInfo_.__ID_GETTER;

}
