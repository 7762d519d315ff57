/*
 * Represents a talk draft: the common draft fields plus an optional checkin id and optional
 * referenced root-topic data. TopicDraft.Builder.build() hands itself to Builder.build here for
 * both the talk and checkin types. That method runs the shared isCorrectTalkTopicDraft check. On
 * failure it logs the builder and returns null; otherwise it copies the builder's fields into a
 * new draft. getType() is fixed to talk, whatever type the builder held.
 */
package com.ellerio.quan.data.draft;

import androidx.annotation.Nullable;

import app.checkin3.DraftTopicType;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.Logger2;

import java.util.List;

public class TalkTopicDraft extends CommonTopicDraft {

    private static final String TAG = "TalkTopicDraft";
    /**
     * Null when the builder never set a checkin id; only the constructor writes it.
     */
    @Nullable
    private Long mCheckinId;
    /**
     * Kept as the same object the builder held, so later changes made through that builder's
     * holder are visible here.
     */
    @Nullable
    private TopicDraft2.ReferencedTopicData mReferencedRootTopicData;

    /**
     * Always passes talk as the type to the parent, so a builder typed checkin still yields a
     * talk-typed draft.
     */
    protected TalkTopicDraft(String draftId, long groupId, String groupName, String text, boolean originalImage, List<String> images, List<String> files, Long topicId, List<Image> remoteImages, List<File> remoteFiles, ObVideo localVideo, RemoteVideo remoteVideo, @Nullable Long checkinId, @Nullable TopicDraft2.ReferencedTopicData referencedRootTopicData) {
        super(draftId, DraftTopicType.talk, groupId, groupName, text, originalImage, images, files, topicId, remoteImages, remoteFiles, localVideo, remoteVideo);
        mCheckinId = checkinId;
        mReferencedRootTopicData = referencedRootTopicData;
    }

    @Override
    public String toString() {
        return "TalkTopicDraft{" +
                "mCheckinId=" + mCheckinId +
                ", mReferencedRootTopicData=" + mReferencedRootTopicData +
                "} " + super.toString();
    }

    @Nullable
    public Long getCheckinId() {
        return mCheckinId;
    }

    @Nullable
    public TopicDraft2.ReferencedTopicData getReferencedRootTopicData() {
        return mReferencedRootTopicData;
    }

    /**
     * Returns null both when there is no referenced data and when the data carries no id.
     */
    public Long getReferencedRootTopicId() {
        return mReferencedRootTopicData != null ? mReferencedRootTopicData.getReferencedRootTopicId() : null;
    }

    @Override
    public DraftTopicType getType() {
        return DraftTopicType.talk;
    }

    public static class Builder extends CommonTopicDraft.Builder {

        /**
         * Static, so the source builder is passed in explicitly. The builder's Long group id is
         * unboxed into a long parameter, so an unset group id throws NullPointerException once the
         * check passes.
         */
        public static TalkTopicDraft build(TopicDraft.Builder builder) {
            if (!isCorrectTalkTopicDraft(builder)) {
                Logger2.error(TAG, "correct failed: " + builder.toString());
                return null;
            }

            return new TalkTopicDraft(builder.mDraftId, builder.mGroupId, builder.mGroupName, builder.mText, builder.mOriginalImage, builder.mImages, builder.mFiles, builder.mTopicId, builder.mRemoteImages, builder.mRemoteFiles, builder.mLocalVideo, builder.mRemoteVideo, builder.mCheckinId, builder.mReferencedRootTopicData);
        }
    }
}
