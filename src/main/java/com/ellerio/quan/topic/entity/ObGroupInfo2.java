/*
 * Describes the ObGroup entity to ObjectBox: 13 stored properties with id as the id, a to-one
 * owner link through ownerId and three to-many lists of ObMember. Each to-many list is the reverse
 * of a ToOne on ObMember. A member belongs to a group's list when that member's matching group-id
 * property holds the group's id. ObGroupCursor reads its property ids from here, and the store
 * uses the __INSTANCE singleton to map groups to records.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class ObGroupInfo2 implements EntityInfo<ObGroup> {

    public static final Class<ObGroup> __ENTITY_CLASS = ObGroup.class;

    /**
     * Building the Factory does not load ObGroupCursor, so that class's static lookups into this
     * one happen only when the first cursor is made.
     */
    public static final CursorFactory<ObGroup> __CURSOR_FACTORY = new ObGroupCursor.Factory();

    static final ObGroupIdGetter __ID_GETTER = new ObGroupIdGetter();

    /**
     * This must come before the Property fields, which are built with it and would capture null
     * otherwise.
     */
    public final static ObGroupInfo2 __INSTANCE = new ObGroupInfo2();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the id ObGroupCursor
     * sends with each value. true marks this as the id property.
     */
    public final static Property<ObGroup> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<ObGroup> groupId = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "groupId");

    public final static Property<ObGroup> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<ObGroup> description = new Property<>(__INSTANCE, 3, 10, String.class, "description");

    public final static Property<ObGroup> createTime = new Property<>(__INSTANCE, 4, 11, Long.TYPE, "createTime");

    public final static Property<ObGroup> background = new Property<>(__INSTANCE, 5, 12, String.class, "background");

    public final static Property<ObGroup> inviteUrl = new Property<>(__INSTANCE, 6, 13, String.class, "inviteUrl");

    public final static Property<ObGroup> needRewardToCreateTopic = new Property<>(__INSTANCE, 7, 6, Boolean.TYPE, "needRewardToCreateTopic");

    public final static Property<ObGroup> needRewardToCreateComment = new Property<>(__INSTANCE, 8, 7, Boolean.TYPE, "needRewardToCreateComment");

    public final static Property<ObGroup> needRewardToLike = new Property<>(__INSTANCE, 9, 8, Boolean.TYPE, "needRewardToLike");

    public final static Property<ObGroup> needRewardToChat = new Property<>(__INSTANCE, 10, 9, Boolean.TYPE, "needRewardToChat");

    public final static Property<ObGroup> collapseTasks = new Property<>(__INSTANCE, 11, 14, Boolean.TYPE, "collapseTasks");

    /**
     * Holds the owner ToOne's target id. ObGroupCursor fills it from getOwner().getTargetId().
     */
    public final static Property<ObGroup> ownerId = new Property<>(__INSTANCE, 12, 5, Long.TYPE, "ownerId", true);

    /**
     * The order must follow each property's first constructor number, from 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ObGroup>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            groupId,
            name,
            description,
            createTime,
            background,
            inviteUrl,
            needRewardToCreateTopic,
            needRewardToCreateComment,
            needRewardToLike,
            needRewardToChat,
            collapseTasks,
            ownerId
    };

    public final static Property<ObGroup> __ID_PROPERTY = id;

    /**
     * A to-one link stored in ownerId. The getter gives the store the group's ToOne.
     */
    public static final RelationInfo<ObGroup, ObMember> owner = new RelationInfo<>(__INSTANCE, ObMemberEntities.instance,
                                                                                   ownerId, new ToOneGetter<>() {
        @Override
        public ToOne<ObMember> getToOne(ObGroup entity) {
            return entity.getOwner();
        }
    });

    /**
     * Backs the partners list: the ObMembers whose groupPartnersId holds this group's id. Each is
     * reached back through its groupPartners ToOne.
     */
    public static final io.objectbox.relation.RelationInfo<ObGroup, ObMember> members = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ObMemberEntities.instance, new ToManyGetter<>() {
        @Override
        public List<ObMember> getToMany(ObGroup source) {
            return source.getPartners();
        }
    }, ObMemberEntities.groupPartnersIdProperty, new ToOneGetter<>() {
        @Override
        public io.objectbox.relation.ToOne<ObGroup> getToOne(ObMember source) {
            return source.getGroupPartners();
        }
    });

    /**
     * Backs the admins list: members whose groupAdminsId holds this group's id, paired with their
     * groupAdmins ToOne.
     */
    public static final io.objectbox.relation.RelationInfo<ObGroup, ObMember> secondaryMembers = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ObMemberEntities.instance, new ToManyGetter<>() {
        @Override
        public List<ObMember> getToMany(ObGroup source) {
            return source.getAdmins();
        }
    }, ObMemberEntities.groupAdminsIdProperty, new ToOneGetter<>() {
        @Override
        public io.objectbox.relation.ToOne<ObGroup> getToOne(ObMember source) {
            return source.getGroupAdmins();
        }
    });

    /**
     * Backs the guests list in the same way, through groupGuestsId and groupGuests.
     */
    public static final io.objectbox.relation.RelationInfo<ObGroup, ObMember> tertiaryMembers = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ObMemberEntities.instance, new ToManyGetter<>() {
        @Override
        public List<ObMember> getToMany(ObGroup source) {
            return source.getGuests();
        }
    }, ObMemberEntities.groupGuestsIdProperty, new ToOneGetter<>() {
        @Override
        public io.objectbox.relation.ToOne<ObGroup> getToOne(ObMember source) {
            return source.getGroupGuests();
        }
    });

    @Override
    public io.objectbox.Property<ObGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "ObGroup";
    }

    @Override
    public io.objectbox.Property<ObGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ObGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ObGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "ObGroup";
    }

    @Override
    public int getEntityId() {
        // The entity's fixed number in the store's model, kept apart from ObCheckin's 25 and
        // ObCheckinJoinedUsers' 26.
        return 10;
    }

    @Override
    public Class<ObGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class ObGroupIdGetter implements IdGetter<ObGroup> {
        @Override
        public long getId(ObGroup object) {
            // Reads id, the field ObGroupCursor writes the assigned id back into.
            return object.getId();
        }
    }
}
