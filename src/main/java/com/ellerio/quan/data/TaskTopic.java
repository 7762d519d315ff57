/*
 * Models a task topic whose content is a Task, a Talk with no article. TaskBuilder builds the
 * content, and TaskTopicBuilder.build wraps a Topic.Builder carrying the Task plus enable,
 * submitted and show-solutions state. Content getters and digest and stick text behave as in
 * TalkTopic. mEnableTask and mShowSolutions can change later through setters, while mSubmitted is
 * fixed at construction.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.List;

import app.checkin3.DraftTopicType;

public class TaskTopic extends CommonTopic {

    private Task mTask;

    /**
     * Task是否可做
     */
    private boolean mEnableTask = true;
    /**
     * 是否展示所有的解答内容
     */
    private boolean mShowSolutions = true;

    /**
     * 我是否已经做过这个任务
     * null:尚未确认。false:没有做过。true:已经做过
     */
    private final Boolean mSubmitted;


    /**
     * The type tag passed to the superclass is DraftTopicType.task.
     */
    protected TaskTopic(Topic.Builder builder) {
        super(DraftTopicType.task, builder);

        mTask = builder.mTask;

        // A null builder value leaves mEnableTask at its default of true, whereas mShowSolutions
        // is always overwritten by the builder's value.
        final Boolean enableTask = builder.mEnableTask;
        if (enableTask != null) {
            mEnableTask = enableTask;
        }

        mSubmitted = builder.mSubmitted;
        mShowSolutions = builder.mShowSolutions;
    }

    @Override
    public String getDigestText() {
        // Same format as TalkTopic.getDigestText: 「image」「file」「video」 labels in that order, then
        // resolved text, or "" when there is nothing.
        final TalkTopic.Talk task = getTask();
        final StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmptyOrNull(task.getImages())) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.image))
                    .append('」');
        }
        if (!CollectionUtils.isEmptyOrNull(task.getFiles())) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.file))
                    .append('」');
        }
        if (task.getRemoteVideo() != null) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.subscription_content_type_video))
                    .append('」');
        }
        final String text = task.getText();
        if (!TextUtils.isEmpty(text)) {
            final String resolvedText = RichTextCodec.resolveText(text, getGroupId());
            sb.append(resolvedText);
        }
        return sb.toString();
    }

    @Override
    public String getStickText() {
        // Text only, with no media labels, resolved against the group id.
        final TalkTopic.Talk task = getTask();
        final StringBuilder sb = new StringBuilder();
        final String text = task.getText();
        if (!TextUtils.isEmpty(text)) {
            final String resolvedText = RichTextCodec.resolveText(text, getGroupId());
            sb.append(resolvedText);
        }
        return sb.toString();
    }

    @Override
    public List<File> getContentFiles() {
        return mTask.getFiles();
    }

    @Override
    public List<Image> getContentImages() {
        return mTask.getImages();
    }

    @Override
    public String getContentText() {
        return mTask.getText();
    }

    @Override
    public Member getOwner() {
        return mTask.getOwner();
    }

    public Boolean getSubmitted() {
        return mSubmitted;
    }

    public Task getTask() {
        return mTask;
    }

    /**
     * Returns null when there is no remote video; a local video alone is not returned here.
     */
    @Override
    public RemoteVideo getVideo() {
        return mTask.getRemoteVideo();
    }

    @Override
    public boolean includeFiles() {
        return !CollectionUtils.isEmptyOrNull(mTask.getFiles());
    }

    @Override
    public boolean includeImages() {
        return !CollectionUtils.isEmptyOrNull(mTask.getImages());
    }

    @Override
    public boolean includeVideos() {
        // Checks only the remote video, matching getVideo.
        return mTask.getRemoteVideo() != null;
    }

    public boolean isEnableTask() {
        return mEnableTask;
    }

    public boolean isShowSolutions() {
        return mShowSolutions;
    }

    public void setEnableTask(boolean enableTask) {
        mEnableTask = enableTask;
    }

    public void setShowSolutions(boolean showSolutions) {
        mShowSolutions = showSolutions;
    }

    @Override
    public String toString() {
        return "TaskTopic(mTask=" + getTask() + ")";
    }

    /**
     * Passes null as the article, so getArticle on a Task always returns null.
     */
    public static class Task extends TalkTopic.Talk {
        protected Task(Member owner,
                       String text,
                       List<Image> images,
                       List<File> files,
                       ObVideo localVideo,
                       RemoteVideo remoteVideo) {
            super(owner, text, images, files, localVideo, remoteVideo, null);
        }
    }

    public static class TaskTopicBuilder extends Topic.Builder {

        /**
         * 创建TaskTopic对象
         *
         * @param builder Topic.Builder对象
         * @return 如果是正确地参数，返回TaskTopic对象。如果参数有问题，则返回null
         */
        public static TaskTopic build(Topic.Builder builder) {
            // Validates only when mNeedCorrect is set, and returns null only when validation runs
            // and finds no Task.
            if (builder.mNeedCorrect && !correct(builder)) {
                return null;
            }

            return new TaskTopic(builder);
        }

        private static boolean correct(Topic.Builder builder) {
            if (builder.mTask == null) {
                return false;
            }

            return true;
        }

    }

    /**
     * Reuses TalkBuilder's setters, add methods and correct(). A value given to setArticle is
     * dropped, because Task takes no article.
     */
    public static class TaskBuilder extends TalkTopic.TalkBuilder {
        @Override
        public Task build() {
            // correct() fills the same defaults as for a Talk and always returns true, so build()
            // returns a Task.
            if (!correct()) {
                return null;
            }

            return new Task(mOwner, mText, mImages, mFiles, mLocalVideo, mRemoteVideo);
        }
    }
}
