/*
 * Writes a ReplyCommentEntity through the ObjectBox Cursor base, sending its three strings and its
 * isRemindUser flag in one collect313311 call, then writing the returned id back onto the entity.
 * The property ids are read once into static fields when the class loads, from the b fields of
 * ReplyCommentEntityInfo's properties.
 */
package com.ellerio.quan.data;

import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ReplyCommentEntityCursor extends Cursor<ReplyCommentEntity> {
    private static io.objectbox.e_2 Entity = new ReplyCommentEntityInfo();

    private final static int firstTextPropertyId = ReplyCommentEntityInfo.firstText.b;
    private final static int secondTextPropertyId = ReplyCommentEntityInfo.secondText.b;
    private final static int thirdTextPropertyId = ReplyCommentEntityInfo.thirdText.b;
    /**
     * Unlike the strings, the flag is always sent with this id, as 1L for true and 0L for false.
     */
    private final static int boolPropertyId = ReplyCommentEntityInfo.isRemindUser.b;

    public ReplyCommentEntityCursor(Transaction tx, long cursor) {
        super(tx, cursor, Entity);
    }

    public ReplyCommentEntityCursor() {}

    @Override
    public final long a(ReplyCommentEntity replyCommentEntity) {
        String firstText = replyCommentEntity.getFirstText();
        // Each string is paired with its property id only when it is non-null; a null string is
        // paired with 0.
        int __ESPRegisterId = firstText != null ? firstTextPropertyId : 0;

        String secondText = replyCommentEntity.getSecondText();
        int __ESPRegisterId1 = secondText != null ? secondTextPropertyId : 0;

        String thirdText = replyCommentEntity.getThirdText();
        int __ESPRegisterId2 = thirdText != null ? ReplyCommentEntityCursor.thirdTextPropertyId : 0;

        // Native put; unused property slots are passed as 0 / null
        long id = collect313311(
                this.b, replyCommentEntity.getId(),
                3, __ESPRegisterId,
                firstText, __ESPRegisterId1,
                secondText, __ESPRegisterId2,
                thirdText, 0,
                null, ReplyCommentEntityCursor.boolPropertyId,
                replyCommentEntity.isRemindUser() ? 1L : 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        replyCommentEntity.setId(id);

        return id;
    }
}
