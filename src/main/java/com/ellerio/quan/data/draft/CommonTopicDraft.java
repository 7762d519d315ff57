/*
 * An abstract base for topic drafts that carry attachments on top of TopicDraft's text and images.
 * It holds local file paths, uploaded files, a local video, an uploaded video, and the id of a
 * topic being edited. Concrete subclasses fix the type through getType. They validate a shared
 * TopicDraft.Builder with Builder.isCorrectTalkTopicDraft before calling this constructor.
 */
package com.ellerio.quan.data.draft;

import app.checkin3.DraftTopicType;
import android.text.TextUtils;

import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.List;

public abstract class CommonTopicDraft extends TopicDraft {
    private List<String> mFiles;
    private Long mTopicId;
    private List<File> mRemoteFiles;
    protected ObVideo mLocalVideo;
    protected RemoteVideo mRemoteVideo;

    protected CommonTopicDraft(String draftId, DraftTopicType type, long groupId, String groupName, String text, boolean originalImage, List<String> images, List<String> files, Long topicId, List<Image> remoteImages, List<File> remoteFiles, ObVideo localVideo, RemoteVideo remoteVideo) {
        super(draftId, type, groupId, groupName, text, originalImage, images, remoteImages);
        mFiles = files;
        mTopicId = topicId;
        mRemoteFiles = remoteFiles;
        mLocalVideo = localVideo;
        mRemoteVideo = remoteVideo;
    }

    /**
     * Passes the stored list to removeInvalidFiles each time before returning it, so a call can
     * change the list held by the draft.
     */
    public List<String> getFiles() {
        removeInvalidFiles(mFiles);
        return mFiles;
    }

    public ObVideo getLocalVideo() {
        return mLocalVideo;
    }

    public List<File> getRemoteFiles() {
        return mRemoteFiles;
    }

    public RemoteVideo getRemoteVideo() {
        return mRemoteVideo;
    }

    public Long getTopicId() {
        return mTopicId;
    }

    @Override
    public abstract DraftTopicType getType();

    protected static class Builder extends TopicDraft.Builder {

        /**
         * Requires a group id. Any one of these makes the draft valid: a referenced root topic,
         * text, local images, local files, or a local video. Without any of them, it is valid only
         * when editing an existing topic that has remote files, a remote video or remote images.
         * For example, mTopicId 42 with one remote image returns true; the same draft without
         * mTopicId returns false.
         */
        protected static boolean isCorrectTalkTopicDraft(TopicDraft.Builder builder) {
            if (builder.mGroupId == null) {
                return false;
            }
            if (builder.getReferencedRootTopicId() == null &&
                    TextUtils.isEmpty(builder.mText) &&
                    CollectionUtils.isEmptyOrNull(builder.mImages) &&
                    CollectionUtils.isEmptyOrNull(builder.mFiles) &&
                    builder.mLocalVideo == null) {
                //修改话题时，文字、文件、视频、图片有其一即可
                return builder.mTopicId != null && (!TextUtils.isEmpty(builder.mText) || !CollectionUtils.isEmptyOrNull(builder.mRemoteFiles) || builder.mRemoteVideo != null || !CollectionUtils.isEmptyOrNull(builder.mRemoteImages));
            }
            return true;
        }

        @Override
        public String toString() {
            // Used in failure log lines, such as SolutionTopicDraft's, to show the builder's full
            // state.
            return "Builder{" + "mType='" + mType + '\'' + ", mGroupId=" + mGroupId + ", mTaskId=" + mTaskId + ", mText='" + mText + '\'' + ", mOriginalImage=" + mOriginalImage + ", mImages=" + mImages + ", mFiles=" + mFiles + ", mQuestioneeId=" + mQuestioneeId + ", mQuestioneeName='" + mQuestioneeName + '\'' + ", mQuestioneeAvatar='" + mQuestioneeAvatar + '\'' + ", mFeeOrderNo='" + mFeeOrderNo + '\'' + ", mAnonymous=" + mAnonymous + ", mTopicId=" + mTopicId + ", mRemoteFiles=" + mRemoteFiles + ", mRemoteImages=" + mRemoteImages + "} ";
        }
    }
}
