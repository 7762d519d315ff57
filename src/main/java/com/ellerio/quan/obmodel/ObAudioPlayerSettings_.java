/*
 * Describes the ObAudioPlayerSettings entity to ObjectBox: its name, its entity id, the properties
 * id and isAutoPlayNext, how to read the id, and the factory for ObAudioPlayerSettingsCursor. That
 * cursor reads its property id and id getter from here.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObAudioPlayerSettings PROPERTIES
 */
public final class ObAudioPlayerSettings_ implements EntityInfo<ObAudioPlayerSettings> {
    public final static String __DB_NAME = "ObAudioPlayerSettings";
    /**
     * Entity id in the store's model. It must match the id the stored data was written under.
     */
    public final static int __ENTITY_ID = 22;
    public final static String __ENTITY_NAME = "ObAudioPlayerSettings";
    public final static Class<ObAudioPlayerSettings> __ENTITY_CLASS = ObAudioPlayerSettings.class;
    public final static CursorFactory<ObAudioPlayerSettings> __CURSOR_FACTORY = new ObAudioPlayerSettingsCursor.Factory();
    final static ObAudioPlayerSettingsIdGetter __ID_GETTER = new ObAudioPlayerSettingsIdGetter();

    /**
     * Must come before the Property fields, which take it in their constructors and would see null
     * if static initialisation reached them first.
     */
    public final static ObAudioPlayerSettings_ __INSTANCE = new ObAudioPlayerSettings_();

    /**
     * Ordinal 0 and property id 1, marked as the id property; isAutoPlayNext follows with ordinal
     * 1 and id 2.
     */
    public final static Property<ObAudioPlayerSettings> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ObAudioPlayerSettings> isAutoPlayNext = new Property<>(__INSTANCE, 1, 2, boolean.class, "isAutoPlayNext");

    /**
     * Listed in ordinal order.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ObAudioPlayerSettings>[] __ALL_PROPERTIES = new Property[]{
            id,
            isAutoPlayNext
    };

    public final static Property<ObAudioPlayerSettings> __ID_PROPERTY = id;

    /**
     * Returns the value put passes as the key, where 0 marks an object not yet stored.
     */
    static final class ObAudioPlayerSettingsIdGetter implements IdGetter<ObAudioPlayerSettings> {
        @Override
        public long getId(ObAudioPlayerSettings object) {
            return object.getId();
        }
    }

    @Override
    public Property<ObAudioPlayerSettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObAudioPlayerSettings> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ObAudioPlayerSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObAudioPlayerSettings> getIdGetter() {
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
    public Class<ObAudioPlayerSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
