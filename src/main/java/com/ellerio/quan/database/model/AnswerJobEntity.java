/*
 * Holds a flat, mutable record of twenty-six values: an id, several related ids and names, text,
 * voice, image and group data, plus a set of flags. It does nothing beyond storing and returning
 * them. Callers either pass every value to the full constructor in declared order, set only the
 * id, or start empty and fill fields through the setters. Nothing is validated or derived, so each
 * getter returns exactly what was last stored.
 */
package com.ellerio.quan.database.model;

/**
 * No equals, hashCode or toString is defined, so two instances holding the same values compare
 * unequal and print in the default Object form.
 */
public class AnswerJobEntity {
    /**
     * id is the only primitive field, so it can never be null and reads 0 until a constructor or
     * setter assigns it; an unset id cannot be told apart from a real id of 0.
     */
    private long id;
    /**
     * Every field from here on is boxed, so an unassigned value reads null rather than 0 or false.
     */
    private Long topicId;
    private Long createTime;
    private String unionId;
    private Integer status;
    private Long groupId;
    private String text;
    private String voicePath;
    private Long voiceLength;
    private String groupName;
    private Long questionOwnerId;
    private String questionOwnerName;
    private String questionOwnerAvatar;
    private Long questioneeId;
    private String questioneeName;
    private String questioneeAvatar;
    private String questionText;
    private Long questionFeeAmount;
    private Boolean questionFeeExpired;
    private Boolean questionAnonymous;
    /**
     * images and imageIds are each kept as a single string exactly as supplied; any inner
     * structure is for the caller to build and parse.
     */
    private String images;
    private Boolean originalImage;
    private Boolean modify;
    private String imageIds;
    private Boolean freeAnswer;
    private Boolean silenced;

    /**
     * Arguments are stored one-to-one in field declaration order. Many neighbouring parameters
     * share a type, for example text and voicePath, or questionFeeExpired and questionAnonymous,
     * so swapping two of them still compiles and silently stores each value in the other's field.
     * Every argument except id accepts null.
     */
    public AnswerJobEntity(long id, Long topicId, Long createTime, String unionId, Integer status, Long groupId, String text, String voicePath, Long voiceLength, String groupName, Long questionOwnerId, String questionOwnerName, String questionOwnerAvatar, Long questioneeId, String questioneeName, String questioneeAvatar, String questionText, Long questionFeeAmount, Boolean questionFeeExpired, Boolean questionAnonymous, String images, Boolean originalImage, Boolean modify, String imageIds, Boolean freeAnswer, Boolean silenced) {
        this.id = id;
        this.topicId = topicId;
        this.createTime = createTime;
        this.unionId = unionId;
        this.status = status;
        this.groupId = groupId;
        this.text = text;
        this.voicePath = voicePath;
        this.voiceLength = voiceLength;
        this.groupName = groupName;
        this.questionOwnerId = questionOwnerId;
        this.questionOwnerName = questionOwnerName;
        this.questionOwnerAvatar = questionOwnerAvatar;
        this.questioneeId = questioneeId;
        this.questioneeName = questioneeName;
        this.questioneeAvatar = questioneeAvatar;
        this.questionText = questionText;
        this.questionFeeAmount = questionFeeAmount;
        this.questionFeeExpired = questionFeeExpired;
        this.questionAnonymous = questionAnonymous;
        this.images = images;
        this.originalImage = originalImage;
        this.modify = modify;
        this.imageIds = imageIds;
        this.freeAnswer = freeAnswer;
        this.silenced = silenced;
    }

    /**
     * Sets only the id; all other fields stay null until their setters are called.
     */
    public AnswerJobEntity(long id) {
        this.id = id;
    }

    /**
     * Leaves id at 0 and every other field null, the starting point for filling the object one
     * field at a time through the setters.
     */
    public AnswerJobEntity() {
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    /**
     * Returns the boxed value as stored, so it may be null. Writing if (entity.getFreeAnswer())
     * unboxes it and throws NullPointerException when freeAnswer was never set. The same holds for
     * every Boolean, Long and Integer getter here.
     */
    public Boolean getFreeAnswer() {
        return this.freeAnswer;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public long getId() {
        return this.id;
    }

    public String getImageIds() {
        return this.imageIds;
    }

    public String getImages() {
        return this.images;
    }

    public Boolean getModify() {
        return this.modify;
    }

    public Boolean getOriginalImage() {
        return this.originalImage;
    }

    public Boolean getQuestionAnonymous() {
        return this.questionAnonymous;
    }

    /**
     * The amount is returned with no unit conversion or range check, so a negative or null amount
     * passes through unchanged.
     */
    public Long getQuestionFeeAmount() {
        return this.questionFeeAmount;
    }

    public Boolean getQuestionFeeExpired() {
        return this.questionFeeExpired;
    }

    public String getQuestionOwnerAvatar() {
        return this.questionOwnerAvatar;
    }

    public Long getQuestionOwnerId() {
        return this.questionOwnerId;
    }

    public String getQuestionOwnerName() {
        return this.questionOwnerName;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public String getQuestioneeAvatar() {
        return this.questioneeAvatar;
    }

    public Long getQuestioneeId() {
        return this.questioneeId;
    }

    public String getQuestioneeName() {
        return this.questioneeName;
    }

    public Boolean getSilenced() {
        return this.silenced;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public Long getTopicId() {
        return this.topicId;
    }

    public String getUnionId() {
        return this.unionId;
    }

    public Long getVoiceLength() {
        return this.voiceLength;
    }

    public String getVoicePath() {
        return this.voicePath;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFreeAnswer(Boolean freeAnswer) {
        this.freeAnswer = freeAnswer;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Accepts any long, including 0 and negatives, with no check.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setModify(Boolean modify) {
        this.modify = modify;
    }

    public void setOriginalImage(Boolean originalImage) {
        this.originalImage = originalImage;
    }

    public void setQuestionAnonymous(Boolean questionAnonymous) {
        this.questionAnonymous = questionAnonymous;
    }

    public void setQuestionFeeAmount(Long questionFeeAmount) {
        this.questionFeeAmount = questionFeeAmount;
    }

    public void setQuestionFeeExpired(Boolean questionFeeExpired) {
        this.questionFeeExpired = questionFeeExpired;
    }

    public void setQuestionOwnerAvatar(String questionOwnerAvatar) {
        this.questionOwnerAvatar = questionOwnerAvatar;
    }

    public void setQuestionOwnerId(Long questionOwnerId) {
        this.questionOwnerId = questionOwnerId;
    }

    public void setQuestionOwnerName(String questionOwnerName) {
        this.questionOwnerName = questionOwnerName;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestioneeAvatar(String questioneeAvatar) {
        this.questioneeAvatar = questioneeAvatar;
    }

    public void setQuestioneeId(Long questioneeId) {
        this.questioneeId = questioneeId;
    }

    public void setQuestioneeName(String questioneeName) {
        this.questioneeName = questioneeName;
    }

    public void setSilenced(Boolean silenced) {
        this.silenced = silenced;
    }

    /**
     * Takes any Integer or null; no set of allowed status values is enforced here.
     */
    public void setStatus(Integer status) {
        this.status = status;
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

    public void setVoiceLength(Long voiceLength) {
        this.voiceLength = voiceLength;
    }

    /**
     * Like every setter in this class, replaces the field with no check or side effect, so calling
     * it after construction simply overwrites the constructor's value.
     */
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
