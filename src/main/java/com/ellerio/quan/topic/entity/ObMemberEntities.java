/*
 * Describes the ObMember entity to the ObjectBox store: its twenty properties, its primary key,
 * its three to-one links to ObGroup, the cursor factory and the id reader. Every value is built
 * once when the class loads, and the EntityInfo methods at the bottom hand those static objects
 * back unchanged. The static block builds the Property fields first, then collects them into
 * allProperties, then builds the relations, because each RelationInfo is given an id Property that
 * must already be assigned. The store reaches an ObMember's id through ObMemberIdGetter, which
 * reads getId on the entity.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.internal.ToOneGetter;

import io.objectbox.Property;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox metadata for the ObMember entity: properties, relations to ObGroup,
 * cursor factory and id getter.
 */
public final class ObMemberEntities implements io.objectbox.EntityInfo<ObMember> {
      public static final Class<ObMember> entityClass = ObMember.class;

      /**
       * Shared factory handed out by getCursorFactory; one instance serves every request.
       */
      public static final io.objectbox.internal.CursorFactory<ObMember> cursorFactory = new ObMemberCursor.Factory();
      /**
       * Single id reader returned by getIdGetter.
       */
      static final ObMemberIdGetter idGetter = new ObMemberIdGetter();
      /**
       * Created before the static block runs, since static initializers execute in source order
       * and every Property and RelationInfo below is constructed with this instance as its owner.
       */
      public static final ObMemberEntities instance = new ObMemberEntities();

      /**
       * Primary key column; primaryKey points at this same object.
       */
      public static final Property<ObMember> idProperty;

      /**
       * Plain long column; unlike the three group...Id columns further down, it is not tied to any
       * RelationInfo.
       */
      public static final Property<ObMember> groupIdProperty;

      public static final Property<ObMember> userIdProperty;

      public static final Property<ObMember> numberProperty;

      public static final Property<ObMember> nameProperty;

      public static final Property<ObMember> aliasProperty;

      public static final Property<ObMember> avatarUrlProperty;

      public static final Property<ObMember> descriptionProperty;

      /**
       * joinTime, loginTime and updateTime are all stored as long values.
       */
      public static final Property<ObMember> joinTimeProperty;

      public static final Property<ObMember> loginTimeProperty;

      public static final Property<ObMember> updateTimeProperty;

      public static final Property<ObMember> statusProperty;

      /**
       * This and the four is... fields that follow are boolean columns.
       */
      public static final Property<ObMember> isolatedProperty;

      public static final Property<ObMember> isOwnerProperty;

      public static final Property<ObMember> isAdminProperty;

      public static final Property<ObMember> isGuestProperty;

      public static final Property<ObMember> isPartnerProperty;

      /**
       * Long id column behind groupPartnersRelation; together with groupAdminsId and
       * groupGuestsId, each holds the ObGroup id of one to-one link.
       */
      public static final Property<ObMember> groupPartnersIdProperty;

      public static final Property<ObMember> groupAdminsIdProperty;

      public static final Property<ObMember> groupGuestsIdProperty;

      /**
       * Every property in ordinal order, returned as-is by getAllProperties.
       */
      public static final Property<ObMember>[] allProperties;

      public static final Property<ObMember> primaryKey;

      /**
       * Three separate to-one links to ObGroup, each stored in its own id column.
       */
      public static final io.objectbox.relation.RelationInfo<ObMember, ObGroup> groupPartnersRelation;
      public static final io.objectbox.relation.RelationInfo<ObMember, ObGroup> groupAdminsRelation;
      public static final io.objectbox.relation.RelationInfo<ObMember, ObGroup> groupGuestsRelation;

