/*
 * Wraps a remote comment id; the static sUnDefine instance carries id -1 and is one object shared
 * by every caller.
 */
package com.ellerio.quan.data.identifier;

public final class RemoteCommentIdentifier extends CommentIdentifier {
    public static RemoteCommentIdentifier sUnDefine = new RemoteCommentIdentifier(-1L);

    public RemoteCommentIdentifier(Long id) {
        super(id);
    }
}
