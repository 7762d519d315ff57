/*
 * ObjectBox cursor that writes ReplyAnswerEntity objects. The store gets it through the nested
 * Factory, which ReplyAnswerEntity_ exposes. put() sends the id and the text property to the
 * native collect call, then writes the id it gets back into the entity. The property ids used here
 * are read from ReplyAnswerEntity_ when the class loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for ReplyAnswerEntity.
 */
public final class ReplyAnswerEntityCursor extends Cursor<ReplyAnswerEntity> {
    static final class Factory implements CursorFactory<ReplyAnswerEntity> {
        @Override
        public Cursor<ReplyAnswerEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReplyAnswerEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ReplyAnswerEntity_.ReplyAnswerEntityIdGetter ID_GETTER = ReplyAnswerEntity_.__ID_GETTER;


    /**
     * Property id of text, taken from ReplyAnswerEntity_, where it is 2.
     */
    private static final int __ID_text = ReplyAnswerEntity_.text.id;

    public ReplyAnswerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplyAnswerEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReplyAnswerEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReplyAnswerEntity entity) {
        String text = entity.getText();
        // A null text passes property id 0, so that slot is skipped and nothing is stored for the
        // property.
        int __id1 = text != null ? __ID_text : 0;

        // topicId is the key: an entity whose topicId is 0 is inserted and gets a new id, and any
        // other value overwrites that row.
        long id = collect313311(cursor, entity.getTopicId(), 3, __id1, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back so that a later put of the same object updates its row instead of
        // inserting a copy.
        entity.setTopicId(id);
        return id;
    }
}
