/*
 * A solution topic draft linked to a task id, with a flag for whether the task shows solutions.
 * Builder.build checks the shared TopicDraft.Builder with isCorrectTalkTopicDraft. On failure it
 * logs the builder and returns null; otherwise it copies the builder's fields. The task id is not
 * part of that check, so it may be null.
 */
package com.ellerio.quan.data.draft;

import app.checkin3.DraftTopicType;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.Logger2;

import java.util.List;

public class SolutionTopicDraft extends CommonTopicDraft {
    private static final String TAG = "SolutionTopicDraft";

    private Long mTaskId;
    private boolean mTaskShowSolutions;

    private SolutionTopicDraft(String draftId, long groupId, String groupName, Long taskId, String text, boolean originalImage, List<String> images, List<String> files, Long topicId, List<Image> remoteImages, List<File> remoteFiles, ObVideo localVideo, RemoteVideo remoteVideo, boolean taskShowSolutions) {
        super(draftId, DraftTopicType.solution, groupId, groupName, text, originalImage, images, files, topicId, remoteImages, remoteFiles, localVideo, remoteVideo);
        mTaskId = taskId;
        mTaskShowSolutions = taskShowSolutions;
    }

    public Long getTaskId() {
        return mTaskId;
    }

    @Override
    public DraftTopicType getType() {
        return DraftTopicType.solution;
    }


    public boolean isTaskShowSolutions() {
        return mTaskShowSolutions;
    }

    /**
     * Unlike the other fields, this flag can be changed after the draft is built.
     */
    public void setTaskShowSolutions(boolean taskShowSolutions) {
        mTaskShowSolutions = taskShowSolutions;
    }

    @Override
    public String toString() {
        // getFiles runs removeInvalidFiles, so printing this draft can change its file list.
        return "SolutionTopicDraft(mTaskId=" + getTaskId() + ", mFiles=" + getFiles() + ", mTopicId=" + getTopicId() + ", mRemoteFiles=" + getRemoteFiles() + ")";
    }

    public static class Builder extends CommonTopicDraft.Builder {
        public static SolutionTopicDraft build(TopicDraft.Builder builder) {
            if (!isCorrectTalkTopicDraft(builder)) {
                Logger2.log(TAG, "correct failed: " + builder.toString());
                return null;
            }
            // Unboxing builder.mGroupId cannot fail here, because isCorrectTalkTopicDraft already
            // required a group id. The builder's mShowSolutions becomes the draft's
            // taskShowSolutions flag.
            return new SolutionTopicDraft(builder.mDraftId, builder.mGroupId, builder.mGroupName, builder.mTaskId, builder.mText, builder.mOriginalImage, builder.mImages, builder.mFiles, builder.mTopicId, builder.mRemoteImages, builder.mRemoteFiles, builder.mLocalVideo, builder.mRemoteVideo, builder.mShowSolutions);
        }
    }
}
