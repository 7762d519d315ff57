/*
 * Saves ObShareCheckinInfo records with a single native collect call, since its three values fit
 * in the four long slots of collect004000.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObShareCheckinInfoCursor extends Cursor<ObShareCheckinInfo> {

    private static final ObShareCheckinInfo_.ObShareCheckinInfoIdGetter ID_GETTER = ObShareCheckinInfo_.__ID_GETTER;

    private static final int __ID_checkinId = ObShareCheckinInfo_.checkinId.id;

    private static final int __ID_amICheckinToday = ObShareCheckinInfo_.amICheckinToday.id;
    
    private static final int __ID_myCheckinedDays = ObShareCheckinInfo_.myCheckinedDays.id;

    public ObShareCheckinInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObShareCheckinInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObShareCheckinInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObShareCheckinInfo entity) {
        // Flag 3 opens and completes the record in one call. myCheckinedDays is widened from int
        // and amICheckinToday becomes 1 or 0, both in long slots. The fourth slot has id 0 and is
        // skipped.
        long id = collect004000(cursor, entity.getDbId(), 3,
                __ID_checkinId, entity.getCheckinId(),
                __ID_myCheckinedDays, entity.getMyCheckinedDays(),
                __ID_amICheckinToday, entity.getAmICheckinToday() ? 1 : 0,
                0, 0);
        // The key is written back so the next put of this object updates the same record; there is
        // no relation, so no store is attached.
        entity.setDbId(id);

        return id;
    }

    static final class Factory implements CursorFactory<ObShareCheckinInfo> {
        @Override
        public Cursor<ObShareCheckinInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObShareCheckinInfoCursor(tx, cursor, boxStore);
        }
    }
}
