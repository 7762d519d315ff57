/*
 * Holds a locally saved topic draft's shared fields: group, text and images. A mutable Builder
 * gathers the options for every kind of draft, and build() picks a concrete subclass from mType.
 * Talk and checkin go to TalkTopicDraft, task to TaskTopicDraft, solution and q_and_a to their own
 * builders, and any other type yields null. Local path lists are filtered lazily. Each getter that
 * returns them first runs removeInvalidFiles, which drops blank paths and paths that do not name a
 * non-empty regular file, so the stored list itself shrinks.
 */
package com.ellerio.quan.data.draft;

import app.checkin3.DraftTopicType;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 本地发表话题草稿类
 */
@Deprecated
public abstract class TopicDraft {

  /**
   * Set from the type the subclass constructor passes; TalkTopicDraft and TaskTopicDraft also
   * override getType() to return their own constant.
   */
  protected DraftTopicType mType;
  protected String         mDraftId;

  // 发表话题的基本信息
  protected long   mGroupId;
  protected String mGroupName;
  protected String mText;

  // 图片分为本地路径列表和远程图片列表
  private boolean                             mOriginalImage; // 是否使用原图
  /**
   * Stored as passed, without copying, so getImages() removes invalid entries from the very list
   * the constructor received.
   */
  private List<String>                        mImages;        // 本地图片路径列表
  private List<com.ellerio.quan.data.Image> mRemoteImages;  // 远程图片列表

  /**
   * No argument is checked here; a null image list stays null, and getImages() then returns null.
   */
  protected TopicDraft(String draftId, DraftTopicType type, long groupId, String groupName, String text,
                       boolean originalImage, List<String> images, List<Image> remoteImages) {
    mDraftId = draftId;
    mType = type;
    mGroupId = groupId;
    mGroupName = groupName;
    mText = text;
    mOriginalImage = originalImage;
    mImages = images;
    mRemoteImages = remoteImages;
  }

  /**
   * Mutates the given list through its iterator, so the list must support removal. The Builder's
   * ArrayList fields do; an immutable list would throw. Paths are trimmed only for the check, so a
   * kept entry stays untrimmed in the list. Example: [" ", "/a.jpg", null], where /a.jpg is a
   * 10-byte file, leaves ["/a.jpg"]. If /a.jpg were empty or a directory, it would be removed too.
   */
  protected static void removeInvalidFiles(List<String> filePaths) {
    if (filePaths == null) {
      return;
    }

    Iterator<String> iterator = filePaths.iterator();
    while (iterator.hasNext()) {
      String filePath = iterator.next();
      if (filePath != null) {
        filePath = filePath.trim();
      }
      if (filePath == null || filePath.length() == 0) {
        // 去除空白字符串
        iterator.remove();
        continue;
      }

      File file = new File(filePath);
      // These checks read the file system on every call, so the result can change between calls as
      // files are deleted or emptied.
      if (!file.exists() || !file.isFile() || file.length() == 0L) {
        // 去除不存在或为空的文件
        iterator.remove();
      }
    }
  }

  /**
   * Each call filters mImages in place before returning it, so a path whose file vanished since
   * the last call is removed for good.
   */
  public List<String> getImages() {
    // 检查图片
    removeInvalidFiles(mImages);
    return mImages;
  }

  public String getDraftId() {
    return mDraftId;
  }

  public long getGroupId() {
    return mGroupId;
  }

  public String getGroupName() {
    return mGroupName;
  }

  /**
   * Returned unfiltered; remote images are not checked against the local disk.
   */
  public List<com.ellerio.quan.data.Image> getRemoteImages() {
    return mRemoteImages;
  }

  public String getText() {
    return mText;
  }

  public DraftTopicType getType() {
    return mType;
  }

  public boolean isOriginalImage() {
    return mOriginalImage;
  }

  @Override
  public String toString() {
    return "TopicDraft{" +
        "mType='" + mDraftId + '\'' +
        ", mType=" + mType +
        ", mGroupId=" + mGroupId +
        ", mText='" + mText + '\'' +
        ", mOriginalImage=" + mOriginalImage +
        ", mImages=" + mImages +
        ", mRemoteImages=" + mRemoteImages +
        '}';
  }

