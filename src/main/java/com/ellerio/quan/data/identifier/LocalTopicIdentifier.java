/*
 * Identifies a topic held only locally, with a draft id that stays null until set; the answer and
 * edit subclasses override these accessors with their own field.
 */
package com.ellerio.quan.data.identifier;

public class LocalTopicIdentifier extends TopicIdentifier {
    private String mDraftId;

    public LocalTopicIdentifier(Long id) {
        super(id);
    }

    public String getDraftId() {
        return mDraftId;
    }

    public void setDraftId(String mDraftId) {
        this.mDraftId = mDraftId;
    }
}
