/*
 * Writes an ObComment into an ObjectBox store within a transaction. The put method first passes
 * each present to-one relation (repliee, replieeComment, owner) to a() with a cursor for its
 * target class. It then streams the comment's properties to native code in four collect313311
 * calls. The last of these calls carries the entity id and returns the id the store used. That id
 * is set back on the comment and the store is attached to it. After that, the images, files and
 * repliedComments collections are passed on. CursorFactory lets the library build one of these
 * cursors for a given transaction and native cursor handle.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ObCommentCursor extends Cursor<ObComment> {
    /**
     * Binds the cursor to CommentProperties.entityInfo, so the property ids used in put come from
     * the same metadata.
     */
    public ObCommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CommentProperties.entityInfo, boxStore);
    }

    @Override
    public final long a(ObComment comment) {
        ToOne<ObMember> repliee = comment.repliee;
        if (repliee != null && (repliee.c())) {
            // Each relation gets its own cursor for the target class. The finally block closes it
            // even if the relation call throws.
            Cursor cursor = this.a(ObMember.class);
            try {
                repliee.a(cursor);
            } finally {
                cursor.close();
            }
        }

        ToOne<ObComment> repliedComment = comment.replieeComment;
        // to-one relation must have an ID property which is updated with target's ID when the entity is put
        if (repliedComment != null && (repliedComment.c())) {
            Cursor cursor = this.a(ObComment.class);
            try {
                repliedComment.a(cursor);
            } finally {
                cursor.close();
            }
        }

        ToOne<ObMember> owner = comment.owner;
        if (owner != null && (owner.c())) {
            Cursor cursor = this.a(ObMember.class);
            try {
                owner.a(cursor);
            } finally {
                cursor.close();
            }
        }

        String text = comment.getText();
        // A property id of 0 tells collect313311 to skip that slot, so a null text is left out of
        // the put rather than written. For example, a comment with text "hi" and html null sends
        // textProperty.id with "hi" and then 0 with null.
        int val1 = text != null ? CommentProperties.textProperty.id : 0;
        String html = comment.getHtml();
        // The html property follows the same rule. In the first chunk, hidden and pinned are sent
        // as 1 or 0 because those slots only take numbers.
        int val2 = html != null ? CommentProperties.htmlProperty.id : 0;
        // Properties are written in several chunks; the last call completes the put and returns the id
        collect313311(this.d_3, 0, 1, val1, text, val2, html,
                0, null, 0, null, CommentProperties.authorIdProperty.id, comment.getAuthorId(),
                CommentProperties.nicknameProperty.id, comment.getNickname(), CommentProperties.avatarProperty.id, comment.getAvatar(),
                CommentProperties.hiddenProperty.id, comment.isHidden() ? 1 : 0, CommentProperties.pinnedProperty.id,
                comment.isPinned() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The second chunk passes flag 0 and writes only createdAt, updatedAt and likes; its
        // string slots are left at 0 and null.
        collect313311(this.d_3, 0, 0, 0, null, 0, null,
                0, null, 0, null, CommentProperties.createdAtProperty.id, comment.getCreatedAt(),
                CommentProperties.updatedAtProperty.id, comment.getUpdatedAt(), CommentProperties.likesProperty.id, comment.getLikes(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The third chunk writes status plus the target ids of repliee and replieeComment, read
        // from those ToOne fields after the relation step above. The owner id follows in the
        // closing call, whose id argument is the comment's current id and whose flag is 2.
        collect313311(this.d_3, 0, 0, 0, null, 0, null,
                0, null, 0, null, CommentProperties.statusProperty.id, comment.getStatus(),
                CommentProperties.repliedToIdProperty.id, comment.repliee.b(),
                CommentProperties.repliedCommentIdProperty.id, comment.replieeComment.b(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // to-one relation must have an ID property which is updated with target's ID when the entity is put
        long __assignedId_ = collect313311(this.d_3, comment.getId(), 2, 0, null, 0, null,
                0, null, 0, null, CommentProperties.ownerIdProperty.id, comment.owner.b(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is copied back so the object matches its stored row; for a new comment
        // with id 0 this is the newly assigned id.
        comment.setId(__assignedId_);
        this.attachStore(comment);

        // These collection steps run only after setId, so they see the comment's final id.
        a(comment.images, ObImage.class);
        a(comment.files, ObFile.class);
        a(comment.repliedComments, ObComment.class);

        return __assignedId_;
    }

    private void attachStore(ObComment comment) {
        comment.__boxStore = f;
    }

    /**
     * Implements the library's factory interface; each call wraps the given transaction and native
     * cursor handle in a new cursor.
     */
    static final class CursorFactory implements io.objectbox.a.a_2<ObComment> {
        @Override
        public Cursor<ObComment> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObCommentCursor(tx, cursor, boxStore);
        }
    }
    /**
     * These ids are cached in static fields when the class loads, while put reads the same values
     * from CommentProperties directly.
     */
    private final static CommentProperties.CommentProperty idProperty = CommentProperties.idProperty;
    private final static int authorIdProperty = CommentProperties.authorIdProperty.id;
    private final static int nicknameProperty = CommentProperties.nicknameProperty.id;
    private final static int avatarProperty = CommentProperties.avatarProperty.id;

    private final static int createdAtProperty = CommentProperties.createdAtProperty.id;
    private final static int updatedAtProperty = CommentProperties.updatedAtProperty.id;
    private final static int likesProperty = CommentProperties.likesProperty.id;
    private final static int statusProperty = CommentProperties.statusProperty.id;

    private final static int textProperty = CommentProperties.textProperty.id;
    private final static int htmlProperty = CommentProperties.htmlProperty.id;
    private final static int hiddenProperty = CommentProperties.hiddenProperty.id;
    private final static int pinnedProperty = CommentProperties.pinnedProperty.id;

    private final static int repliedToIdProperty = CommentProperties.repliedToIdProperty.id;
    private final static int repliedCommentIdProperty = CommentProperties.repliedCommentIdProperty.id;
    private final static int ownerIdProperty = CommentProperties.ownerIdProperty.id;
}
