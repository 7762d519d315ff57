/*
 * Topic variant whose content is a Solution, a talk-style body tied to a task id. SolutionBuilder
 * builds the Solution and returns null unless the task id is positive and the inherited talk
 * checks pass. SolutionTopicBuilder.build reads the solution from a topic builder and creates a
 * SolutionTopic, refusing a missing solution only when correction is requested. Once built, the
 * topic answers content, owner, video and attachment queries by delegating to its Solution.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.List;

import app.checkin3.DraftTopicType;

public class SolutionTopic extends CommonTopic {

    private Solution mSolution;

    protected SolutionTopic(Builder topicBuilder) {
        super(DraftTopicType.solution, topicBuilder);
        // The accessors below dereference this field, so they need a topic built with a solution;
        // build() checks for one only when mNeedCorrect is set.
        mSolution = topicBuilder.mSolution;
    }

    @Override
    public String getDigestText() {
        // Appends labels first, then text: each kind of content present adds its label in 「」, in
        // the order picture, file, video, and then the resolved text follows. For example, a
        // solution with images and the text "hi" gives the picture label in brackets followed by
        // "hi" as resolved for this group.
        TalkTopic.Talk talk = getSolution();
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmptyOrNull(talk.getImages())) {
            builder.append('「');
            builder.append(App.getAppContext().getString(R.string.picture));
            builder.append('」');
        }
        if (!CollectionUtils.isEmptyOrNull(talk.getFiles())) {
            builder.append('「');
            builder.append(App.getAppContext().getString(R.string.file));
            builder.append('」');
        }
        if (talk.getRemoteVideo() != null) {
            builder.append('「');
            builder.append(App.getAppContext().getString(R.string.video));
            builder.append('」');
        }
        String text = talk.getText();
        if (!TextUtils.isEmpty(text)) {
            builder.append(RichTextCodec.resolveText(text, getGroupId()));
        }
        return builder.toString();
    }

    @Override
    public String getStickText() {
        // Same text handling as the digest but with no attachment labels; null or empty text gives
        // an empty string.
        TalkTopic.Talk talk = getSolution();
        StringBuilder builder = new StringBuilder();
        String text = talk.getText();
        if (!TextUtils.isEmpty(text)) {
            builder.append(RichTextCodec.resolveText(text, getGroupId()));
        }
        return builder.toString();
    }

    @Override
    public List<File> getContentFiles() {
        return mSolution.getFiles();
    }

    @Override
    public List<Image> getContentImages() {
        return mSolution.getImages();
    }

    @Override
    public String getContentText() {
        return mSolution.getText();
    }

    @Override
    public Member getOwner() {
        return mSolution.getOwner();
    }

    public Solution getSolution() {
        return mSolution;
    }

    public Long getTaskId() {
        return mSolution.getTaskId();
    }

    @Override
    public RemoteVideo getVideo() {
        return mSolution.getRemoteVideo();
    }

    @Override
    public boolean includeFiles() {
        return !CollectionUtils.isEmptyOrNull(mSolution.getFiles());
    }

    @Override
    public boolean includeImages() {
        return !CollectionUtils.isEmptyOrNull(mSolution.getImages());
    }

    @Override
    public boolean includeVideos() {
        return mSolution.getRemoteVideo() != null;
    }

    @Override
    public String toString() {
        return "SolutionTopic(" +
                "Solution=" + getSolution() +
                ')';
    }

    public static class Solution extends TalkTopic.Talk {
        private Long mTaskId;

        protected Solution(Long taskId, Member owner, String text, List<Image> images, List<File> files,
                           ObVideo localVideo, RemoteVideo video) {
            super(owner, text, images, files, localVideo, video, null);
            mTaskId = taskId;
        }

        public Long getTaskId() {
            return mTaskId;
        }

        /**
         * Defaults to true and is not set by the constructor, so callers change it after building.
         */
        private boolean mTaskShowSolutions = true;

        public boolean isTaskShowSolutions() {
            return mTaskShowSolutions;
        }

        public void setTaskShowSolutions(boolean taskShowSolutions) {
            mTaskShowSolutions = taskShowSolutions;
        }
    }

    public static class SolutionBuilder extends TalkTopic.TalkBuilder {

        private Long mTaskId;

        public void setTaskId(@Nullable Long taskId) {
            // A null id becomes 0, which correct() then rejects, so clearing the id makes build()
            // return null.
            mTaskId = taskId == null ? 0 : taskId;
        }

        @Override
        @Nullable
        public Solution build() {
            if (!correct()) {
                return null;
            }
            return new Solution(mTaskId, mOwner, mText, mImages, mFiles, mLocalVideo, mRemoteVideo);
        }

        @Override
        boolean correct() {
            // The id check runs first: a never-set (null) or non-positive id fails without running
            // the inherited talk checks.
            return mTaskId != null && mTaskId > 0 && super.correct();
        }
    }

    public static class SolutionTopicBuilder extends Builder {

        private static boolean correct(Builder builder) {
            if (builder.mSolution == null) {
                return false;
            }
            return true;
        }

        @Nullable
        public static SolutionTopic build(Builder topicBuilder) {
            // With mNeedCorrect false, the solution check is skipped and a topic is built even
            // without one.
            if (topicBuilder.mNeedCorrect && !correct(topicBuilder)) {
                return null;
            }
            return new SolutionTopic(topicBuilder);
        }
    }
}
