/*
 * Describes the ObAliyunOSS entity to ObjectBox: its name and entity id in the model, one Property
 * per stored field, the id property and how to read it, the two to-one relations, and the factory
 * that makes ObAliyunOSSCursor. ObAliyunOSSCursor reads the id getter and the property ids from
 * here. Each RelationInfo links a stored target-id property to the ObAliyunOSS field that holds
 * the ToOne.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

/**
 * ObAliyunOSS PROPERTIES
 */
public final class ObAliyunOSS_ implements EntityInfo<ObAliyunOSS> {
    public final static String __DB_NAME = "ObAliyunOSS";
    /**
     * Entity id in the store's model. It must stay equal to the id the stored data was written
     * under.
     */
    public final static int __ENTITY_ID = 19;
    public final static String __ENTITY_NAME = "ObAliyunOSS";
    public final static Class<ObAliyunOSS> __ENTITY_CLASS = ObAliyunOSS.class;
    public final static CursorFactory<ObAliyunOSS> __CURSOR_FACTORY = new ObAliyunOSSCursor.Factory();
    final static ObAliyunOSSIdGetter __ID_GETTER = new ObAliyunOSSIdGetter();

    /**
     * Declared before the properties because each Property constructor takes it. Static fields
     * initialise in order, so moving this below them would hand them null.
     */
    public final static ObAliyunOSS_ __INSTANCE = new ObAliyunOSS_();

    /**
     * The arguments are the entity, the ordinal (position in __ALL_PROPERTIES), the property id in
     * the model, the Java type and the name. dbId is flagged as the id property.
     */
    public final static Property<ObAliyunOSS> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");
    public final static Property<ObAliyunOSS> endPoint = new Property<>(__INSTANCE, 1, 2, String.class, "endPoint");
    public final static Property<ObAliyunOSS> objectName = new Property<>(__INSTANCE, 2, 3, String.class, "objectName");
    public final static Property<ObAliyunOSS> bucketName = new Property<>(__INSTANCE, 3, 4, String.class, "bucketName");
    /**
     * Holds the id of the related ObFederationToken. The obFederationToken relation below uses it
     * as its target-id property, and obCallbackId plays the same role for obCallback.
     */
    public final static Property<ObAliyunOSS> obFederationTokenId = new Property<>(__INSTANCE, 4, 5, long.class, "obFederationTokenId", true);
    public final static Property<ObAliyunOSS> obCallbackId = new Property<>(__INSTANCE, 5, 6, long.class, "obCallbackId", true);

    /**
     * Entries must follow the ordinals given to each Property, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ObAliyunOSS>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            endPoint,
            objectName,
            bucketName,
            obFederationTokenId,
            obCallbackId
    };

    public final static Property<ObAliyunOSS> __ID_PROPERTY = dbId;

    /**
     * Reads the id that ObAliyunOSSCursor.put passes as the key of its collect call, where 0 asks
     * for a new id.
     */
    static final class ObAliyunOSSIdGetter implements IdGetter<ObAliyunOSS> {
        @Override
        public long getId(ObAliyunOSS object) {
            return object.getDbId();
        }
    }

    /**
     * obFederationToken to-one relation of ObAliyunOSS
     */
    public final static RelationInfo<ObAliyunOSS, ObFederationToken> obFederationToken =
            new RelationInfo<>(__INSTANCE,
                    ObFederationToken_.__INSTANCE,
                    obFederationTokenId,
                    new ToOneGetter<ObAliyunOSS, ObFederationToken>() {
                        @Override
                        public ToOne<ObFederationToken> getToOne(ObAliyunOSS entity) {
                            return entity.obFederationToken;
                        }
                    });

    /**
     * obCallback to-one relation of ObAliyunOSS
     */
    public final static RelationInfo<ObAliyunOSS, ObCallback> obCallback =
            new RelationInfo<>(__INSTANCE,
                    ObCallback_.__INSTANCE,
                    obCallbackId,
                    new ToOneGetter<ObAliyunOSS, ObCallback>() {
                        @Override
                        public ToOne<ObCallback> getToOne(ObAliyunOSS entity) {
                            return entity.obCallback;
                        }
                    });

    @Override
    public Property<ObAliyunOSS>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObAliyunOSS> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ObAliyunOSS> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObAliyunOSS> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ObAliyunOSS> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
