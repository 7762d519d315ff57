/*
 * A plain data holder for one stored group: seventy-four wrapper-typed fields, each with a getter
 * and a setter and no other logic. Its only constructor takes no arguments, so an instance starts
 * with every field null and is filled one setter at a time. Nothing checks values or keeps related
 * fields, such as a begin and an end time, consistent. Every type used is Long, Integer, Boolean
 * or String, all immutable, so handing out the stored references exposes no shared mutable state.
 */
package com.ellerio.quan.database.model;

/**
 * A stored group (team) row: the group's own fields, its payment, policies, owner, category and
 * the current user's membership, flattened into columns; every field may be null.
 */
public class TeamEntity {
    /**
     * Boxed, so an entity not yet given an id can be told apart from one with id 0. The class does
     * not override equals or hashCode, so two instances with the same id are still different keys
     * in a HashSet or HashMap.
     */
    private Long id;
    private Long number;
    private String name;
    private String description;
    /**
     * The time fields are Long with no unit fixed by this class. Comparing them, such as
     * createTime against updateTime, only makes sense when every writer uses the same unit.
     */
    private Long createTime;
    private Long updateTime;
    private Long aliveTime;
    private Long privilegeUserLastTopicCreateTime;
    private Long enabledRenewTime;
    private String backgroundUrl;
    private String type;
    private String riskLevel;
    /**
     * Boolean fields have three states: true, false, and null for not set. Writing if
     * (getTrialed()) auto-unboxes and throws NullPointerException when the value is null, so test
     * with Boolean.TRUE.equals(...) instead.
     */
    private Boolean trialed;
    private Boolean inactived;
    private String authenticatedType;
    private Boolean corporate;
    /**
     * paymentMode and paymentDuration are free strings; no set of allowed values is enforced here,
     * so a misspelt value is stored as given.
     */
    private String paymentMode;
    private String paymentDuration;
    private Long paymentBeginTime;
    private Long paymentEndTime;
    /**
     * Amounts are whole numbers held as Long; this class records no scale or currency with them.
     */
    private Long paymentAmount;
    /**
     * markedPriceEnabled and markedPriceAmount are independent: setting the amount does not switch
     * the flag, and either may be null while the other is set.
     */
    private Boolean markedPriceEnabled;
    private Long markedPriceAmount;
    private String memberVisiblePolicy;
    private Boolean allowMemberRenew;
    private Boolean allowCopy;
    private Boolean allowDownload;
    private Boolean allowShareTopic;
    private Boolean allowPrivateChat;
    private Boolean allowSearch;
    private Boolean silenceNewMember;
    private Boolean allowAnonymousQuestion;
    private Boolean enableWatermark;
    private Boolean enableMemberNumber;
    private Boolean parseBookTitle;
    private Boolean syncCorporateContacts;
    /**
     * The count fields tell null, meaning never filled, apart from 0. Summing or comparing them
     * needs a null check first, since unboxing null throws.
     */
    private Long filesCount;
    private Long membersCount;
    private Long topicsCount;
    private Long ratingsRegrettedCount;
    private Long ratingsSatisfiedCount;
    private Long answersCount;
    private Long digestsCount;
    /**
     * categoryId and categoryTitle, like ownerId with ownerName and ownerAvatar, are separate
     * copies with no link between them, so updating one leaves its partner unchanged.
     */
    private Long categoryId;
    private String categoryTitle;
    private Long ownerId;
    private String ownerName;
    private String ownerAvatar;
    /**
     * partnerIds, admins and guests each keep several entries in one String. This class neither
     * parses nor validates the text, so the code that writes them and the code that reads them
     * must agree on one encoding.
     */
    private String partnerIds;
    private String admins;
    private String guests;
    private Boolean rewardedOwner;
    private Boolean enableFootprint;
    private Long joinGroupTime;
    private Boolean paid;
    private Long trialEndTime;
    private Boolean membershipNeedRenew;
    private Boolean membershipCanRenew;
    /**
     * Nothing ties membershipBeginTime to membershipEndTime, or validityBeginTime to
     * validityEndTime; a begin later than its end is accepted and stored as given.
     */
    private Long membershipBeginTime;
    private Long membershipEndTime;
    private Long membershipPayTime;
    private Long validityEndTime;
    private Long validityBeginTime;
    private String createTopicPrivileges;
    private String createCommentPrivileges;
    private String needRewardForInteractions;
    private Boolean needsExamine;
    private Boolean allowRenew;
    private Boolean allowEnableDistribution;
    /**
     * The two distribution percentages are Integer while renewalDiscountPercentage is Long. Moving
     * a value between them needs intValue or longValue, and intValue drops bits beyond the 32-bit
     * range.
     */
    private Integer distributionPercentage;
    private Integer distributionCommissionPercentage;
    private Boolean distributionEnabled;
    private Boolean allowJoin;
    private Long renewalDiscountPercentage;

