/*
 * Represents a task draft: the common draft fields plus a nullable Boolean, mSendTaskToFlow, kept
 * as given. TopicDraft.Builder.build() reaches Builder.build here for the task type. It applies
 * the same isCorrectTalkTopicDraft check that talk drafts use, logging and returning null on
 * failure. Otherwise it copies the builder fields together with mSendTaskToFlow into a new draft.
 */
package com.ellerio.quan.data.draft;

import app.checkin3.DraftTopicType;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.Logger2;

import java.util.List;

public class TaskTopicDraft extends CommonTopicDraft {


    private static final String TAG = "TaskTopicDraft";
    /**
     * Null when the builder never set it; isSendTaskToFlow() returns that null unchanged.
     */
    private final Boolean mSendTaskToFlow;

    /**
     * Private, so instances come only through Builder.build below.
     */
    private TaskTopicDraft(String draftId, long groupId, String groupName, String text, boolean originalImage,
                   List<String> images, List<String> files, Long topicId, List<Image> remoteImages,
                   List<File> remoteFiles, ObVideo localVideo, RemoteVideo remoteVideo,
                   Boolean sendTaskToFlow) {
        super(draftId, DraftTopicType.task, groupId, groupName, text, originalImage,
                images, files, topicId, remoteImages, remoteFiles, localVideo, remoteVideo);
        mSendTaskToFlow = sendTaskToFlow;
    }

    @Override
    public DraftTopicType getType() {
        return DraftTopicType.task;
    }

    public Boolean isSendTaskToFlow() {
        return mSendTaskToFlow;
    }

    /**
     * Prints only the files, topic id and remote files, not the text, group or mSendTaskToFlow.
     */
    @Override
    public String toString() {
        return "TaskTopicDraft(" +
                "mFiles=" + getFiles() +
                ", mTopicId=" + getTopicId() +
                ", mRemoteFiles=" + getRemoteFiles() +
                ')';
    }

    public static class Builder extends CommonTopicDraft.Builder {

        /**
         * The builder's Long group id is unboxed into a long, so an unset group id throws
         * NullPointerException once the check passes.
         */
        public static TaskTopicDraft build(TopicDraft.Builder builder) {
            if (!isCorrectTalkTopicDraft(builder)) {
                Logger2.error(TAG, "correct failed: " + builder.toString());
                return null;
            }

            return new TaskTopicDraft(builder.mDraftId, builder.mGroupId, builder.mGroupName,
                                      builder.mText, builder.mOriginalImage, builder.mImages,
                                      builder.mFiles, builder.mTopicId, builder.mRemoteImages,
                                      builder.mRemoteFiles, builder.mLocalVideo, builder.mRemoteVideo,
                                      builder.mSendTaskToFlow);
        }
    }
}
