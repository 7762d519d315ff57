/*
 * Builds a PUT that changes a group's settings and reads back the updated group.
 * UpdateGroupSettingsBuilder stores each setting in a nullable field and then calls createRequest.
 * The private constructor fixes the URL from the group id and keeps a reference to the builder.
 * writeBody later reads that builder to write a req_data object with a nested policies section,
 * then the group's name, description, background, category, admins and privileges. readRespData
 * takes the "group" field of the reply and marks the response with setEnabled(false) when no group
 * was found.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.ExpiryType;
import app.checkin3.MemberRoleFilter;
import app.checkin3.RestrictedAction;
import app.cookie.HttpMethod;

/**
 * Changes a group's settings with a PUT to groups/{group_id}. Only the settings given to the
 * builder are sent; the reply carries the updated group.
 */
public class UpdateGroupSettingsRequest extends ApiRequest<UpdateGroupSettingsRequest.UpdateGroupSettingsResponse> {

    /**
     * Held by reference rather than copied, so writeBody sees the builder's fields as they are
     * when the body is written.
     */
    private final UpdateGroupSettingsBuilder builder;

    /**
     * Accepts any RequestListener, not only UpdateGroupSettingsBaseBuilder.
     */
    private UpdateGroupSettingsRequest(UpdateGroupSettingsBuilder builder, RequestListener<?> listener) {
        super(HttpMethod.PUT, buildPath(builder.groupId), listener);
        this.builder = builder;
    }

    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Turns the id into text by string concatenation; for example, groupId 42 gives groups/42
        // under the configured base URL.
        urlBuilder.appendPath("groups").appendPath("" + groupId);
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        writer.beginObject("req_data");
        // The policies object opened here stays open until the endObject after the renewal block.
        // So silence_new_member, allow_anonymous_question, free_questions_limit_count, and the
        // distribution, payment and renewal objects are all nested inside policies.
        writer.beginObject("policies")
                .putBoolean("parse_book_title", builder.parseBookTitle)
                .putBoolean("allow_private_chat", builder.privateChat)
                .putBoolean("allow_search", builder.allowSearch)
                .putString("members_visibility", builder.viewMembers)
                .putBoolean("enable_member_number", builder.enableMemberNumber)
                .putBoolean("allow_sharing", builder.sharePolicy)
                .putBoolean("allow_member_renew", builder.allowMemberRenew)
                .putBoolean("allow_copy", builder.allowCopy)
                .putBoolean("allow_download", builder.allowDownload)
                .putBoolean("enable_watermark", builder.enableWatermark)
                .putBoolean("need_examine", builder.needExamine)
                .putLong("new_members_limit_days", builder.newMembersLimitDays)
                .putBoolean("allow_join", builder.allowJoin);
        writer.putBoolean("silence_new_member", builder.silenceNewMember)
                .putBoolean("allow_anonymous_question", builder.allowAnonymousQuestion)
                .putLong("free_questions_limit_count", builder.freeQuestionsLimitCount);
        // The distribution object is written only when at least one of its three fields was set.
        // Its fields that were left null are still passed to the put calls.
        if (builder.distributionEnabled != null || builder.distributionPercentage != null
                || builder.commissionPercentage != null) {
            writer.beginObject("distribution")
                    .putBoolean("enabled", builder.distributionEnabled)
                    .putInt("percentage", builder.distributionPercentage)
                    .putInt("commission_percentage", builder.commissionPercentage)
                    .endObject();
        }
        // The payment object is written when any of its three settings was set. mode and
        // daily_price are added only when their own value is non-null, while amount is always
        // passed, even if null.
        if (builder.expiryType != null || builder.paymentAmount != null || builder.dailyPriceEnabled != null) {
            writer.beginObject("payment");
            if (builder.expiryType != null) {
                // expiryType goes through putObject rather than a string put, so its form in the
                // JSON is set by JsonBodyWriter.
                writer.putObject("mode", builder.expiryType);
            }
            writer.putLong("amount", builder.paymentAmount);
            if (builder.dailyPriceEnabled != null) {
                writer.beginObject("daily_price")
                        .putBoolean("enabled", builder.dailyPriceEnabled)
                        .endObject();
            }
            writer.endObject();
        }
        // The renewal object appears only when at least one of its two discount percentages was
        // set.
        if (builder.renewalDiscountPercentage != null || builder.advanceRenewalDiscountPercentage != null) {
            writer.beginObject("renewal")
                    .putLong("discounted_percentage", builder.renewalDiscountPercentage)
                    .putLong("advance_discounted_percentage", builder.advanceRenewalDiscountPercentage)
                    .endObject();
        }
        // Closes policies; the fields from name through privileges are written directly inside
        // req_data.
        writer.endObject();
        writer.putString("name", builder.name);
        writer.putString("description", builder.desc);
        writer.putString("background_url", builder.background);
        writer.putLong("category_id", builder.categoryId);
        // The list set through setUserIds is sent under admin_ids.
        writer.putLongArray("admin_ids", builder.adminIds);
        // The privileges object is written only when at least one of its three settings is
        // non-null.
        if (builder.needRewardForInteraction != null || builder.createTopicPrivileges != null
                || builder.createCommentPrivileges != null) {
            writer.beginObject("privileges");
            if (builder.needRewardForInteraction != null) {
                // Each RestrictedAction is sent as its mValue string, in list order; for example,
                // a list of two actions gives an array of their two mValue strings.
                List<String> values = new ArrayList<>();
                for (RestrictedAction action : builder.needRewardForInteraction) {
                    values.add(action.mValue);
                }
                writer.putStringArray("need_reward_for_interaction", values);
            }
            // A null MemberRoleFilter is written as null; otherwise its mValue string is written.
            writer.putString("create_topic", builder.createTopicPrivileges == null ? null : builder.createTopicPrivileges.mValue)
                    .putString("create_comment", builder.createCommentPrivileges == null ? null : builder.createCommentPrivileges.mValue)
                    .endObject();
        }
        writer.endObject();
    }

    @Override
    protected UpdateGroupSettingsResponse readRespData(ResponseJsonParser parser) throws IOException {
        UpdateGroupSettingsResponse response = new UpdateGroupSettingsResponse();
        // readGroupField returns null when it does not find the group, and the response is then
        // marked with setEnabled(false) and carries no group.
        response.group = JsonFieldReader.readGroupField(parser, "group");
        if (response.group == null) {
            response.setEnabled(false);
        }
        return response;
    }

    @Override
    public String getReqName() {
        return "UpdateGroupSettingsRequest";
    }

    @NonNull
    @Override
    protected UpdateGroupSettingsResponse createEmptyData() {
        return new UpdateGroupSettingsResponse();
    }

    public static abstract class UpdateGroupSettingsBaseBuilder extends RequestListener<UpdateGroupSettingsResponse> {
    }

    /**
     * Settings left unset (null) are not sent and stay as they are on the server.
     */
    public static class UpdateGroupSettingsBuilder extends RequestBuilder<UpdateGroupSettingsRequest> {
        /**
         * Used only for the URL, which is built when createRequest runs; changing it afterwards
         * has no effect on a request already created.
         */
        private long groupId;
        /**
         * All settings below are boxed or reference types, so null means the setting is left out
         * of the request. The setters take primitives, so once set, a boolean or number setting
         * cannot be cleared back to null on this builder.
         */
        private Boolean parseBookTitle;
        private Boolean privateChat;
        private Boolean allowSearch;
        /**
         * Sent as the members_visibility string in policies.
         */
        private String viewMembers;
        private Boolean enableMemberNumber;
        /**
         * Sent as allow_sharing in policies.
         */
        private Boolean sharePolicy;
        private Boolean allowMemberRenew;
        private Boolean allowCopy;
        private Boolean allowDownload;
        private Boolean enableWatermark;
        private Boolean needExamine;
        /**
         * Sent as new_members_limit_days in policies.
         */
        private Long newMembersLimitDays;
        private Boolean silenceNewMember;
        private Boolean allowAnonymousQuestion;
        /**
         * Sent as free_questions_limit_count, which writeBody places inside policies.
         */
        private Long freeQuestionsLimitCount;
        private MemberRoleFilter createTopicPrivileges;
        private MemberRoleFilter createCommentPrivileges;
        /**
         * Sent as discounted_percentage inside policies.renewal.
         */
        private Long renewalDiscountPercentage;
        private Boolean allowJoin;
        private Boolean distributionEnabled;
        private Integer distributionPercentage;
        private Integer commissionPercentage;
        private ExpiryType expiryType;
        /**
         * Sent as amount inside policies.payment.
         */
        private Long paymentAmount;
        private Boolean dailyPriceEnabled;
        private String name;
        private String background;
        private Long categoryId;
        private Long advanceRenewalDiscountPercentage;
        /**
         * The group description; null leaves it unchanged.
         */
        private String desc;
        /**
         * Sent as admin_ids; it is filled by setUserIds.
         */
        private List<Long> adminIds;
        /**
         * Each element's mValue is sent in privileges.need_reward_for_interaction.
         */
        private List<RestrictedAction> needRewardForInteraction;

        /**
         * The group id given here can still be replaced by setGroupId before createRequest.
         */
        public UpdateGroupSettingsBuilder(long groupId, @NonNull RequestListener<?> listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected UpdateGroupSettingsRequest createRequest() {
            // The request reads the group id now but the other fields only when its body is
            // written.
            return new UpdateGroupSettingsRequest(this, getListener());
        }

        /**
         * Must be called before createRequest to change which group is updated.
         */
        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setNewMembersLimitDays(long newMembersLimitDays) {
            this.newMembersLimitDays = newMembersLimitDays;
        }

        public void setSilenceNewMember(boolean silenceNewMember) {
            this.silenceNewMember = silenceNewMember;
        }

        public void setAllowAnonymousQuestion(boolean allowAnonymousQuestion) {
            this.allowAnonymousQuestion = allowAnonymousQuestion;
        }

        public void setFreeQuestionsLimitCount(long freeQuestionsLimitCount) {
            this.freeQuestionsLimitCount = freeQuestionsLimitCount;
        }

        public void setCreateTopicPrivileges(MemberRoleFilter createTopicPrivileges) {
            this.createTopicPrivileges = createTopicPrivileges;
        }

        public void setCreateCommentPrivileges(MemberRoleFilter createCommentPrivileges) {
            this.createCommentPrivileges = createCommentPrivileges;
        }

        public void setAllowJoin(boolean allowJoin) {
            this.allowJoin = allowJoin;
        }

        public void setDistributionEnabled(boolean distributionEnabled) {
            this.distributionEnabled = distributionEnabled;
        }

        /**
         * Sent as percentage inside policies.distribution.
         */
        public void setDistributionPercentage(int distributionPercentage) {
            this.distributionPercentage = distributionPercentage;
        }

        /**
         * Sent as commission_percentage inside policies.distribution.
         */
        public void setCommissionPercentage(int commissionPercentage) {
            this.commissionPercentage = commissionPercentage;
        }

        public void setExpiryType(ExpiryType expiryType) {
            this.expiryType = expiryType;
        }

        public void setPaymentAmount(long paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        /**
         * Controls whether the nested daily_price object is written inside payment.
         */
        public void setDailyPriceEnable(boolean dailyPriceEnabled) {
            this.dailyPriceEnabled = dailyPriceEnabled;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setRenewalDiscountPercentage(long renewalDiscountPercentage) {
            this.renewalDiscountPercentage = renewalDiscountPercentage;
        }

        public void setAdvanceRenewalDiscountPercentage(long advanceRenewalDiscountPercentage) {
            this.advanceRenewalDiscountPercentage = advanceRenewalDiscountPercentage;
        }

        public void setParseBookTitle(boolean parseBookTitle) {
            this.parseBookTitle = parseBookTitle;
        }

        public void setPrivateChat(boolean privateChat) {
            this.privateChat = privateChat;
        }

        public void setAllowSearch(boolean allowSearch) {
            this.allowSearch = allowSearch;
        }

        /**
         * "all" or "admins".
         */
        public void setViewMembers(String viewMembers) {
            this.viewMembers = viewMembers;
        }

        public void setEnableMemberNumber(boolean enableMemberNumber) {
            this.enableMemberNumber = enableMemberNumber;
        }

        public void setSharePolicy(boolean sharePolicy) {
            this.sharePolicy = sharePolicy;
        }

        /**
         * The group's admins, as the whole new list.
         */
        public void setAllowMemberRenew(boolean allowMemberRenew) {
            this.allowMemberRenew = allowMemberRenew;
        }

        public void setNeedExamine(boolean needExamine) {
            this.needExamine = needExamine;
        }

        public void setAllowCopy(boolean allowCopy) {
            this.allowCopy = allowCopy;
        }

        public void setAllowDownload(boolean allowDownload) {
            this.allowDownload = allowDownload;
        }

        public void setEnableWatermark(boolean enableWatermark) {
            this.enableWatermark = enableWatermark;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Stores the list as admin_ids; the list is kept by reference, so later changes to it show
         * up in the body.
         */
        public void setUserIds(List<Long> userIds) {
            this.adminIds = userIds;
        }

        /**
         * The list is kept by reference and read when writeBody runs.
         */
        public void setNeedRewardForInteraction(List<RestrictedAction> actions) {
            this.needRewardForInteraction = actions;
        }
    }

    public static class UpdateGroupSettingsResponse extends FlagHolder {
        /**
         * Set by readRespData from the reply's "group" field, and null when that field was not
         * found.
         */
        Group group;

        public Group getGroup() {
            return group;
        }
    }
}