    /**
     * Unlike FileEntity there is no all-field constructor, so copying a row takes one setter call
     * per field.
     */
    public TeamEntity() {
    }

    /**
     * Getters return the stored reference as is; for a boxed type that is null whenever the setter
     * was never called or was called with null.
     */
    public Long getId() {
        return id;
    }

    /**
     * A setter stores any value it is handed, so setId(-1L) or setMembersCount(-5L) is kept
     * exactly as given.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getAliveTime() {
        return aliveTime;
    }

    public void setAliveTime(Long aliveTime) {
        this.aliveTime = aliveTime;
    }

    public Long getPrivilegeUserLastTopicCreateTime() {
        return privilegeUserLastTopicCreateTime;
    }

    public void setPrivilegeUserLastTopicCreateTime(Long privilegeUserLastTopicCreateTime) {
        this.privilegeUserLastTopicCreateTime = privilegeUserLastTopicCreateTime;
    }

    public Long getEnabledRenewTime() {
        return enabledRenewTime;
    }

    public void setEnabledRenewTime(Long enabledRenewTime) {
        this.enabledRenewTime = enabledRenewTime;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * For a boxed Boolean the JavaBeans convention uses the get prefix, not is, so
     * reflection-based mappers find this property as trialed through getTrialed.
     */
    public Boolean getTrialed() {
        return trialed;
    }

    public void setTrialed(Boolean trialed) {
        this.trialed = trialed;
    }

    public Boolean getInactived() {
        return inactived;
    }

    public void setInactived(Boolean inactived) {
        this.inactived = inactived;
    }

    public String getAuthenticatedType() {
        return authenticatedType;
    }

    public void setAuthenticatedType(String authenticatedType) {
        this.authenticatedType = authenticatedType;
    }

    public Boolean getCorporate() {
        return corporate;
    }

