/*
 * Describes the ObVideo entity to ObjectBox: its names, its entity id, one Property per stored
 * field, the cursor factory that writes rows and the id getter that reads each object's key. Each
 * Property carries two numbers: its position in __ALL_PROPERTIES and its property id in the store
 * model. The ids skip values (durationMs is 22, remoteVideoUrl 21), so the two numbers must not be
 * confused. __INSTANCE is created before every Property and the relation, because each takes it as
 * its owner, so the declaration order of these static fields matters.
 */
package com.ellerio.quan.obmodel;

import android.net.Uri;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ObVideo_ implements EntityInfo<ObVideo> {

    public static final String __ENTITY_NAME = "ObVideo";

    public static final String __DB_NAME = "ObVideo";

    /**
     * Entity id 16 identifies this type in the store model and is separate from the property ids
     * below.
     */
    public static final int __ENTITY_ID = 16;

    public static final Class<ObVideo> __ENTITY_CLASS = ObVideo.class;

    /**
     * The store calls this factory to wrap a native cursor handle in an ObVideoCursor, which does
     * the writes for this entity.
     */
    public static final CursorFactory<ObVideo> __CURSOR_FACTORY = new ObVideoCursor.Factory();

    static final ObVideoIdGetter __ID_GETTER = new ObVideoIdGetter();


    public final static ObVideo_ __INSTANCE = new ObVideo_();


    /**
     * Key property at position 0 with property id 1, flagged as the id and named dbId in the
     * database; __ID_PROPERTY points to this same object.
     */
    public static final Property<ObVideo> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");


    /**
     * Stored as a String column and read and written through UriObConverter, so the entity field
     * can be an android.net.Uri.
     */
    public static final Property<ObVideo> uri = new Property<>(__INSTANCE, 1, 2, String.class, "uri", false, "uri", UriObConverter.class, Uri.class);


    public static final Property<ObVideo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");


    /**
     * Property id 22 sits at position 3: the position follows the order of __ALL_PROPERTIES, while
     * the id is what identifies the column.
     */
    public static final Property<ObVideo> durationMs = new Property<>(__INSTANCE, 3, 22, long.class, "durationMs");


    public static final Property<ObVideo> localVideoContentId = new Property<>(__INSTANCE, 4, 6, long.class, "localVideoContentId");


    public static final Property<ObVideo> width = new Property<>(__INSTANCE, 5, 7, int.class, "width");


    public static final Property<ObVideo> height = new Property<>(__INSTANCE, 6, 8, int.class, "height");


    public static final Property<ObVideo> mimeType = new Property<>(__INSTANCE, 7, 9, String.class, "mimeType");


    /**
     * Declared as boxed Long, so unlike the primitive long columns this one can hold null.
     */
    public static final Property<ObVideo> remoteVideoId = new Property<>(__INSTANCE, 8, 11, Long.class, "remoteVideoId");


    public static final Property<ObVideo> remoteVideoUrl = new Property<>(__INSTANCE, 9, 21, String.class, "remoteVideoUrl");


    public static final Property<ObVideo> enableWatermark = new Property<>(__INSTANCE, 10, 12, boolean.class, "enableWatermark");


    public static final Property<ObVideo> isLastUploadFailed = new Property<>(__INSTANCE, 11, 19, boolean.class, "isLastUploadFailed");


    public static final Property<ObVideo> isUploadWhenReady = new Property<>(__INSTANCE, 12, 20, boolean.class, "isUploadWhenReady");


    public static final Property<ObVideo> isUploading = new Property<>(__INSTANCE, 13, 15, boolean.class, "isUploading");


    public static final Property<ObVideo> totalSize = new Property<>(__INSTANCE, 14, 17, long.class, "totalSize");


    public static final Property<ObVideo> currentUploadedSize = new Property<>(__INSTANCE, 15, 16, long.class, "currentUploadedSize");


    /**
     * Holds the key of the linked ObAliyunOSS row; the obObAliyunOSS relation at the end takes its
     * target id from this property.
     */
    public static final Property<ObVideo> obObAliyunOSSId = new Property<>(__INSTANCE, 16, 18, long.class, "obObAliyunOSSId", true);

    @Override
    @SuppressWarnings("unchecked")
    public Property<ObVideo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * The order must match each Property's first number: entry i has position i, running from dbId
     * at 0 to obObAliyunOSSId at 16.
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
        remoteVideoId,
        remoteVideoUrl,
        enableWatermark,
        isLastUploadFailed,
        isUploadWhenReady,
        isUploading,
        totalSize,
        currentUploadedSize,
        obObAliyunOSSId
    };

    /**
     * Reads the key straight from getDbId; ObVideoCursor and getIdGetter both hand out this same
     * getter.
     */
    static final class ObVideoIdGetter implements IdGetter<ObVideo> {
        @Override
        public long getId(ObVideo entity) {
            return entity.getDbId();
        }
    }


    @Override
    public CursorFactory<ObVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObVideo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObVideo> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Declared after dbId so that it holds that object rather than null while the class is being
     * set up.
     */
    public static final Property<ObVideo> __ID_PROPERTY = dbId;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObVideo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    // To-one relation from a video to its OSS upload record, keyed by obObAliyunOSSId
    public final static RelationInfo<ObVideo, ObAliyunOSS> obObAliyunOSS = new RelationInfo<>(__INSTANCE, ObAliyunOSS_.__INSTANCE, obObAliyunOSSId, new ToOneGetter<ObVideo, ObAliyunOSS>() {
        // Returns the entity's own ToOne holder, so relation code can resolve or set the linked
        // ObAliyunOSS for this video.
        @Override
        public ToOne<ObAliyunOSS> getToOne(ObVideo entity) {
            return entity.obObAliyunOSS;
        }
    });
}
