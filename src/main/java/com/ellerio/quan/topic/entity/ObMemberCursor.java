/*
 * Writes ObMember objects to the store in four collect calls that make one put. Before that, each
 * of the member's three ToOne links to ObGroup (partners, admins and guests) has its target group
 * saved if that group still needs a put, so the last call can store all three target ids. The
 * assigned id is then written back into the member, and the store is attached to it. Every field
 * id comes from ObMemberEntities, which is also the entity description passed to the base cursor.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ObMemberCursor extends Cursor<ObMember> {
    private static final ObMemberEntities.ObMemberIdGetter idGetter = ObMemberEntities.idGetter;

    /**
     * Property ids are cached from ObMemberEntities. Each value given to a collect call is paired
     * with one of them so the store knows which field it fills.
     */
    private final static int __ID_groupId = ObMemberEntities.groupIdProperty.id;
    private final static int __ID_userId = ObMemberEntities.userIdProperty.id;
    private final static int __ID_number = ObMemberEntities.numberProperty.id;
    private final static int __ID_name = ObMemberEntities.nameProperty.id;
    private final static int __ID_alias = ObMemberEntities.aliasProperty.id;
    private final static int __ID_avatarUrl = ObMemberEntities.avatarUrlProperty.id;
    private final static int __ID_description = ObMemberEntities.descriptionProperty.id;
    private final static int __ID_joinTime = ObMemberEntities.joinTimeProperty.id;
    private final static int __ID_loginTime = ObMemberEntities.loginTimeProperty.id;
    private final static int __ID_updateTime = ObMemberEntities.updateTimeProperty.id;
    private final static int __ID_status = ObMemberEntities.statusProperty.id;
    private final static int __ID_isolated = ObMemberEntities.isolatedProperty.id;
    private final static int __ID_isOwner = ObMemberEntities.isOwnerProperty.id;
    private final static int __ID_isAdmin = ObMemberEntities.isAdminProperty.id;
    private final static int __ID_isGuest = ObMemberEntities.isGuestProperty.id;
    private final static int __ID_isPartner = ObMemberEntities.isPartnerProperty.id;
    /**
     * Ids of the three fields that hold the target group ids of the groupPartners, groupAdmins and
     * groupGuests ToOnes.
     */
    private final static int __ID_groupPartnersId = ObMemberEntities.groupPartnersIdProperty.id;
    private final static int __ID_groupAdminsId = ObMemberEntities.groupAdminsIdProperty.id;
    private final static int __ID_groupGuestsId = ObMemberEntities.groupGuestsIdProperty.id;

    public ObMemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObMemberEntities.instance, boxStore);
    }

    @Override
    public long getId(ObMember entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObMember entity) {
        ToOne<ObGroup> partnerGroup = entity.getGroupPartners();
        // The partner group is saved only if the ToOne holds one that still needs a put, using a
        // separate ObGroup cursor that is closed even when that put throws. Afterwards getTargetId
        // returns that group's id for the final call.
        if (partnerGroup != null && partnerGroup.internalRequiresPutTarget()) {
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                partnerGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Same step for the groupAdmins relation.
        ToOne<ObGroup> adminGroup = entity.getGroupAdmins();
        if (adminGroup != null && adminGroup.internalRequiresPutTarget()) {
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                adminGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Same step for the groupGuests relation.
        ToOne<ObGroup> guestGroup = entity.getGroupGuests();
        if (guestGroup != null && guestGroup.internalRequiresPutTarget()) {
            Cursor<ObGroup> targetCursor = getRelationTargetCursor(ObGroup.class);
            try {
                guestGroup.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        // A null string gets slot id 0, so the store leaves it out instead of writing a value.
        int __id4 = name != null ? __ID_name : 0;
        String alias = entity.getAlias();
        int __id5 = alias != null ? __ID_alias : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id6 = avatarUrl != null ? __ID_avatarUrl : 0;
        String description = entity.getDescription();
        int __id7 = description != null ? __ID_description : 0;

        // put flags: 1 opens a multi-part put, 2 completes it
        collect400000(cursor, 0, 1,
                __id4, name, __id5, alias, __id6, avatarUrl, __id7, description);
        // The first part's four string slots are used up, so status goes into the next part.
        String status = entity.getStatus();
        // The same null rule applies: a null status is skipped.
        int __id11 = status != null ? __ID_status : 0;

        // Second part: status, groupId, userId, number and three role flags. Flag 0 keeps the put
        // open.
        collect313311(cursor, 0, 0,
                __id11, status, 0, null, 0, null, 0, null,
                __ID_groupId, entity.getGroupId(), __ID_userId, entity.getUserId(), __ID_number, entity.getNumber(),
                __ID_isOwner, entity.isOwner() ? 1 : 0, __ID_isAdmin, entity.isAdmin() ? 1 : 0,
                __ID_isPartner, entity.isPartner() ? 1 : 0, 0, 0, 0, 0);
        // Third part: joinTime, loginTime, updateTime and two flags, with no strings.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_joinTime, entity.getJoinTime(), __ID_loginTime, entity.getLoginTime(), __ID_updateTime, entity.getUpdateTime(),
                __ID_isGuest, entity.isGuest() ? 1 : 0, __ID_isolated, entity.getIsolated() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // The closing call, with flag 2, carries the member's id and the three group target ids.
        // An id of 0 gets a new one from the store, which is returned. A ToOne whose target was
        // saved above now yields that group's id here.
        long __insertedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_groupPartnersId, entity.getGroupPartners().getTargetId(), __ID_groupAdminsId,
                entity.getGroupAdmins().getTargetId(), __ID_groupGuestsId, entity.getGroupGuests().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The id is written back so the next put of this member updates the same record.
        entity.setId(__insertedId);
        // Attaching the store lets the member's ToOne links reach it after the put.
        entity.__boxStore = boxStoreForEntities;

        // Unlike ObGroupCursor, this put applies no to-many lists. The three ToOne target ids are
        // the only links it writes.
        return __insertedId;
    }

    static final class Factory implements CursorFactory<ObMember> {
        @Override
        public Cursor<ObMember> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObMemberCursor(tx, cursor, boxStore);
        }
    }
}