    public void setCorporate(Boolean corporate) {
        this.corporate = corporate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentDuration() {
        return paymentDuration;
    }

    /**
     * Stored as a String rather than a number, so it cannot be added to paymentBeginTime without
     * parsing.
     */
    public void setPaymentDuration(String paymentDuration) {
        this.paymentDuration = paymentDuration;
    }

    public Long getPaymentBeginTime() {
        return paymentBeginTime;
    }

    public void setPaymentBeginTime(Long paymentBeginTime) {
        this.paymentBeginTime = paymentBeginTime;
    }

    public Long getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(Long paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public Long getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Long paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Boolean getMarkedPriceEnabled() {
        return markedPriceEnabled;
    }

    public void setMarkedPriceEnabled(Boolean markedPriceEnabled) {
        this.markedPriceEnabled = markedPriceEnabled;
    }

    public Long getMarkedPriceAmount() {
        return markedPriceAmount;
    }

    public void setMarkedPriceAmount(Long markedPriceAmount) {
        this.markedPriceAmount = markedPriceAmount;
    }

    public String getMemberVisiblePolicy() {
        return memberVisiblePolicy;
    }

    public void setMemberVisiblePolicy(String memberVisiblePolicy) {
        this.memberVisiblePolicy = memberVisiblePolicy;
    }

    public Boolean getAllowMemberRenew() {
        return allowMemberRenew;
    }

    public void setAllowMemberRenew(Boolean allowMemberRenew) {
        this.allowMemberRenew = allowMemberRenew;
    }

    /**
     * The allow flags are separate fields with no combined check. A caller that treats null as
     * false must do so itself, because nothing here supplies a default.
     */
    public Boolean getAllowCopy() {
        return allowCopy;
    }

    public void setAllowCopy(Boolean allowCopy) {
        this.allowCopy = allowCopy;
    }

    public Boolean getAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(Boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public Boolean getAllowShareTopic() {
        return allowShareTopic;
    }

    public void setAllowShareTopic(Boolean allowShareTopic) {
        this.allowShareTopic = allowShareTopic;
    }

    public Boolean getAllowPrivateChat() {
        return allowPrivateChat;
    }

    public void setAllowPrivateChat(Boolean allowPrivateChat) {
        this.allowPrivateChat = allowPrivateChat;
    }

    public Boolean getAllowSearch() {
        return allowSearch;
    }

    public void setAllowSearch(Boolean allowSearch) {
        this.allowSearch = allowSearch;
    }

    public Boolean getSilenceNewMember() {
        return silenceNewMember;
    }

    public void setSilenceNewMember(Boolean silenceNewMember) {
        this.silenceNewMember = silenceNewMember;
    }

    public Boolean getAllowAnonymousQuestion() {
        return allowAnonymousQuestion;
    }

    public void setAllowAnonymousQuestion(Boolean allowAnonymousQuestion) {
        this.allowAnonymousQuestion = allowAnonymousQuestion;
    }

    public Boolean getEnableWatermark() {
        return enableWatermark;
    }

    public void setEnableWatermark(Boolean enableWatermark) {
        this.enableWatermark = enableWatermark;
    }

    public Boolean getEnableMemberNumber() {
        return enableMemberNumber;
    }

    public void setEnableMemberNumber(Boolean enableMemberNumber) {
        this.enableMemberNumber = enableMemberNumber;
    }

    public Boolean getParseBookTitle() {
        return parseBookTitle;
    }

    public void setParseBookTitle(Boolean parseBookTitle) {
        this.parseBookTitle = parseBookTitle;
    }

    public Boolean getSyncCorporateContacts() {
        return syncCorporateContacts;
    }

    public void setSyncCorporateContacts(Boolean syncCorporateContacts) {
        this.syncCorporateContacts = syncCorporateContacts;
    }

    /**
     * Returns the stored count unchanged; it is not recomputed from any other field.
     */
    public Long getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(Long filesCount) {
        this.filesCount = filesCount;
    }

    public Long getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(Long membersCount) {
        this.membersCount = membersCount;
    }

    public Long getTopicsCount() {
        return topicsCount;
    }

    public void setTopicsCount(Long topicsCount) {
        this.topicsCount = topicsCount;
    }

    public Long getRatingsRegrettedCount() {
        return ratingsRegrettedCount;
    }

    public void setRatingsRegrettedCount(Long ratingsRegrettedCount) {
        this.ratingsRegrettedCount = ratingsRegrettedCount;
    }

    public Long getRatingsSatisfiedCount() {
        return ratingsSatisfiedCount;
    }

    public void setRatingsSatisfiedCount(Long ratingsSatisfiedCount) {
        this.ratingsSatisfiedCount = ratingsSatisfiedCount;
    }

    public Long getAnswersCount() {
        return answersCount;
    }

    public void setAnswersCount(Long answersCount) {
        this.answersCount = answersCount;
    }

    public Long getDigestsCount() {
        return digestsCount;
    }

    public void setDigestsCount(Long digestsCount) {
        this.digestsCount = digestsCount;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    public String getPartnerIds() {
        return partnerIds;
    }

    public void setPartnerIds(String partnerIds) {
        this.partnerIds = partnerIds;
    }

    /**
     * Returns the raw stored text, not a list; callers must split it themselves.
     */
    public String getAdmins() {
        return admins;
    }

    public void setAdmins(String admins) {
        this.admins = admins;
    }

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }

    public Boolean getRewardedOwner() {
        return rewardedOwner;
    }

    public void setRewardedOwner(Boolean rewardedOwner) {
        this.rewardedOwner = rewardedOwner;
    }

    public Boolean getEnableFootprint() {
        return enableFootprint;
    }

    public void setEnableFootprint(Boolean enableFootprint) {
        this.enableFootprint = enableFootprint;
    }

    public Long getJoinGroupTime() {
        return joinGroupTime;
    }

    public void setJoinGroupTime(Long joinGroupTime) {
        this.joinGroupTime = joinGroupTime;
    }

    /**
     * May return null, and null is a different state from false for callers that need to know
     * whether the value was ever set.
     */
    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Long getTrialEndTime() {
        return trialEndTime;
    }

    public void setTrialEndTime(Long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    /**
     * membershipNeedRenew and membershipCanRenew are stored independently; nothing derives them
     * from membershipEndTime, so they can disagree with the times.
     */
    public Boolean getMembershipNeedRenew() {
        return membershipNeedRenew;
    }

    public void setMembershipNeedRenew(Boolean membershipNeedRenew) {
        this.membershipNeedRenew = membershipNeedRenew;
    }

    public Boolean getMembershipCanRenew() {
        return membershipCanRenew;
    }

    public void setMembershipCanRenew(Boolean membershipCanRenew) {
        this.membershipCanRenew = membershipCanRenew;
    }

    public Long getMembershipBeginTime() {
        return membershipBeginTime;
    }

    public void setMembershipBeginTime(Long membershipBeginTime) {
        this.membershipBeginTime = membershipBeginTime;
    }

    /**
     * Returned as stored; any expiry test must handle null first and then compare against a clock
     * value in the same unit.
     */
    public Long getMembershipEndTime() {
        return membershipEndTime;
    }

    public void setMembershipEndTime(Long membershipEndTime) {
        this.membershipEndTime = membershipEndTime;
    }

    public Long getMembershipPayTime() {
        return membershipPayTime;
    }

    public void setMembershipPayTime(Long membershipPayTime) {
        this.membershipPayTime = membershipPayTime;
    }

    public Long getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(Long validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public Long getValidityBeginTime() {
        return validityBeginTime;
    }

    public void setValidityBeginTime(Long validityBeginTime) {
        this.validityBeginTime = validityBeginTime;
    }

    /**
     * The privilege fields are plain strings, stored and returned as given with no parsing.
     */
    public String getCreateTopicPrivileges() {
        return createTopicPrivileges;
    }

    public void setCreateTopicPrivileges(String createTopicPrivileges) {
        this.createTopicPrivileges = createTopicPrivileges;
    }

    public String getCreateCommentPrivileges() {
        return createCommentPrivileges;
    }

    public void setCreateCommentPrivileges(String createCommentPrivileges) {
        this.createCommentPrivileges = createCommentPrivileges;
    }

    public String getNeedRewardForInteractions() {
        return needRewardForInteractions;
    }

    public void setNeedRewardForInteractions(String needRewardForInteractions) {
        this.needRewardForInteractions = needRewardForInteractions;
    }

    public Boolean getNeedsExamine() {
        return needsExamine;
    }

    public void setNeedsExamine(Boolean needsExamine) {
        this.needsExamine = needsExamine;
    }

    /**
     * allowRenew and allowMemberRenew are two distinct fields; setting one leaves the other
     * unchanged.
     */
    public Boolean getAllowRenew() {
        return allowRenew;
    }

    public void setAllowRenew(Boolean allowRenew) {
        this.allowRenew = allowRenew;
    }

    public Boolean getAllowEnableDistribution() {
        return allowEnableDistribution;
    }

    public void setAllowEnableDistribution(Boolean allowEnableDistribution) {
        this.allowEnableDistribution = allowEnableDistribution;
    }

    /**
     * Returns an Integer: assigning it to a long widens without loss, but unboxing a null value
     * still throws.
     */
    public Integer getDistributionPercentage() {
        return distributionPercentage;
    }

    public void setDistributionPercentage(Integer distributionPercentage) {
        this.distributionPercentage = distributionPercentage;
    }

    public Integer getDistributionCommissionPercentage() {
        return distributionCommissionPercentage;
    }

    /**
     * Accepts any Integer, including negatives and values above 100; no range is enforced.
     */
    public void setDistributionCommissionPercentage(Integer distributionCommissionPercentage) {
        this.distributionCommissionPercentage = distributionCommissionPercentage;
    }

    public Boolean getDistributionEnabled() {
        return distributionEnabled;
    }

    public void setDistributionEnabled(Boolean distributionEnabled) {
        this.distributionEnabled = distributionEnabled;
    }

    public Boolean getAllowJoin() {
        return allowJoin;
    }

    public void setAllowJoin(Boolean allowJoin) {
        this.allowJoin = allowJoin;
    }

    /**
     * Returns a Long, unlike the two distribution percentages, so code handling all three must not
     * assume one wrapper type.
     */
    public Long getRenewalDiscountPercentage() {
        return renewalDiscountPercentage;
    }

    /**
     * Like the other setters it stores the argument directly, and passing null clears the field.
     */
    public void setRenewalDiscountPercentage(Long renewalDiscountPercentage) {
        this.renewalDiscountPercentage = renewalDiscountPercentage;
    }
}
