/*
 * Writes GroupStickyCountEntity objects into an ObjectBox store through a native cursor. put hands
 * the entity's groupId and stickyCount to the cursor and then writes the id the store returns back
 * into groupId. The nested Factory is what the entity's metadata class exposes for creating one of
 * these cursors per transaction.
 */
package com.ellerio.quan.database.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GroupStickyCountEntityCursor extends Cursor<GroupStickyCountEntity> {
    /**
     * Shared with GroupStickyCountEntity_, which reads the id straight from the groupId field.
     */
    private static final GroupStickyCountEntity_.GroupStickyCountEntityIdGetter ID_GETTER = GroupStickyCountEntity_.__ID_GETTER;
    /**
     * Property id of stickyCount, which is 2 as declared in GroupStickyCountEntity_; put uses it
     * to tell the store which property the value belongs to.
     */
    private static final int __ID_stickyCount = GroupStickyCountEntity_.stickyCount.id;

    @Override
    public long getId(GroupStickyCountEntity object) {
        return ID_GETTER.getId(object);
    }

    @Override
    public long put(GroupStickyCountEntity entity) {
        // groupId goes in as the id and stickyCount under its property id; the zeros after them
        // fill the call's remaining property slots, which this entity does not use.
        long __assignedId = collect004000(this.cursor, entity.groupId, 3, __ID_stickyCount, entity.stickyCount, 0, 0, 0, 0, 0, 0);
        // Copying the returned id back means the caller's object holds the stored id once put
        // returns.
        entity.groupId = __assignedId;
        return __assignedId;
    }

    public GroupStickyCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupStickyCountEntity_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<GroupStickyCountEntity> {
        @Override
        public Cursor<GroupStickyCountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupStickyCountEntityCursor(tx, cursor, boxStore);
        }
    }
}
