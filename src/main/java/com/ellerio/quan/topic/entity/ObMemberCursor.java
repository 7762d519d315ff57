package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for ObMember. A member links to up to three groups through separate to-one relations, all
 * written in the last put part.
 */
public final class ObMemberCursor extends Cursor<ObMember> {
    private static final ObMemberEntities.ObMemberIdGetter idGetter = ObMemberEntities.idGetter;

    private final static int __ID_uid = ObMemberEntities.uidProperty.id;
    private final static int __ID_roles = ObMemberEntities.rolesProperty.id;
    private final static int __ID_level = ObMemberEntities.levelProperty.id;
    private final static int __ID_nickname = ObMemberEntities.nicknameProperty.id;
    private final static int __ID_avatar = ObMemberEntities.avatarProperty.id;
    private final static int __ID_phone = ObMemberEntities.phoneProperty.id;
    private final static int __ID_email = ObMemberEntities.emailProperty.id;
    private final static int __ID_joinTime = ObMemberEntities.joinTimeProperty.id;
    private final static int __ID_lastActive = ObMemberEntities.lastActiveProperty.id;
    private final static int __ID_score = ObMemberEntities.scoreProperty.id;
    private final static int __ID_remark = ObMemberEntities.remarkProperty.id;
    private final static int __ID_isAdmin = ObMemberEntities.isAdminProperty.id;
    private final static int __ID_isMuted = ObMemberEntities.isMutedProperty.id;
    private final static int __ID_isBanned = ObMemberEntities.isBannedProperty.id;
    private final static int __ID_isInvited = ObMemberEntities.isInvitedProperty.id;
    private final static int __ID_isFollowing = ObMemberEntities.isFollowingProperty.id;
    private final static int __ID_groupRelation = ObMemberEntities.groupRelation.id;
    private final static int __ID_createdGroupRelation = ObMemberEntities.createdGroupRelation.id;
    private final static int __ID_joinedGroupRelation = ObMemberEntities.joinedGroupRelation.id;

    public ObMemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObMemberEntities.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ObMember entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObMember entity) {
        ToOne<ObGroup> partnerGroup = entity.getGroup();
        // A to-one whose target still needs storing is put first, so its target id exists for the
        // final part.
        if (partnerGroup != null && partnerGroup.internalRequiresPutTarget()) {
            // Each relation opens its own target cursor and closes it in finally, even if the put
            // fails.
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                partnerGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Same step for the createdGroup relation.
        ToOne<ObGroup> adminGroup = entity.getCreatedGroup();
        if (adminGroup != null && adminGroup.internalRequiresPutTarget()) {
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                adminGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Same step for the joinedGroup relation.
        ToOne<ObGroup> guestGroup = entity.getJoinedGroup();
        if (guestGroup != null && guestGroup.internalRequiresPutTarget()) {
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                guestGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String nickname = entity.getNickname();
        int __id5 = nickname != null ? __ID_nickname : 0;
        String avatar = entity.getAvatar();
        int __id6 = avatar != null ? __ID_avatar : 0;
        String phone = entity.getPhone();
        int __id7 = phone != null ? __ID_phone : 0;
        String email = entity.getEmail();
        int __id8 = email != null ? __ID_email : 0;

        // put flags: 1 opens a multi-part put, 2 completes it
        collect400000(cursor, 0, 1,
                __id5, nickname, __id6, avatar, __id7, phone, __id8, email);
        // The first part's four string slots are used up, so remark goes into the next part.
        String remark = entity.getRemark();
        int __id13 = remark != null ? __ID_remark : 0;

        // Second part: remark, uid, roles, level and three flags. Flag 0 keeps the put open.
        collect313311(cursor, 0, 0,
                __id13, remark, 0, null, 0, null, 0, null,
                __ID_uid, entity.getUid(), __ID_roles, entity.getRoles(), __ID_level, entity.getLevel(), __ID_isAdmin, entity.isAdmin() ? 1 : 0,
                __ID_isMuted, entity.isMuted() ? 1 : 0, __ID_isBanned,
                entity.isBanned() ? 1 : 0, 0, 0, 0, 0);
        // Third part: joinTime, lastActive, score and two flags, with no strings.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_joinTime, entity.getJoinTime(), __ID_lastActive, entity.getLastActive(), __ID_score, entity.getScore(),
                __ID_isInvited, entity.isInvited() ? 1 : 0, __ID_isFollowing, entity.isFollowing() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Final part with flag 2. It carries the member id and the three group target ids, and
        // returns the stored id.
        long __insertedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_groupRelation, entity.getGroup().getTargetId(), __ID_createdGroupRelation,
                entity.getCreatedGroup().getTargetId(), __ID_joinedGroupRelation, entity.getJoinedGroup().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Written back so a later put updates this row rather than adding one.
        entity.setId(__insertedId);
        entity.__boxStore = boxStoreForEntities;

        return __insertedId;
    }

    static final class Factory implements CursorFactory<ObMember> {
        @Override
        public Cursor<ObMember> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObMemberCursor(tx, cursor, boxStore);
        }
    }
}
