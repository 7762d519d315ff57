/*
 * Identifies a comment held only locally, pairing its id with a draft id that stays null until
 * setDraftId is called.
 */
package com.ellerio.quan.data.identifier;

public final class LocalCommentIdentifier extends CommentIdentifier {
    private String mDraftId;

    public LocalCommentIdentifier(Long id) {
        super(id);
    }

    public String getDraftId() {
        return mDraftId;
    }

    public void setDraftId(String mDraftId) {
        this.mDraftId = mDraftId;
    }
}
