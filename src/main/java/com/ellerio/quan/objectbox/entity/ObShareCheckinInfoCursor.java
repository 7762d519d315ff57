/*
 * Writes ObShareCheckinInfo objects into ObjectBox in a single native collect call and copies the
 * returned id back to the entity. Its Factory is registered by ObShareCheckinInfo_, which the
 * constructor also passes to the base cursor as the entity info.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObShareCheckinInfoCursor extends Cursor<ObShareCheckinInfo> {
    private final static ObShareCheckinInfo_.ObShareCheckinInfoIdGetter ID_GETTER = ObShareCheckinInfo_.__ID_GETTER;

    private final static int __ID_checkinId = ObShareCheckinInfo_.checkinId.id;
    private final static int __ID_amICheckinToday = ObShareCheckinInfo_.amICheckinToday.id;
    private final static int __ID_myCheckinedDays = ObShareCheckinInfo_.myCheckinedDays.id;

    
    static final class Factory implements CursorFactory<ObShareCheckinInfo> {
        @Override
        public Cursor<ObShareCheckinInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObShareCheckinInfoCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(ObShareCheckinInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObShareCheckinInfo entity) {
        // All three values go through long slots: checkinId, myCheckinedDays, and amICheckinToday
        // as 1 or 0. Flag 3 makes this both the first and the final call, and a dbId of 0 lets the
        // store assign a new id.
        long __id = collect004000(cursor, entity.getDbId(), 3, __ID_checkinId, entity.getCheckinId(), __ID_myCheckinedDays, entity.getMyCheckinedDays(), __ID_amICheckinToday,entity.getAmICheckinToday() ? 1 : 0, 0, 0);
        entity.setDbId(__id);
        return __id;
    }

    public ObShareCheckinInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObShareCheckinInfo_.__INSTANCE, boxStore);
    }
    
}
