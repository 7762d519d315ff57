/*
 * Stores a ReplyTopicEntity through the ObjectBox Cursor base. Its put method gathers three
 * strings and the isRemindUser flag, sends them with the current id to collect313311, and sets the
 * returned id on the entity before returning it. The static Entity instance is shared by every
 * cursor of this class and passed to the base constructor.
 */
package com.ellerio.quan.data;

import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ReplyTopicEntityCursor extends Cursor<ReplyTopicEntity> {
    private static io.objectbox.e_2 Entity = new ReplyTopicEntityInfo();

    private final static int firstTextPropertyId = ReplyTopicEntityInfo.firstText.b;
    private final static int secondTextPropertyId = ReplyTopicEntityInfo.secondText.b;
    private final static int thirdTextPropertyId = ReplyTopicEntityInfo.thirdText.b;
    private final static int boolPropertyId = ReplyTopicEntityInfo.isRemindUser.b;

    public ReplyTopicEntityCursor(Transaction tx, long cursor) {
        super(tx, cursor, Entity);
    }

    public ReplyTopicEntityCursor() {}

    @Override
    public final long a(ReplyTopicEntity replyTopicEntity) {
        String firstText = replyTopicEntity.getFirstText();
        // A non-null string goes with its property id and a null one with 0. The flag, by
        // contrast, is always sent with its id, as 1L or 0L.
        int __ESPRegisterId = firstText != null ? firstTextPropertyId : 0;

        String secondText = replyTopicEntity.getSecondText();
        int __ESPRegisterId1 = secondText != null ? secondTextPropertyId : 0;

        String thirdText = replyTopicEntity.getThirdText();
        int __ESPRegisterId2 = thirdText != null ? ReplyTopicEntityCursor.thirdTextPropertyId : 0;

        // Native put; unused property slots are passed as 0 / null
        long id = collect313311(
                this.b, replyTopicEntity.getId(),
                3, __ESPRegisterId,
                firstText, __ESPRegisterId1,
                secondText, __ESPRegisterId2,
                thirdText, 0,
                null, ReplyTopicEntityCursor.boolPropertyId,
                replyTopicEntity.isRemindUser() ? 1L : 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        replyTopicEntity.setId(id);

        return id;
    }
}