  /**
   * Mutable collector for the fields of every draft kind. The subclass builders read these
   * protected fields directly, so fields a type does not take, such as the questionee data for a
   * talk draft, are dropped when it is built.
   */
  @Deprecated
  public static class Builder {

    protected DraftTopicType           mType;
    /**
     * Boxed so it can be unset, but the talk and task builders unbox it into a long, so it must be
     * set before build() for those types.
     */
    protected Long mGroupId;
    /**
     * build() turns null into false before any subclass builder unboxes it.
     */
    protected Boolean mOriginalImage;

    /**
     * Final ArrayLists: the setters clear and refill them instead of replacing them, and callers'
     * elements are copied in rather than the callers' lists being kept.
     */
    protected final List<String>                  mImages;
    protected final List<String>                  mFiles;
    /**
     * Start as immutable empty lists and are replaced by fresh ArrayLists in the setters, so they
     * stay non-null through these setters.
     */
    protected       List<com.ellerio.quan.data.File> mRemoteFiles;
    protected       List<com.ellerio.quan.data.Image> mRemoteImages;

    protected String mText;
    protected String mGroupName;
    /**
     * Defaults to true when never set.
     */
    protected boolean mShowSolutions = true;

    // 远程视频信息
    protected RemoteVideo mRemoteVideo;

    // 本地视频
    protected ObVideo mLocalVideo;

    protected String mDraftId;

    // 投稿id
    protected Long mTopicId;

    // 如果是问答类型话题，需要指定以下参数
    protected Boolean mAnonymous;
    protected String  mFeeOrderNo;
    protected String  mQuestioneeAvatar;
    protected String  mQuestioneeName;
    protected Long    mQuestioneeId;

    // 打卡及引用话题相关参数
    protected Long                         mCheckinedDays;
    protected Long                         mCheckinId;
    protected TopicDraft2.ReferencedTopicData mReferencedRootTopicData;

    // 如果是任务话题，需要指定以下参数
    protected Boolean mSendTaskToFlow;
    protected Long    mTaskId;

    /**
     * Defaults to a talk draft. The local lists are mutable so the add methods can append, while
     * the remote lists stay immutable empties until their setters replace them.
     */
    public Builder() {
      mType = DraftTopicType.talk;
      mImages = new ArrayList<>();
      mFiles = new ArrayList<>();
      mRemoteFiles = Collections.emptyList();
      mRemoteImages = Collections.emptyList();
    }

    /**
     * Appends in order and keeps duplicates; input that CollectionUtils.isEmptyOrNull accepts is
     * skipped.
     */
    public Builder addFiles(List<String> files) {
      if (!CollectionUtils.isEmptyOrNull(files)) {
        mFiles.addAll(files);
      }
      return this;
    }

    public Builder addImages(List<String> images) {
      if (!CollectionUtils.isEmptyOrNull(images)) {
        mImages.addAll(images);
      }
      return this;
    }

    /**
     * Fills the defaults first so the subclass builders can unbox mOriginalImage safely. Checkin
     * shares the talk path, so a checkin draft comes back as a TalkTopicDraft whose getType()
     * reports talk. Any unlisted type returns null, and the talk and task builders also return
     * null when their check fails, so callers must handle null.
     */
    public TopicDraft build() {
      if (mType == null) {
        mType = DraftTopicType.talk;
      }
      if (mOriginalImage == null) {
        mOriginalImage = false;
      }

      if (mType == DraftTopicType.talk || mType == DraftTopicType.checkin) {
        return TalkTopicDraft.Builder.build(this);
      } else if (mType == DraftTopicType.task) {
        return TaskTopicDraft.Builder.build(this);
      } else if (mType == DraftTopicType.solution) {
        return SolutionTopicDraft.Builder.build(this);
      } else if (mType == DraftTopicType.q_and_a) {
        return QATopicDraft.QATopicDraftBuilder.build(this);
      }

      return null;
    }

