/*
 * ObjectBox cursor that writes ReplyTopicEntity objects, keyed by topicId. The nested Factory
 * reaches the store through ReplyTopicEntity_. put() sends the id, the nullable strings text,
 * image and file, and the useOrigin flag to the native collect call. It stores the returned id
 * back into topicId. Property ids are read from ReplyTopicEntity_ when the class loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for ReplyTopicEntity.
 */
public final class ReplyTopicEntityCursor extends Cursor<ReplyTopicEntity> {
    static final class Factory implements CursorFactory<ReplyTopicEntity> {
        @Override
        public Cursor<ReplyTopicEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReplyTopicEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ReplyTopicEntity_.ReplyTopicEntityIdGetter ID_GETTER = ReplyTopicEntity_.__ID_GETTER;


    /**
     * Property ids 2, 3, 4 and 5 from ReplyTopicEntity_, in the order text, image, file,
     * useOrigin.
     */
    private static final int __ID_text = ReplyTopicEntity_.text.id;
    private static final int __ID_image = ReplyTopicEntity_.image.id;
    private static final int __ID_file = ReplyTopicEntity_.file.id;
    private static final int __ID_useOrigin = ReplyTopicEntity_.useOrigin.id;

    public ReplyTopicEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplyTopicEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReplyTopicEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReplyTopicEntity entity) {
        String text = entity.getText();
        // A null string passes id 0, so its slot is skipped; for example, with image null, only
        // ids 2 and 4 carry string values.
        int __id1 = text != null ? __ID_text : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String file = entity.getFile();
        int __id3 = file != null ? __ID_file : 0;

        // useOrigin is always written, as 1 or 0. A topicId of 0 inserts a new row with a new id,
        // and any other value replaces the stored row.
        long id = collect313311(cursor, entity.getTopicId(), 3, __id1, text, __id2, image, __id3, file, 0, null, __ID_useOrigin, entity.getUseOrigin() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back so that a second put of the same object updates its row.
        entity.setTopicId(id);
        return id;
    }
}
