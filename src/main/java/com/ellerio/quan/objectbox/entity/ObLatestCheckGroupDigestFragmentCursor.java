/*
 * Writes ObLatestCheckGroupDigestFragment objects into ObjectBox through the native cursor. put
 * turns the entity's Joda DateTime into a long with JodaTimeConverter. It sends that value with
 * the object key in one collect call and stores the returned id back on the entity. The nested
 * Factory is registered by ObLatestCheckGroupDigestFragment_, so the box can create this cursor
 * for each transaction.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import org.joda.time.DateTime;

public final class ObLatestCheckGroupDigestFragmentCursor extends Cursor<ObLatestCheckGroupDigestFragment> {
    private final static ObLatestCheckGroupDigestFragment_.ObLatestCheckGroupDigestFragmentIdGetter ID_GETTER = ObLatestCheckGroupDigestFragment_.__ID_GETTER;

    private final static int __ID_checkDigestTime = ObLatestCheckGroupDigestFragment_.checkDigestTime.id;

    private final JodaTimeConverter checkDigestTimeConverter = new JodaTimeConverter();
    public ObLatestCheckGroupDigestFragmentCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObLatestCheckGroupDigestFragment_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getId(ObLatestCheckGroupDigestFragment entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(ObLatestCheckGroupDigestFragment entity) {
        int __id1 = 0;
        DateTime checkDigestTime = entity.getCheckDigestTime();
        // A property id of 0 tells the collect call to skip that slot, so a null time is left
        // unwritten and is never converted.
        __id1 = checkDigestTime != null ? __ID_checkDigestTime : 0;

        // Flag 3 makes this single call both the first and the completing write of the object; a
        // dbGroupId of 0 asks the store to assign a new id.
        long __id = collect004000(cursor, entity.getDbGroupId(), 3, __id1, __id1 != 0 ? checkDigestTimeConverter.convertToDatabaseValue(checkDigestTime) : 0, 0, 0, 0, 0, 0, 0);
        entity.setDbGroupId(__id);
        return __id;
    }

    static final class Factory implements CursorFactory<ObLatestCheckGroupDigestFragment> {
        @Override
        public Cursor<ObLatestCheckGroupDigestFragment> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ObLatestCheckGroupDigestFragmentCursor(tx, cursor, boxStore);
        }
    }
}