    /**
     * Filters mFiles in place before returning it, so calling it also changes what a later build()
     * passes on.
     */
    public List<String> getFiles() {
      removeInvalidFiles(mFiles);
      return mFiles;
    }

    public List<String> getImages() {
      removeInvalidFiles(mImages);
      return mImages;
    }

    /**
     * Treats an unset value as false, matching the default build() writes; getOriginalImage()
     * returns the raw Boolean, null included.
     */
    public boolean isOriginalImage() {
      if (mOriginalImage == null) {
        return false;
      }
      return mOriginalImage;
    }

    /**
     * mFiles is final, so its contents are replaced rather than the list itself; a null or empty
     * argument just clears it.
     */
    public Builder setFiles(List<String> files) {
      mFiles.clear();
      if (!CollectionUtils.isEmptyOrNull(files)) {
        mFiles.addAll(files);
      }
      return this;
    }

    public Builder setImages(List<String> images) {
      mImages.clear();
      if (!CollectionUtils.isEmptyOrNull(images)) {
        mImages.addAll(images);
      }
      return this;
    }

    /**
     * Creates the holder on first use and otherwise updates the existing one, keeping its other
     * data. If the holder came from setReferencedRootTopicData, that caller's object is changed
     * too. Passing null still leaves a non-null holder.
     */
    public Builder setReferencedRootTopicId(Long referencedRootTopicId) {
      if (mReferencedRootTopicData == null) {
        mReferencedRootTopicData = new TopicDraft2.ReferencedTopicData();
      }
      mReferencedRootTopicData.setReferencedRootTopicId(referencedRootTopicId);
      return this;
    }

    /**
     * Copies into a new list, so later changes to the argument do not reach the builder; a null
     * argument makes addAll throw NullPointerException.
     */
    public Builder setRemoteFiles(List<com.ellerio.quan.data.File> remoteFiles) {
      mRemoteFiles = new ArrayList<>();
      mRemoteFiles.addAll(remoteFiles);
      return this;
    }

    /**
     * Same copying rule as setRemoteFiles; null is not accepted.
     */
    public Builder setRemoteImages(List<Image> remoteImages) {
      mRemoteImages = new ArrayList<>();
      mRemoteImages.addAll(remoteImages);
      return this;
    }


    public Boolean getAnonymous() {
      return mAnonymous;
    }


    public Long getCheckinId() {
      return mCheckinId;
    }


    public Long getCheckinedDays() {
      return mCheckinedDays;
    }

    public String getDraftId() {
      return mDraftId;
    }

    public String getFeeOrderNo() {
      return mFeeOrderNo;
    }

    public Long getGroupId() {
      return mGroupId;
    }

    public ObVideo getLocalVideo() {
      return mLocalVideo;
    }

    public Boolean getOriginalImage() {
      return mOriginalImage;
    }

    public String getQuestioneeAvatar() {
      return mQuestioneeAvatar;
    }

    public Long getQuestioneeId() {
      return mQuestioneeId;
    }

    public String getQuestioneeName() {
      return mQuestioneeName;
    }

    public TopicDraft2.ReferencedTopicData getReferencedRootTopicData() {
      return mReferencedRootTopicData;
    }

    /**
     * Returns null both when no holder exists and when the holder has no id.
     */
    public Long getReferencedRootTopicId() {
      return mReferencedRootTopicData != null ? mReferencedRootTopicData.getReferencedRootTopicId() : null;
    }

    public List<com.ellerio.quan.data.File> getRemoteFiles() {
      return mRemoteFiles;
    }

    public List<Image> getRemoteImages() {
      return mRemoteImages;
    }

    public RemoteVideo getRemoteVideo() {
      return mRemoteVideo;
    }

    public String getText() {
      return mText;
    }

    public Long getTopicId() {
      return mTopicId;
    }

    public DraftTopicType getType() {
      return mType;
    }

    public boolean isShowSolutions() {
      return mShowSolutions;
    }

