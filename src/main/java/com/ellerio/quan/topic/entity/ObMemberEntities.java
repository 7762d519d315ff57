package com.ellerio.quan.topic.entity;

import bd.h_2;

import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox metadata for the ObMember entity: properties, relations to ObGroup,
 * cursor factory and id getter.
 */
public final class ObMemberEntities implements io.objectbox.d_2<ObMember> {
      public static final Class<ObMember> entityClass = ObMember.class;

      public static final bd.b_2<ObMember> cursorFactory = new ObMemberCursor.CursorFactory();
      static final ObMemberIdGetter idGetter = new ObMemberIdGetter();
      /**
       * Static initializers run in textual order, so instance must stay above the static block
       * that passes it to every property and relation.
       */
      public static final ObMemberEntities instance = new ObMemberEntities();

      public static final i_2<ObMember> idProperty;

      public static final i_2<ObMember> groupIdProperty;

      public static final i_2<ObMember> userIdProperty;

      public static final i_2<ObMember> numberProperty;

      public static final i_2<ObMember> nameProperty;

      public static final i_2<ObMember> aliasProperty;

      public static final i_2<ObMember> avatarUrlProperty;

      public static final i_2<ObMember> descriptionProperty;

      public static final i_2<ObMember> joinTimeProperty;

      public static final i_2<ObMember> loginTimeProperty;

      public static final i_2<ObMember> updateTimeProperty;

      public static final i_2<ObMember> statusProperty;

      public static final i_2<ObMember> isolatedProperty;

      public static final i_2<ObMember> isOwnerProperty;

      public static final i_2<ObMember> isAdminProperty;

      public static final i_2<ObMember> isGuestProperty;

      public static final i_2<ObMember> isPartnerProperty;

      public static final i_2<ObMember> groupPartnersIdProperty;

      public static final i_2<ObMember> groupAdminsIdProperty;

      public static final i_2<ObMember> groupGuestsIdProperty;

      public static final i_2<ObMember>[] allProperties;

      public static final i_2<ObMember> primaryKey;

      public static final ed.a<ObMember, ObGroup> groupPartnersRelation;
      public static final ed.a<ObMember, ObGroup> groupAdminsRelation;
      public static final ed.a<ObMember, ObGroup> groupGuestsRelation;

      static {
            // The second argument equals the property's index in allProperties. The third does not
            // follow that order (loginTime 11, updateTime 10), so each pair must stay with its
            // name when fields are moved.
            idProperty = new i_2<>(instance, 0, 1, long.class, "id", true, "id");
            groupIdProperty = new i_2<>(instance, 1, 2, long.class, "groupId");
            userIdProperty = new i_2<>(instance, 2, 3, long.class, "userId");
            numberProperty = new i_2<>(instance, 3, 4, long.class, "number");
            nameProperty = new i_2<>(instance, 4, 5, String.class, "name");
            aliasProperty = new i_2<>(instance, 5, 6, String.class, "alias");
            avatarUrlProperty = new i_2<>(instance, 6, 7, String.class, "avatarUrl");
            descriptionProperty = new i_2<>(instance, 7, 8, String.class, "description");
            joinTimeProperty = new i_2<>(instance, 8, 9, long.class, "joinTime");
            loginTimeProperty = new i_2<>(instance, 9, 11, long.class, "loginTime");
            updateTimeProperty = new i_2<>(instance, 10, 10, long.class, "updateTime");
            statusProperty = new i_2<>(instance, 11, 12, String.class, "status");
            isolatedProperty = new i_2<>(instance, 12, 13, boolean.class, "isolated");
            isOwnerProperty = new i_2<>(instance, 13, 16, boolean.class, "isOwner");
            isAdminProperty = new i_2<>(instance, 14, 17, boolean.class, "isAdmin");
            isGuestProperty = new i_2<>(instance, 15, 18, boolean.class, "isGuest");
            isPartnerProperty = new i_2<>(instance, 16, 19, boolean.class, "isPartner");
            // These three long columns are the ones the relations below are built on. Each takes
            // an extra true argument that the plain columns lack.
            groupPartnersIdProperty = new i_2<>(instance, 17, 15, long.class, "groupPartnersId", true);
            groupAdminsIdProperty = new i_2<>(instance, 18, 20, long.class, "groupAdminsId", true);
            groupGuestsIdProperty = new i_2<>(instance, 19, 21, long.class, "groupGuestsId", true);

            // Entries follow the second constructor argument, 0 through 19. getAllProperties
            // returns this array itself, not a copy.
            allProperties = new i_2[]{
                  idProperty,
                  groupIdProperty,
                  userIdProperty,
                  numberProperty,
                  nameProperty,
                  aliasProperty,
                  avatarUrlProperty,
                  descriptionProperty,
                  joinTimeProperty,
                  loginTimeProperty,
                  updateTimeProperty,
                  statusProperty,
                  isolatedProperty,
                  isOwnerProperty,
                  isAdminProperty,
                  isGuestProperty,
                  isPartnerProperty,
                  groupPartnersIdProperty,
                  groupAdminsIdProperty,
                  groupGuestsIdProperty
            };

            // The id property is also the primary key, matching ObMemberIdGetter, which reads
            // getId().
            primaryKey = idProperty;

            // Each relation targets ObGroup through ObGroupInfo2.info and must pair an id column
            // with the getter of the same name (groupPartnersId with getGroupPartners, and so on).
            groupPartnersRelation = new ed.a<>(instance, ObGroupInfo2.info,
                  groupPartnersIdProperty, new h_2<ObMember>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        return entity.getGroupPartners();
                  }
            });

            groupAdminsRelation = new ed.a<>(instance, ObGroupInfo2.info,
                  groupAdminsIdProperty, new h_2<ObMember>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        return entity.getGroupAdmins();
                  }
            });

            groupGuestsRelation = new ed.a<>(instance, ObGroupInfo2.info,
                  groupGuestsIdProperty, new h_2<ObMember>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        return entity.getGroupGuests();
                  }
            });
      }

      @Override
      public Class<ObMember> getEntityClass() {
            return entityClass;
      }

      @Override
      public String getEntityName() {
            return "ObMember";
      }

      /**
       * The stored name is the same string as the entity name, so renaming one alone makes them
       * differ.
       */
      @Override
      public String getDbName() {
            return "ObMember";
      }

      @Override
      public i_2<ObMember>[] getAllProperties() {
            return allProperties;
      }

      @Override
      public bd.b_2<ObMember> getCursorFactory() {
            return cursorFactory;
      }

      @Override
      public bd.c_2<ObMember> getIdGetter() {
            return idGetter;
      }

      @Override
      public int getEntityId() {
            // The entity id is a fixed constant and does not follow the class or entity name.
            return 6;
      }

      /**
       * Reads the id through getId() on every call, so a null object throws NullPointerException.
       */
      static final class ObMemberIdGetter implements bd.c_2<ObMember> {
            @Override
            public long getId(ObMember object) {
                  return object.getId();
            }
      }
}
