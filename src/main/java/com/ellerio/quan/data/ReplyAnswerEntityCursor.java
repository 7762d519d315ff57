/*
 * Writes a ReplyAnswerEntity through the ObjectBox Cursor base. The put method sends the entity's
 * id and its one text value to collect313311, then stores the returned id back on the entity
 * before returning it.
 */
package com.ellerio.quan.data;

import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ReplyAnswerEntityCursor extends Cursor<ReplyAnswerEntity> {
    private static io.objectbox.e_2 Entity = new ReplyAnswerEntityInfo();

    private final static int textPropertyId = ReplyAnswerEntityInfo.text.b;

    public ReplyAnswerEntityCursor(Transaction tx, long cursor) {
        super(tx, cursor, Entity);
    }

    public ReplyAnswerEntityCursor() {}

    @Override
    public final long a(ReplyAnswerEntity replyAnswerEntity) {
        String text = replyAnswerEntity.getText();
        // A non-null text is sent with the id taken from the text property's b field; a null text
        // is sent with 0 in that slot.
        int __ESPRegisterId = text != null ? textPropertyId : 0;

        // Native put; unused property slots are passed as 0 / null
        long id = collect313311(
                this.b, replyAnswerEntity.getId(),
                3, __ESPRegisterId, text, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        replyAnswerEntity.setId(id);

        return id;
    }
}