    public Builder setAnonymous(Boolean anonymous) {
      mAnonymous = anonymous;
      return this;
    }

    public Builder setCheckinId(Long checkinId) {
      mCheckinId = checkinId;
      return this;
    }

    public Builder setCheckinedDays(Long checkinedDays) {
      mCheckinedDays = checkinedDays;
      return this;
    }

    /**
     * Unlike the other setters it returns void, so it cannot be used in a call chain.
     */
    public void setDraftId(String draftId) {
      mDraftId = draftId;
    }

    public Builder setFeeOrderNo(String feeOrderNo) {
      mFeeOrderNo = feeOrderNo;
      return this;
    }

    public Builder setGroupId(Long groupId) {
      mGroupId = groupId;
      return this;
    }

    public Builder setGroupName(String groupName) {
      mGroupName = groupName;
      return this;
    }

    public Builder setLocalVideo(ObVideo localVideo) {
      mLocalVideo = localVideo;
      return this;
    }

    /**
     * These type shortcuts only overwrite mType; the last type set before build() decides which
     * subclass is made.
     */
    public Builder setQATopicType() {
      mType = DraftTopicType.q_and_a;
      return this;
    }

    public Builder setQuestioneeAvatar(String questioneeAvatar) {
      mQuestioneeAvatar = questioneeAvatar;
      return this;
    }

    public Builder setQuestioneeId(Long questioneeId) {
      mQuestioneeId = questioneeId;
      return this;
    }

    public Builder setQuestioneeName(String questioneeName) {
      mQuestioneeName = questioneeName;
      return this;
    }

    public Builder setReferencedRootTopicData(TopicDraft2.ReferencedTopicData referencedRootTopicData) {
      mReferencedRootTopicData = referencedRootTopicData;
      return this;
    }

    public Builder setRemoteVideo(RemoteVideo remoteVideo) {
      mRemoteVideo = remoteVideo;
      return this;
    }

    public Builder setSendTaskToFlow(Boolean sendTaskToFlow) {
      mSendTaskToFlow = sendTaskToFlow;
      return this;
    }

    public Builder setShowSolutions(boolean showSolutions) {
      mShowSolutions = showSolutions;
      return this;
    }

    public Builder setSolutionTopicType() {
      mType = DraftTopicType.solution;
      return this;
    }

    public Builder setTalkTopicType() {
      this.mType = DraftTopicType.talk;
      return this;
    }

    public Builder setTaskId(Long taskId) {
      mTaskId = taskId;
      return this;
    }

    public Builder setTaskTopicType() {
      mType = DraftTopicType.task;
      return this;
    }

    public Builder setText(String text) {
      mText = text;
      return this;
    }

    public Builder setTopicId(Long topicId) {
      mTopicId = topicId;
      return this;
    }

    public Builder setType(DraftTopicType type) {
      mType = type;
      return this;
    }

    /**
     * Null is allowed here; build() turns it into false.
     */
    public Builder setUsingOriginalImage(Boolean originalImage) {
      mOriginalImage = originalImage;
      return this;
    }

    /**
     * Leaves out group name, video, draft id and referenced-topic fields; the talk and task
     * builders log this text when their check fails.
     */
    @Override
    public String toString() {
      return "Builder{" +
          "mType='" + mType + '\'' +
          ", mGroupId=" + mGroupId +
          ", mTaskId=" + mTaskId +
          ", mText='" + mText + '\'' +
          ", mOriginalImage=" + mOriginalImage +
          ", mImages=" + mImages +
          ", mFiles=" + mFiles +
          ", mQuestioneeId=" + mQuestioneeId +
          ", mQuestioneeName='" + mQuestioneeName + '\'' +
          ", mQuestioneeAvatar='" + mQuestioneeAvatar + '\'' +
          ", mFeeOrderNo='" + mFeeOrderNo + '\'' +
          ", mAnonymous=" + mAnonymous +
          ", mTopicId=" + mTopicId +
          ", mRemoteFiles=" + mRemoteFiles +
          ", mRemoteImages=" + mRemoteImages +
          '}';
    }
  }
}
