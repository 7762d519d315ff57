/*
 * Writes ObAudioPlayerSettings objects, which hold an id and one boolean, in a single native
 * collect call and writes the returned id back; Factory creates the cursor for a transaction.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObAudioPlayerSettings cursor
 */
public final class ObAudioPlayerSettingsCursor extends Cursor<ObAudioPlayerSettings> {
    private final static ObAudioPlayerSettings_.ObAudioPlayerSettingsIdGetter ID_GETTER = ObAudioPlayerSettings_.__ID_GETTER;

    private final static int __ID_isAutoPlayNext = ObAudioPlayerSettings_.isAutoPlayNext.id;

    public ObAudioPlayerSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObAudioPlayerSettings_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObAudioPlayerSettings entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObAudioPlayerSettings entity) {

        // Flag 3 makes this one call both open and complete the put. isAutoPlayNext goes in the
        // first int slot as 1 or 0, the other slots are zeroed, and an id of 0 asks for a new id.
        long id = collect004000(this.cursor, entity.getId(), 3,
                __ID_isAutoPlayNext, entity.isAutoPlayNext() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<ObAudioPlayerSettings> {
        @Override
        public Cursor<ObAudioPlayerSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAudioPlayerSettingsCursor(tx, cursor, boxStore);
        }
    }
}
