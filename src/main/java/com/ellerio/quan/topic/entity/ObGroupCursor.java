/*
 * Writes ObGroup objects to the store in three collect calls that make one put. First it saves a
 * new owner member, so that member's id can be stored in ownerId. Once the store returns the
 * group's id, the partners, admins and guests lists are applied, because their links need that id.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ObGroupCursor extends Cursor<ObGroup> {
    private static final ObGroupInfo2.ObGroupIdGetter idGetter = ObGroupInfo2.__ID_GETTER;

    private final static int __ID_groupId = ObGroupInfo2.groupId.id;
    private final static int __ID_name = ObGroupInfo2.name.id;
    private final static int __ID_description = ObGroupInfo2.description.id;
    private final static int __ID_createTime = ObGroupInfo2.createTime.id;
    private final static int __ID_background = ObGroupInfo2.background.id;
    private final static int __ID_inviteUrl = ObGroupInfo2.inviteUrl.id;
    private final static int __ID_needRewardToCreateTopic = ObGroupInfo2.needRewardToCreateTopic.id;
    private final static int __ID_needRewardToCreateComment = ObGroupInfo2.needRewardToCreateComment.id;
    private final static int __ID_needRewardToLike = ObGroupInfo2.needRewardToLike.id;
    private final static int __ID_needRewardToChat = ObGroupInfo2.needRewardToChat.id;
    private final static int __ID_collapseTasks = ObGroupInfo2.collapseTasks.id;
    private final static int __ID_ownerId = ObGroupInfo2.ownerId.id;

    public ObGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObGroupInfo2.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ObGroup entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObGroup entity) {
        ToOne<ObMember> owner = entity.getOwner();
        // The owner is saved only when the ToOne holds a target that still needs a put. The target
        // goes through a separate ObMember cursor, which is closed even if that put throws.
        if (owner != null && owner.internalRequiresPutTarget()) {
            Cursor<ObMember> targetCursor = getRelationTargetCursor(ObMember.class);
            try {
                owner.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String background = entity.getBackground();
        int __id6 = background != null ? __ID_background : 0;
        String inviteUrl = entity.getInviteUrl();
        // Null strings get slot id 0 and are left out of the record.
        int __id7 = inviteUrl != null ? __ID_inviteUrl : 0;

        // put flags: 1 opens a multi-part put, 2 completes it
        collect400000(cursor, 0, 1,
                __id2, name, __id3, description, __id6, background, __id7, inviteUrl);
        // This middle part, with flag 0, carries the group id, the create time, the owner's target
        // id and three reward flags stored as 1 or 0. All four string slots are 0 because the
        // strings went in the first part.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_groupId, entity.getGroupId(), __ID_createTime, entity.getCreateTime(), __ID_ownerId, entity.getOwner().getTargetId(),
                __ID_needRewardToCreateTopic, entity.getNeedRewardToCreateTopic() ? 1 : 0, __ID_needRewardToCreateComment,
                entity.getNeedRewardToCreateComment() ? 1 : 0, __ID_needRewardToLike, entity.getNeedRewardToLike() ? 1 : 0, 0, 0, 0, 0);
        // The closing call, with flag 2, carries the group's id. An id of 0 gets a new one from
        // the store, which is returned and written back.
        long __insertedId = collect004000(cursor, entity.getId(), 2,
                __ID_needRewardToChat, entity.getNeedRewardToChat() ? 1 : 0, __ID_collapseTasks,
                entity.getCollapseTasks() ? 1 : 0, 0, 0, 0, 0);

        entity.setId(__insertedId);
        entity.__boxStore = boxStoreForEntities;

        // Each list is applied only after setId, so its stored links point at this group's id.
        checkApplyToManyToDb(entity.getPartners(), ObMember.class);
        checkApplyToManyToDb(entity.getAdmins(), ObMember.class);
        checkApplyToManyToDb(entity.getGuests(), ObMember.class);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<ObGroup> {
        @Override
        public Cursor<ObGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObGroupCursor(tx, cursor, boxStore);
        }
    }
}
