/*
 * A plain data holder for one summary record. It holds an id, a creation time, a related flag,
 * optional ids for the actor, group, topic, comment, examine, transaction and report, and text,
 * notice type, file, image and URL strings. It has a full constructor, a no-arg constructor, and a
 * getter and setter per field, with no checks or derived values. Every value read back is exactly
 * what a caller stored.
 */
package com.ellerio.quan.database.model;

public class DynamicSummaryEntity {
    /**
     * id, createTime and related are primitives and cannot be null. Every other numeric field is a
     * boxed Long and may hold null.
     */
    private long id;
    private long createTime;
    private boolean related;
    private String action;
    private Long actorId;
    private String actorName;
    private String actorAvatarUrl;
    private Long groupId;
    private String groupName;
    private Long topicId;
    private Long commentId;
    private Long parentCommentId;
    private Long examineId;
    private Long transactionId;
    private Long reportId;
    /**
     * Held as a Long, so only whole numbers are stored; this class does not fix a unit.
     */
    private Long examinePayAmount;
    private String noticeType;
    private String text;
    private String subText;
    /**
     * files and images are each one string; this class neither splits nor parses them.
     */
    private String files;
    private String images;
    private String url;

    /**
     * Parameters come in a different order from the fields: action comes before createTime, and
     * text, subText and groupName come before the actor fields. Positional callers must follow
     * this list. Swapping two neighbouring Strings, such as passing groupName where text belongs,
     * still compiles and silently stores the wrong values.
     */
    public DynamicSummaryEntity(long id, String action, long createTime,
                                boolean related, String text, String subText, String groupName,
                                Long actorId, String actorName, String actorAvatarUrl,
                                Long groupId, Long topicId, Long commentId, Long parentCommentId,
                                Long examineId, Long transactionId, Long reportId,
                                Long examinePayAmount, String noticeType,
                                String files, String images, String url) {
        this.id = id;
        this.action = action;
        this.createTime = createTime;
        this.related = related;
        this.text = text;
        this.subText = subText;
        this.groupName = groupName;
        this.actorId = actorId;
        this.actorName = actorName;
        this.actorAvatarUrl = actorAvatarUrl;
        this.groupId = groupId;
        this.topicId = topicId;
        this.commentId = commentId;
        this.parentCommentId = parentCommentId;
        this.examineId = examineId;
        this.transactionId = transactionId;
        this.reportId = reportId;
        this.examinePayAmount = examinePayAmount;
        this.noticeType = noticeType;
        this.files = files;
        this.images = images;
        this.url = url;
    }

    /**
     * Leaves id and createTime at 0, related at false, and every other field null until setters
     * run.
     */
    public DynamicSummaryEntity() {
        super();
    }

    public String getAction() {
        return action;
    }

    public String getActorAvatarUrl() {
        return actorAvatarUrl;
    }

    /**
     * May return null. Assigning the result to a long unboxes it and throws NullPointerException
     * when unset, and the same holds for every Long getter here.
     */
    public Long getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }

    public Long getCommentId() {
        return commentId;
    }

    /**
     * Primitive, so a value that was never set reads as 0 rather than null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public Long getExamineId() {
        return examineId;
    }

    public Long getExaminePayAmount() {
        return examinePayAmount;
    }

    public String getFiles() {
        return files;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }

    /**
     * Uses the get prefix rather than is. A value that was never set reads as false.
     */
    public boolean getRelated() {
        return related;
    }

    public Long getReportId() {
        return reportId;
    }

    public String getSubText() {
        return subText;
    }

    public String getText() {
        return text;
    }

    public Long getTopicId() {
        return topicId;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActorAvatarUrl(String actorAvatarUrl) {
        this.actorAvatarUrl = actorAvatarUrl;
    }

    /**
     * Boxed setters like this accept null, which clears the reference.
     */
    public void setActorId(Long actorId) {
        this.actorId = actorId;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExamineId(Long examineId) {
        this.examineId = examineId;
    }

    public void setExaminePayAmount(Long examinePayAmount) {
        this.examinePayAmount = examinePayAmount;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * No check is made, so any long, including 0 or a negative value, is stored as given.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setRelated(boolean related) {
        this.related = related;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Stored as given; the string is not checked or parsed as a URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
