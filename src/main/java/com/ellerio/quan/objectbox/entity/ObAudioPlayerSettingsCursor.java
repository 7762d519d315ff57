/*
 * Writes ObAudioPlayerSettings objects to the store in a single collect004000 call keyed by the
 * entity's id property; the store creates one per transaction through Factory.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObAudioPlayerSettingsCursor extends Cursor<ObAudioPlayerSettings> {
    static final class Factory implements CursorFactory<ObAudioPlayerSettings> {
        @Override
        public Cursor<ObAudioPlayerSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAudioPlayerSettingsCursor(tx, cursor, boxStore);
        }
    }

    private static final int __ID_isAutoPlayNext = ObAudioPlayerSettings_.isAutoPlayNext.id;

    @Override
    public long getId(ObAudioPlayerSettings entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills out auto-generated ID values if requested.
     */
    @Override
    public long put(ObAudioPlayerSettings entity) {

        int __id1 = __ID_isAutoPlayNext;
        boolean __value1 = entity.isAutoPlayNext();
        // Flag 3 both starts and completes the record in one call. isAutoPlayNext goes into the
        // first of four long slots as 1L or 0L, and the other three slots pass id 0, so nothing
        // else is written.
        long id = collect004000(
                cursor, entity.getId(), 3,
                __id1, __value1 ? 1L : 0L,
                0, 0L,
                0, 0L,
                0, 0L);
        // The returned ID replaces the entity's id, so an object saved with id 0 now holds its
        // assigned ID.
        entity.setId(id);
        return id;
    }

    public ObAudioPlayerSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObAudioPlayerSettings_.__INSTANCE, boxStore);
    }

    private static final ObAudioPlayerSettings_.ObAudioPlayerSettingsIdGetter ID_GETTER = ObAudioPlayerSettings_.__ID_GETTER;

}
