/*
 * Requests a group's invitation ranking list with a GET and parses the nested reply into objects
 * with public fields. The builder collects the group id and optional query values, and
 * createRequest hands it to the private constructor, which builds the URL from it. readRespData
 * reads the top-level ranking_list array and extra object and delegates to private readers.
 * readRankingList calls readRankingItem for each element, and readExtra descends through
 * readUserSpecific, readMemberDetails, readGroupInfo, readPolicies, readPayment and
 * readDistribution. For a named nested field, the caller first calls readObjectStart or
 * readArrayStart and the reader then opens it, while array elements go straight to
 * readRankingItem.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetGroupInvitationsRankingListRequest extends ApiRequest<GetGroupInvitationsRankingListRequest.GetGroupInvitationsRankingListResponse> {
    /**
     * Listener base for this request's response type; it adds nothing to RequestListener.
     */
    public static abstract class RankingListResponseBase extends RequestListener<GetGroupInvitationsRankingListResponse> {

    }

    public static class GetGroupInvitationsRankingListRequestBuilder extends RequestBuilder<GetGroupInvitationsRankingListRequest> {
        private final long groupId;
        /**
         * These values are boxed, so each can stay null until its setter is called.
         */
        private Long beginTime;
        private Long endTime;
        private Long index;
        private Long count;
        private Boolean withExtra;
        private Long inviterId;

        /**
         * Unlike the other builders in this package, the listener comes first and is typed
         * RequestListener<?>, so it accepts a listener of any response type.
         */
        public GetGroupInvitationsRankingListRequestBuilder(@NonNull RequestListener<?> listener, long groupId) {
            super(listener);
            this.groupId = groupId;
        }

        static Long getBeginTime(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.beginTime;
        }

        static Long getCount(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.count;
        }

        static Long getEndTime(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.endTime;
        }

        static long getGroupId(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.groupId;
        }

        static Long getIndex(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.index;
        }

        static Long getInviterId(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.inviterId;
        }

        static Boolean getWithExtra(GetGroupInvitationsRankingListRequestBuilder builder) {
            return builder.withExtra;
        }

        @Override
        protected GetGroupInvitationsRankingListRequest createRequest() {
            return new GetGroupInvitationsRankingListRequest(this);
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * rankingList is created empty and filled in place by readRankingList, so it is never null.
     * extra stays null unless the reply carries an extra object.
     */
    public static class GetGroupInvitationsRankingListResponse extends FlagHolder {
        public final ArrayList<RankingListItem> rankingList = new ArrayList<>();
        public RankingListExtra extra;
    }

    public static class RankingListMemberDetails {
        public long rankings;
        public Member member;
        public boolean isPrivilegedMember;
    }

    /**
     * isMember defaults to false, and memberDetails is created only when member_details appears in
     * the reply.
     */
    public static class RankingListUserSpecific {
        public boolean isMember;
        public RankingListMemberDetails memberDetails;
    }

    public static class RankingListDistribution {
        public long percentage;
        public long commissionPercentage;
    }

    public static class RankingListPayment {
        public long amount;
    }

    /**
     * payment is created here and filled in place, so it exists even when the reply has no payment
     * field. distribution is only created when that field appears.
     */
    public static class RankingListPolicies {
        public final RankingListPayment payment = new RankingListPayment();
        public RankingListDistribution distribution;
    }

    /**
     * policies is created here and filled in place by readPolicies, so it is non-null even without
     * a policies field. name stays null when absent.
     */
    public static class RankingListGroupInfo {
        public String name;
        public final RankingListPolicies policies = new RankingListPolicies();
    }

    public static class RankingListItem {
        public long rankings;
        public Member member;
        public long inviteesCount;
    }

    /**
     * group and userSpecific are created here and filled in place, so they are non-null in any
     * parsed extra. inviter stays null unless the reply has an inviter field.
     */
    public static class RankingListExtra {
        public final RankingListGroupInfo group = new RankingListGroupInfo();
        public final RankingListUserSpecific userSpecific = new RankingListUserSpecific();
        public Member inviter;
    }

    private GetGroupInvitationsRankingListRequest(GetGroupInvitationsRankingListRequestBuilder builder) {
        // The listener comes from the builder itself rather than from a separate argument.
        super(HttpMethod.GET, buildUrl(builder), builder.getListener());
    }

    private static String buildUrl(GetGroupInvitationsRankingListRequestBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For groupId 7, the path segments are groups, 7, invitations and ranking_list. Each query
        // append below runs whether or not its value was set, and UrlBuilder handles any null.
        urlBuilder.appendPath("groups").appendPathLong(GetGroupInvitationsRankingListRequestBuilder.getGroupId(builder)).appendPath("invitations").appendPath("ranking_list");
        // begin_time and end_time hold Long values that are formatted by DateUtils2.formatIsoTime
        // before they go on the URL.
        urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(GetGroupInvitationsRankingListRequestBuilder.getBeginTime(builder)));
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(GetGroupInvitationsRankingListRequestBuilder.getEndTime(builder)));
        urlBuilder.appendString("index", DateUtils2.formatIsoTime(GetGroupInvitationsRankingListRequestBuilder.getIndex(builder)));
        urlBuilder.appendLong("count", GetGroupInvitationsRankingListRequestBuilder.getCount(builder));
        urlBuilder.appendBoolean("with_extra", GetGroupInvitationsRankingListRequestBuilder.getWithExtra(builder));
        urlBuilder.appendLong("inviter_id", GetGroupInvitationsRankingListRequestBuilder.getInviterId(builder));
        return urlBuilder.toString();
    }

    /**
     * Fills the caller's policies object in place instead of returning a new one.
     */
    private void readPolicies(ResponseJsonParser jsonParser, RankingListPolicies policies) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "payment":
                    jsonParser.readObjectStart();
                    readPayment(jsonParser, policies.payment);
                    break;
                case "distribution":
                    jsonParser.readObjectStart();
                    // A fresh RankingListDistribution replaces any earlier one, so if the field
                    // repeats only the last one is kept.
                    policies.distribution = new RankingListDistribution();
                    readDistribution(jsonParser, policies.distribution);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    /**
     * Builds a new item per array element. A missing rankings or invitees_count leaves 0, and a
     * missing member leaves null.
     */
    private RankingListItem readRankingItem(ResponseJsonParser jsonParser) throws IOException {
        RankingListItem item = new RankingListItem();
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "rankings":
                    jsonParser.readScalar();
                    item.rankings = jsonParser.readLong();
                    break;
                case "member":
                    jsonParser.readObjectStart();
                    item.member = jsonParser.parseMember();
                    break;
                case "invitees_count":
                    jsonParser.readScalar();
                    item.inviteesCount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return item;
    }

    /**
     * Items are appended to the caller's list, so any entries already in it are kept.
     */
    private void readRankingList(ResponseJsonParser jsonParser, List<RankingListItem> rankingList) throws IOException {
        jsonParser.beginArray();
        while (!jsonParser.isArrayEnd()) {
            RankingListItem item = readRankingItem(jsonParser);
            if (item != null) {
                rankingList.add(item);
            }
        }
        jsonParser.endArray();
    }

    /**
     * Fills the given userSpecific object in place; its isMember stays false when is_member is
     * absent.
     */
    private void readUserSpecific(ResponseJsonParser jsonParser, RankingListUserSpecific userSpecific) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "is_member":
                    jsonParser.readScalar();
                    userSpecific.isMember = jsonParser.readBoolean();
                    break;
                case "member_details":
                    jsonParser.readObjectStart();
                    userSpecific.memberDetails = new RankingListMemberDetails();
                    readMemberDetails(jsonParser, userSpecific.memberDetails);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    private void readDistribution(ResponseJsonParser jsonParser, RankingListDistribution distribution) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "commission_percentage":
                    jsonParser.readScalar();
                    distribution.commissionPercentage = jsonParser.readLong();
                    break;
                case "percentage":
                    jsonParser.readScalar();
                    distribution.percentage = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    /**
     * Returns a fresh extra whose group and userSpecific sub-objects are filled in place by the
     * nested readers.
     */
    private RankingListExtra readExtra(ResponseJsonParser jsonParser) throws IOException {
        RankingListExtra extra = new RankingListExtra();

        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "user_specific":
                    jsonParser.readObjectStart();
                    readUserSpecific(jsonParser, extra.userSpecific);
                    break;
                case "inviter":
                    jsonParser.readObjectStart();
                    extra.inviter = jsonParser.parseMember();
                    break;
                case "group":
                    jsonParser.readObjectStart();
                    readGroupInfo(jsonParser, extra.group);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();

        return extra;
    }

    /**
     * Fills the caller's group info in place; the policies field goes into the already-created
     * policies object.
     */
    private void readGroupInfo(ResponseJsonParser jsonParser, RankingListGroupInfo groupInfo) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "name":
                    jsonParser.readScalar();
                    groupInfo.name = jsonParser.readString();
                    break;
                case "policies":
                    jsonParser.readObjectStart();
                    readPolicies(jsonParser, groupInfo.policies);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Missing rankings leaves 0, missing is_privileged_member leaves false and missing member
     * leaves null.
     */
    private void readMemberDetails(ResponseJsonParser jsonParser, RankingListMemberDetails memberDetails) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "rankings":
                    jsonParser.readScalar();
                    memberDetails.rankings = jsonParser.readLong();
                    break;
                case "member":
                    jsonParser.readObjectStart();
                    memberDetails.member = jsonParser.parseMember();
                    break;
                case "is_privileged_member":
                    jsonParser.readScalar();
                    memberDetails.isPrivilegedMember = jsonParser.readBoolean();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    /**
     * Only amount is read; it stays 0 when absent.
     */
    private void readPayment(ResponseJsonParser jsonParser, RankingListPayment payment) throws IOException {
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "amount":
                    jsonParser.readScalar();
                    payment.amount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    @Override
    protected GetGroupInvitationsRankingListResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        // Opens the reply's data object; the two known fields may arrive in either order.
        jsonParser.beginObject();
        GetGroupInvitationsRankingListResponse response = new GetGroupInvitationsRankingListResponse();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "ranking_list":
                    jsonParser.readArrayStart();
                    readRankingList(jsonParser, response.rankingList);
                    break;
                case "extra":
                    jsonParser.readObjectStart();
                    // A second extra field would replace the first, while a second ranking_list
                    // would append to the same list.
                    response.extra = readExtra(jsonParser);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetGroupInvitationsRankingListRequest";
    }

    @Override
    protected GetGroupInvitationsRankingListResponse createEmptyData() {
        // Even this empty response has a non-null, empty rankingList; its extra is null.
        return new GetGroupInvitationsRankingListResponse();
    }
}
