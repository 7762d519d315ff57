/*
 * Models a talk topic whose content lives in a Talk: owner, text, images, files, local and remote
 * video, and article. TalkBuilder collects that content and fills defaults before building a Talk,
 * and TalkTopicBuilder.build wraps a Topic.Builder carrying the Talk, an optional check-in and an
 * optional referenced topic into a TalkTopic. The CommonTopic overrides pass content queries
 * through to the Talk, while getDigestText and getStickText turn it into display strings.
 * ReferencedTopic is a Serializable holder for a quoted topic and its visibility.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.checkin3.InvisibleReason;
import app.checkin3.DraftTopicType;

public class TalkTopic extends CommonTopic {

    /**
     * 主题的内容
     */
    private Talk mTalk;

    /**
     * 引用话题的签到信息
     */
    @Nullable
    private final TopicCheckin mCheckin;
    /**
     * Public and non-final, unlike mCheckin, so it can be reassigned after construction;
     * getReferencedTopic unwraps its mTopic.
     */
    @Nullable
    public ReferencedTopic mReferencedTopic;

    /**
     * Private, so instances come only from TalkTopicBuilder.build; DraftTopicType.talk is passed
     * to the superclass as this topic's type.
     */
    private TalkTopic(Topic.Builder builder) {
        super(DraftTopicType.talk, builder);

        mTalk = builder.mTalk;
        mCheckin = builder.mCheckin;
        mReferencedTopic = builder.mReferencedTopic;
    }

    @Override
    public String getDigestText() {
        // Media labels come first in a fixed order (image, file, video), each wrapped in 「」,
        // followed by the resolved text. For example, two images and the text "hi" give 「image
        // label」hi. Only a remote video adds a label, and with no media and empty text the result
        // is "".
        final Talk talk = getTalk();
        final StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmptyOrNull(talk.getImages())) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.image))
                    .append('」');
        }
        if (!CollectionUtils.isEmptyOrNull(talk.getFiles())) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.file))
                    .append('」');
        }
        if (talk.getRemoteVideo() != null) {
            sb.append('「')
                    .append(App.getAppContext().getString(R.string.subscription_content_type_video))
                    .append('」');
        }
        final String text = talk.getText();
        if (!TextUtils.isEmpty(text)) {
            // The stored rich text is resolved against this topic's group id before it is
            // appended, so the digest shows resolved text rather than raw markup.
            final String resolvedText = RichTextCodec.resolveText(text, getGroupId());
            sb.append(resolvedText);
        }
        return sb.toString();
    }

    @Override
    public String getStickText() {
        // Unlike getDigestText, no media labels are added; a talk with only images yields "".
        final Talk talk = getTalk();
        final StringBuilder sb = new StringBuilder();
        final String text = talk.getText();
        if (!TextUtils.isEmpty(text)) {
            final String resolvedText = RichTextCodec.resolveText(text, getGroupId());
            sb.append(resolvedText);
        }
        return sb.toString();
    }

    @Nullable
    public TopicCheckin getCheckin() {
        return mCheckin;
    }

    @Override
    public List<File> getContentFiles() {
        return mTalk.getFiles();
    }

    @Override
    public List<Image> getContentImages() {
        return mTalk.getImages();
    }

    @Override
    public String getContentText() {
        return mTalk.getText();
    }

    @Override
    public Member getOwner() {
        return mTalk.getOwner();
    }

    @Nullable
    public Topic getReferencedTopic() {
        // Returns null both when there is no reference and when the reference holds no topic.
        return mReferencedTopic != null ? mReferencedTopic.mTopic : null;
    }

    @Nullable
    public ReferencedTopic getReferencedTopicInfo() {
        return mReferencedTopic;
    }

    public Talk getTalk() {
        return mTalk;
    }

    @Nullable
    @Override
    public RemoteVideo getVideo() {
        return mTalk.getRemoteVideo();
    }

    @Override
    public boolean includeFiles() {
        // True only for a non-null, non-empty list, so the empty list set by TalkBuilder.correct
        // counts as no files.
        return !CollectionUtils.isEmptyOrNull(mTalk.getFiles());
    }

    @Override
    public boolean includeImages() {
        return !CollectionUtils.isEmptyOrNull(mTalk.getImages());
    }

    @Override
    public boolean includeVideos() {
        // Only the uploaded remote video counts; a Talk with just a local video reports false
        // here.
        return mTalk.getRemoteVideo() != null;
    }

    @Override
    public String toString() {
        return "TalkTopic{" +
                "mIdentifier=" + mIdentifier +
                ", mTalk=" + mTalk +
                '}';
    }

    /**
     * Holds a topic's content. Its constructor is protected, so instances come from
     * TalkBuilder.build or the TaskTopic.Task subclass, and it stores the given list references
     * without copying them.
     */
    public static class Talk {

        private Member mOwner;
        /**
         * 话题文字内容
         */
        private String mText;

        /**
         * 话题的图片内容
         */
        private List<Image> mImages;

        /**
         * 话题里的文件
         */
        private List<File> mFiles;

        /**
         * 话题的本地视频内容
         */
        @Nullable
        private ObVideo mLocalVideo;

        /**
         * 话题上传后的视频内容
         */
        @Nullable
        private RemoteVideo mRemoteVideo;

        /**
         * Stays null for TaskTopic.Task, which always passes null for the article.
         */
        private TopicArticle mArticle;

        protected Talk(Member owner,
                       String text,
                       List<Image> images,
                       List<File> files,
                       @Nullable ObVideo localVideo,
                       @Nullable RemoteVideo remoteVideo,
                       TopicArticle article) {
            mOwner = owner;
            mText = text;
            mImages = images;
            mFiles = files;
            mLocalVideo = localVideo;
            mRemoteVideo = remoteVideo;
            mArticle = article;
        }

        public TopicArticle getArticle() {
            return mArticle;
        }

        public List<File> getFiles() {
            return mFiles;
        }

        public List<Image> getImages() {
            return mImages;
        }

        @Nullable
        public ObVideo getLocalVideo() {
            return mLocalVideo;
        }

        public Member getOwner() {
            return this.mOwner;
        }

        @Nullable
        public RemoteVideo getRemoteVideo() {
            return mRemoteVideo;
        }

        public String getText() {
            return mText;
        }

        @Override
        public String toString() {
            // Leaves out both videos and the article, so two Talks that differ only in media print
            // alike.
            return "Talk{" +
                    "mOwner=" + mOwner +
                    ", mText='" + mText + '\'' +
                    ", mImages=" + mImages +
                    ", mFiles=" + mFiles +
                    '}';
        }
    }

    public static class TalkTopicBuilder extends Topic.Builder {

        /**
         * 创建TalkTopic对象
         *
         * @param builder Topic.Builder对象
         * @return 如果是正确地参数，返回TalkTopic对象。如果参数有问题，则返回null
         */
        public static TalkTopic build(Topic.Builder builder) {
            // Validation runs only when mNeedCorrect is set; otherwise the builder is wrapped as
            // is, and the method returns null only when validation runs and fails.
            if (builder.mNeedCorrect && !correct(builder)) {
                return null;
            }

            return new TalkTopic(builder);
        }

        private static boolean correct(Topic.Builder builder) {
            // The only requirement is a non-null Talk; check-in and referenced topic may be
            // absent.
            if (builder.mTalk == null) {
                return false;
            }

            return true;
        }

    }

    /**
     * A mutable collector: call the setters and add methods, then build(). Fields are protected so
     * TaskTopic.TaskBuilder can read them in its own build.
     */
    public static class TalkBuilder {
        protected Member mOwner;

        protected String mText;

        protected List<Image> mImages;

        protected List<File> mFiles;

        @Nullable
        protected ObVideo mLocalVideo;

        @Nullable
        protected RemoteVideo mRemoteVideo;

        @Nullable
        protected TopicArticle mArticle;

        /**
         * 向话题的内容中添加文件列表
         */
        public void addFiles(List<File> files) {
            // Null or empty input is ignored, so mFiles stays null until real files arrive.
            // Repeated calls append, and duplicates are kept.
            final boolean nullOrEmpty = CollectionUtils.isEmptyOrNull(files);
            if (nullOrEmpty) {
                return;
            }

            if (mFiles == null) {
                // The list is created lazily as an ArrayList so addAll works. Once correct() has
                // swapped a null list for Collections.emptyList, a later addFiles with items would
                // throw UnsupportedOperationException, so add lists before building.
                mFiles = new ArrayList<>();
            }
            mFiles.addAll(files);
        }

        /**
         * 向话题的内容中添加图片列表
         */
        public void addImages(List<Image> images) {
            // Same rules as addFiles: null or empty input is a no-op, calls accumulate, and images
            // must be added before build() installs an immutable empty list.
            final boolean nullOrEmpty = CollectionUtils.isEmptyOrNull(images);
            if (nullOrEmpty) {
                return;
            }

            if (mImages == null) {
                mImages = new ArrayList<>();
            }
            mImages.addAll(images);
        }

        public Talk build() {
            // In the shown code correct() returns true on every path, so this null branch is not
            // reached.
            if (!correct()) {
                return null;
            }

            return new Talk(mOwner, mText, mImages, mFiles, mLocalVideo, mRemoteVideo, mArticle);
        }

        /**
         * Mutates the builder in place, replacing a null owner with FakedObjects.MEMBER, null
         * lists with immutable empty lists and null text with "". Afterward the Talk always has
         * non-null owner, lists and text. Package-private so TaskBuilder reuses it.
         */
        boolean correct() {
            if (mOwner == null) {
                mOwner = FakedObjects.MEMBER;
            }
            if (mImages == null) {
                mImages = Collections.emptyList();
            }
            if (mFiles == null) {
                mFiles = Collections.emptyList();
            }
            if (mText == null) {
                mText = "";
            }
            return true;
        }

        /**
         * 设置话题的Article
         */
        public void setArticle(@Nullable TopicArticle article) {
            mArticle = article;
        }

        /**
         * 设置话题的本地视频
         */
        public void setLocalVideo(@Nullable ObVideo localVideo) {
            mLocalVideo = localVideo;
        }

        /**
         * 设置话题的owner
         */
        public void setOwner(Member owner) {
            mOwner = owner;
        }

        /**
         * 设置话题的远程视频
         */
        public void setRemoteVideo(@Nullable RemoteVideo remoteVideo) {
            mRemoteVideo = remoteVideo;
        }

        /**
         * 设置话题文字
         */
        public void setText(String text) {
            mText = text;
        }

    }

    /**
     * Serializable holder for a quoted topic. mTopic can be null, with mInvisible and
     * mInvisibleReason describing whether it can be shown and why not.
     */
    public static class ReferencedTopic implements Serializable {
        @Nullable
        public Topic mTopic;

        @Nullable
        public InvisibleReason mInvisibleReason;

        public boolean mInvisible;
    }
}
