/*
 * Writes an ObFile into an ObjectBox store. The put method first passes the comment to-one
 * relation to a() with an ObComment cursor when it is present. It then sends the four string
 * properties in one collect400000 call, and size, url, type, ownerId and the comment id in two
 * collect313311 calls. The last call carries the file id and returns the stored id, which is set
 * on the file before the store is attached. CursorFactory builds these cursors for the library.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ObFileCursor extends Cursor<ObFile> {
    public ObFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FileProperties.entityInfo, boxStore);
    }

    @Override
    public final long a(ObFile file) {
        ToOne<ObComment> comment = file.comment;
        // to-one relation must have an ID property which is updated with target's ID when the entity is put
        if (comment != null && comment.c()) {
            // The relation cursor is closed in finally, so it is released even when the relation
            // call fails.
            Cursor cursor = this.a(ObComment.class);
            try {
                comment.a(cursor);
            } finally {
                cursor.close();
            }
        }

        String name = file.getName();
        // Each string gets property id 0 when it is null, so that slot is skipped. A file with
        // only name and ext set sends 0 with null for path and md5.
        int val1 = name != null ? FileProperties.nameProperty.id : 0;
        String path = file.getPath();
        int val2 = path != null ? FileProperties.pathProperty.id : 0;
        String md5 = file.getMd5();
        int val3 = md5 != null ? FileProperties.md5Property.id : 0;
        String ext = file.getExt();
        int val4 = ext != null ? FileProperties.extProperty.id : 0;
        // Properties are written in several chunks; the last call completes the put and returns the id
        collect400000(this.d_3, 0, 1, val1, name, val2, path, val3, md5, val4, ext);
        // This middle chunk passes id 0 and flag 0 and writes size, url and type, with every
        // string slot left empty.
        collect313311(this.d_3, 0, 0, 0, null, 0, null,
                0, null, 0, null, FileProperties.sizeProperty.id, file.getSize(),
                FileProperties.urlProperty.id, file.getUrl(), FileProperties.typeProperty.id, file.getType(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The closing call passes the file's current id and flag 2, adds ownerId and the comment
        // relation's target id, and returns the id the store used.
        long id = collect313311(this.d_3, file.getId(), 2, 0, null, 0, null,
                0, null, 0, null, FileProperties.ownerIdProperty.id, file.getOwnerId(),
                FileProperties.commentIdProperty.id, file.comment.b(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so that a new file carries its assigned id once the put returns.
        file.setId(id);
        this.attachStore(file);

        return id;
    }

    private void attachStore(ObFile file) {
        file.__boxStore = f;
    }

    /**
     * Each call wraps the given transaction and native cursor handle in a new cursor for ObFile.
     */
    static final class CursorFactory implements io.objectbox.a.a_2<ObFile> {
        @Override
        public Cursor<ObFile> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObFileCursor(tx, cursor, boxStore);
        }
    }
    /**
     * Property ids are cached at class load, while put reads them from FileProperties each time.
     */
    private final static FileProperties.FileProperty idProperty = FileProperties.idProperty;
    private final static int nameProperty = FileProperties.nameProperty.id;
    private final static int sizeProperty = FileProperties.sizeProperty.id;
    private final static int urlProperty = FileProperties.urlProperty.id;
    private final static int typeProperty = FileProperties.typeProperty.id;
    private final static int ownerIdProperty = FileProperties.ownerIdProperty.id;
    private final static int pathProperty = FileProperties.pathProperty.id;
    private final static int md5Property = FileProperties.md5Property.id;
    private final static int extProperty = FileProperties.extProperty.id;
    private final static int commentIdProperty = FileProperties.commentIdProperty.id;
}