      static {
            // The first number is the ordinal, matching the property's slot in allProperties, and
            // the second is a separate id; only this property also passes a column name.
            idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
            groupIdProperty = new Property<>(instance, 1, 2, long.class, "groupId");
            userIdProperty = new Property<>(instance, 2, 3, long.class, "userId");
            numberProperty = new Property<>(instance, 3, 4, long.class, "number");
            nameProperty = new Property<>(instance, 4, 5, String.class, "name");
            aliasProperty = new Property<>(instance, 5, 6, String.class, "alias");
            avatarUrlProperty = new Property<>(instance, 6, 7, String.class, "avatarUrl");
            descriptionProperty = new Property<>(instance, 7, 8, String.class, "description");
            joinTimeProperty = new Property<>(instance, 8, 9, long.class, "joinTime");
            // The second number does not follow the ordinal here: loginTime (ordinal 9) has 11
            // while updateTime (ordinal 10) has 10, so neither number can be derived from the
            // other.
            loginTimeProperty = new Property<>(instance, 9, 11, long.class, "loginTime");
            updateTimeProperty = new Property<>(instance, 10, 10, long.class, "updateTime");
            statusProperty = new Property<>(instance, 11, 12, String.class, "status");
            isolatedProperty = new Property<>(instance, 12, 13, boolean.class, "isolated");
            isOwnerProperty = new Property<>(instance, 13, 16, boolean.class, "isOwner");
            isAdminProperty = new Property<>(instance, 14, 17, boolean.class, "isAdmin");
            isGuestProperty = new Property<>(instance, 15, 18, boolean.class, "isGuest");
            isPartnerProperty = new Property<>(instance, 16, 19, boolean.class, "isPartner");
            // The three relation id columns pass an extra true flag; their second numbers, 15, 20
            // and 21, again do not follow their ordinals 17, 18 and 19.
            groupPartnersIdProperty = new Property<>(instance, 17, 15, long.class, "groupPartnersId", true);
            groupAdminsIdProperty = new Property<>(instance, 18, 20, long.class, "groupAdminsId", true);
            groupGuestsIdProperty = new Property<>(instance, 19, 21, long.class, "groupGuestsId", true);

            // Array order matches the ordinals passed above; for example, joinTimeProperty sits at
            // index 8 and has ordinal 8.
            allProperties = new Property[]{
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

            // getIdProperty returns this alias, so the primary key is reached through primaryKey
            // and not idProperty.
            primaryKey = idProperty;

            // Each relation targets ObGroup through ObGroupInfo2.__INSTANCE and must pair an id column
            // with the getter of the same name (groupPartnersId with getGroupPartners, and so on).
            groupPartnersRelation = new io.objectbox.relation.RelationInfo<>(instance, ObGroupInfo2.__INSTANCE,
                  groupPartnersIdProperty, new ToOneGetter<>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        // Hands back the entity's own ToOne object for this link, so reading or
                        // setting the target goes through that field.
                        return entity.getGroupPartners();
                  }
            });

            groupAdminsRelation = new io.objectbox.relation.RelationInfo<>(instance, ObGroupInfo2.__INSTANCE,
                  groupAdminsIdProperty, new ToOneGetter<>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        return entity.getGroupAdmins();
                  }
            });

            groupGuestsRelation = new io.objectbox.relation.RelationInfo<>(instance, ObGroupInfo2.__INSTANCE,
                  groupGuestsIdProperty, new ToOneGetter<>() {
                  @Override
                  public ToOne<ObGroup> getToOne(ObMember entity) {
                        return entity.getGroupGuests();
                  }
            });
      }

      /**
       * Returns primaryKey, which is the same object as idProperty.
       */
      @Override
      public io.objectbox.Property<ObMember> getIdProperty() {
          return primaryKey;
      }

      @Override
      public Class<ObMember> getEntityClass() {
            return entityClass;
      }

      /**
       * Entity name and database name are the same literal.
       */
      @Override
      public String getEntityName() {
            return "ObMember";
      }

      @Override
      public String getDbName() {
            return "ObMember";
      }

      @Override
      public Property<ObMember>[] getAllProperties() {
            return allProperties;
      }

      @Override
      public io.objectbox.internal.CursorFactory<ObMember> getCursorFactory() {
            return cursorFactory;
      }

      @Override
      public io.objectbox.internal.IdGetter<ObMember> getIdGetter() {
            return idGetter;
      }

      /**
       * Fixed entity id constant reported through EntityInfo.
       */
      @Override
      public int getEntityId() {
            return 6;
      }

      /**
       * Reads the id straight from getId; one instance is shared through the idGetter field.
       */
      static final class ObMemberIdGetter implements io.objectbox.internal.IdGetter<ObMember> {
            @Override
            public long getId(ObMember object) {
                  return object.getId();
            }
      }
}
