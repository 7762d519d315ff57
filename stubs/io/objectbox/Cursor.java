package io.objectbox;

import io.objectbox.relation.ToMany;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the ObjectBox stand-in (see BoxStore): writes one entity's objects in a transaction.
 * The entity's generated cursor hands an object's values to the collect calls, by property id
 * (an id of 0 leaves a slot out), under the handle it was made with; the call with
 * PUT_FLAG_FIRST opens a row, the one with PUT_FLAG_COMPLETE stores it under its key (0: the next
 * free id) and returns the id.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_HANDLE = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return LAST_HANDLE.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** A cursor for a relation's target entity, in this cursor's transaction. */
    public <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.cursorFor(boxStoreForEntities.boxFor(targetClass).info);
    }

    /** Stores what was added to or removed from an entity's to-many since it was last put. */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> toMany, Class<TARGET> targetClass) {
        if (toMany instanceof ToMany) {
            ((ToMany<TARGET>) toMany).internalApplyToDb(this, boxStoreForEntities, targetClass);
        }
    }

    public void close() {
        OPEN.remove(cursor);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = open(cursor, flags);
        c.slot(idStr1, valueStr1).slot(idStr2, valueStr2).slot(idStr3, valueStr3).slot(idStr4, valueStr4);
        return c.complete(keyIfComplete, flags);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes1, byte[] valueBytes1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = open(cursor, flags);
        c.slot(idStr1, valueStr1).slot(idStr2, valueStr2).slot(idStr3, valueStr3).slot(idBytes1, valueBytes1)
                .slot(idLong1, valueLong1).slot(idLong2, valueLong2).slot(idLong3, valueLong3)
                .slot(idInt1, valueInt1).slot(idInt2, valueInt2).slot(idInt3, valueInt3)
                .slot(idFloat1, valueFloat1).slot(idDouble1, valueDouble1);
        return c.complete(keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = open(cursor, flags);
        c.slot(idLong1, valueLong1).slot(idLong2, valueLong2).slot(idLong3, valueLong3).slot(idLong4, valueLong4);
        return c.complete(keyIfComplete, flags);
    }

    private static Cursor<?> open(long handle, int flags) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) {
            throw new IllegalStateException("Cursor " + handle + " is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0) {
            c.row = new HashMap<>();
        }
        return c;
    }

    private Cursor<T> slot(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
        return this;
    }

    private long complete(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> done = row;
        row = null;
        return boxStoreForEntities.writeRow(entityInfo, key, done);
    }
}
