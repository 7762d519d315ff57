/*
 * Holds one queued comment-creation job as a plain mutable record: the topic and group it targets,
 * its text, image and file path strings, an original-image flag, the comment and member it replies
 * to, a creation time and unionId. CreateCommentJobEntityDao maps each field to a column of its
 * table. It builds instances through the full constructor or the setters and writes them through
 * the getters. Every field except id is boxed so that it can carry a database NULL.
 */
package com.ellerio.quan.database.model;

/**
 * 评论创建队列记录
 */
public class CreateCommentJobEntity {
    /**
     * 评论创建任务ID
     */
    private long id;

    /**
     * 该评论所属的topic的ID
     */
    private Long topicId;

    /**
     * 该评论所属小组ID
     */
    private Long groupId;

    /**
     * 评论文字内容
     */
    private String text;
    
    /**
     * 评论图片路径列表
     */
    private String imagePaths;

    /**
     * 评论文件路径列表
     */
    private String filePaths;

    /**
     * 是否原图发送
     */
    private Boolean originalImage;

    /**
     * 评论回复的某个特定评论ID
     */
    private Long repliedCommentId;

    /**
     * 创建时间
     */
    private Long createTime;

    private String unionId;

    /**
     * 评论回复的被回复人ID
     */
    private Long replieeMemberId;

    /**
     * 评论回复的被回复人avatar
     */
    private String replieeMemberAvatar;

    /**
     * 评论回复的被回复人显示名称
     */
    private String replieeMemberName;

    /**
     * Argument order matches the column order 0 to 12 that the DAO's readEntity passes in, so
     * reordering parameters would silently put values into the wrong fields.
     */
    public CreateCommentJobEntity(long id, Long topicId, Long groupId, String text, String imagePaths, String filePaths, Boolean originalImage, Long repliedCommentId, Long createTime, String unionId, Long replieeMemberId, String replieeMemberAvatar, String replieeMemberName) {
        this.id = id;
        this.topicId = topicId;
        this.groupId = groupId;
        this.text = text;
        this.imagePaths = imagePaths;
        this.filePaths = filePaths;
        this.originalImage = originalImage;
        this.repliedCommentId = repliedCommentId;
        this.createTime = createTime;
        this.unionId = unionId;
        this.replieeMemberId = replieeMemberId;
        this.replieeMemberAvatar = replieeMemberAvatar;
        this.replieeMemberName = replieeMemberName;
    }

    /**
     * Leaves id at 0 and every boxed field null; such an instance can then be filled by the DAO's
     * readEntity overload that sets fields one by one.
     */
    public CreateCommentJobEntity() {
    }

    public CreateCommentJobEntity(long id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * Returned as a primitive, so a job always has a key value; the DAO uses it as the row's _id,
     * and getKey never yields null for a non-null entity.
     */
    public long getId() {
        return id;
    }

    /**
     * The paths are held as one string that the DAO stores unchanged in a TEXT column, so any
     * separator or list format is decided by the callers.
     */
    public String getImagePaths() {
        return imagePaths;
    }

    /**
     * Three states: null is stored as a NULL column, true as 1 and false as 0.
     */
    public Boolean getOriginalImage() {
        return originalImage;
    }

    public Long getRepliedCommentId() {
        return repliedCommentId;
    }

    public String getReplieeMemberAvatar() {
        return replieeMemberAvatar;
    }

    public Long getReplieeMemberId() {
        return replieeMemberId;
    }

    public String getReplieeMemberName() {
        return replieeMemberName;
    }

    public String getText() {
        return text;
    }

    public Long getTopicId() {
        return topicId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFilePaths(String filePaths) {
        this.filePaths = filePaths;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setOriginalImage(Boolean originalImage) {
        this.originalImage = originalImage;
    }

    public void setRepliedCommentId(Long repliedCommentId) {
        this.repliedCommentId = repliedCommentId;
    }

    public void setReplieeMemberAvatar(String replieeMemberAvatar) {
        this.replieeMemberAvatar = replieeMemberAvatar;
    }

    public void setReplieeMemberId(Long replieeMemberId) {
        this.replieeMemberId = replieeMemberId;
    }

    public void setReplieeMemberName(String replieeMemberName) {
        this.replieeMemberName = replieeMemberName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
