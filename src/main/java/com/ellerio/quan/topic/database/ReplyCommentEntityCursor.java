/*
 * ObjectBox cursor that writes ReplyCommentEntity objects. The nested Factory is handed to the
 * store through ReplyCommentEntity_. put() passes the id, up to three string properties and the
 * useOrigin flag to the native collect call. It then writes the id it gets back into
 * replyCommentId. Property ids are read from ReplyCommentEntity_ when the class loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for ReplyCommentEntity.
 */
public final class ReplyCommentEntityCursor extends Cursor<ReplyCommentEntity> {
    static final class Factory implements CursorFactory<ReplyCommentEntity> {
        @Override
        public Cursor<ReplyCommentEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReplyCommentEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ReplyCommentEntity_.ReplyCommentEntityIdGetter ID_GETTER = ReplyCommentEntity_.__ID_GETTER;


    /**
     * Property ids 2 to 5 from ReplyCommentEntity_, for text, image, file and useOrigin in that
     * order.
     */
    private static final int __ID_text = ReplyCommentEntity_.text.id;
    private static final int __ID_image = ReplyCommentEntity_.image.id;
    private static final int __ID_file = ReplyCommentEntity_.file.id;
    private static final int __ID_useOrigin = ReplyCommentEntity_.useOrigin.id;

    public ReplyCommentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplyCommentEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReplyCommentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReplyCommentEntity entity) {
        String text = entity.getText();
        // Each string whose value is null gets property id 0, so its slot is skipped; for example,
        // with only text set, just id 2 is written among the strings.
        int __id1 = text != null ? __ID_text : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String file = entity.getFile();
        int __id3 = file != null ? __ID_file : 0;

        // useOrigin is always sent with its real property id, stored as 1 for true and 0 for
        // false. A replyCommentId of 0 inserts a new row, and any other value overwrites that row.
        long id = collect313311(cursor, entity.getReplyCommentId(), 3, __id1, text, __id2, image, __id3, file, 0, null, __ID_useOrigin, entity.getUseOrigin() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The assigned id is written back so that repeated puts update the same row.
        entity.setReplyCommentId(id);
        return id;
    }
}
