/*
 * Describes the ObVideo entity to the ObjectBox store: names, entity id, ten properties, dbId as
 * the id, an id reader and the cursor factory. It also records that uri is kept as a String and
 * converted to and from Uri by UriObConverter. The interface methods only return static fields, so
 * the shared __INSTANCE serves all callers.
 */
package com.ellerio.quan.objectbox.entity;

import android.net.Uri;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.ellerio.quan.objectbox.converter.UriObConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObVideo_ implements EntityInfo<ObVideo> {
    public static final String __DB_NAME = "ObVideo";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "ObVideo";

    public static final Class<ObVideo> __ENTITY_CLASS = ObVideo.class;

    public static final CursorFactory<ObVideo> __CURSOR_FACTORY = new ObVideoCursor.Factory();

    static final ObVideoIdGetter __ID_GETTER = new ObVideoIdGetter();

    /**
     * Declared before the Property fields because they receive it and static initialisers run in
     * textual order.
     */
    public static final ObVideo_ __INSTANCE = new ObVideo_();

    public static final Property<ObVideo> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    /**
     * The stored type is String, while the last two arguments name the converter class and the Uri
     * type the entity uses.
     */
    public static final Property<ObVideo> uri = new Property<>(__INSTANCE, 1, 2, String.class, "uri", false, "uri", UriObConverter.class, Uri.class);

    public static final Property<ObVideo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * Position 3 in __ALL_PROPERTIES but store id 22; cursors use the id, not the position.
     */
    public static final Property<ObVideo> durationMs = new Property<>(__INSTANCE, 3, 22, long.class, "durationMs");

    public static final Property<ObVideo> localVideoContentId = new Property<>(__INSTANCE, 4, 6, long.class, "localVideoContentId");

    /**
     * width and height are the only int properties; the cursor passes them as plain ints.
     */
    public static final Property<ObVideo> width = new Property<>(__INSTANCE, 5, 7, int.class, "width");

    public static final Property<ObVideo> height = new Property<>(__INSTANCE, 6, 8, int.class, "height");

    public static final Property<ObVideo> mimeType = new Property<>(__INSTANCE, 7, 9, String.class, "mimeType");

    public static final Property<ObVideo> enableWatermark = new Property<>(__INSTANCE, 8, 12, boolean.class, "enableWatermark");

    public static final Property<ObVideo> totalSize = new Property<>(__INSTANCE, 9, 17, long.class, "totalSize");

    /**
     * Order follows each property's second constructor argument, 0 through 9.
     */
    public static final Property<ObVideo>[] __ALL_PROPERTIES = new Property[]{
        dbId,
        uri,
        name,
        durationMs,
        localVideoContentId,
        width,
        height,
        mimeType,
        enableWatermark,
        totalSize
    };

    public static final Property<ObVideo> __ID_PROPERTY = dbId;

    @Override
    public Property<ObVideo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObVideo> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<ObVideo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObVideo> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class ObVideoIdGetter implements IdGetter<ObVideo> {
        @Override
        public long getId(ObVideo object) {
            // Reads dbId, the field that ObVideoCursor.put sets after a write.
            return object.getDbId();
        }
    }
}
