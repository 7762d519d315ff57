/*
 * Identifies a locally created answer: the local id goes to the parent, the remote id of the
 * answered topic is kept, and a draft id can be attached later.
 */
package com.ellerio.quan.data.identifier;

public final class LocalAnswerTopicIdentifier extends LocalTopicIdentifier {

    // The id of the topic being answered.
    long mRemoteId;
    /**
     * Stays null until setDraftId is called; the parent's own draft field is never touched through
     * these overridden accessors.
     */
    private String mDraftId;

    public LocalAnswerTopicIdentifier(Long id, long remoteId) {
        super(id);
        mRemoteId = remoteId;
    }

    @Override
    public String getDraftId() {
        return mDraftId;
    }

    @Override
    public void setDraftId(String draftId) {
        mDraftId = draftId;
    }

    public long getRemoteId() {
        return mRemoteId;
    }
}
