/*
 * Fetches one page of a group's members with a GET on groups/{groupId}/members. The time window,
 * count, state filter, sort field, scope and order go in as query parameters. The builder's
 * constructor requires group id, count and end time, and the rest come through chainable setters.
 * createRequest passes the builder to the private constructor, where buildPath reads its fields
 * once. readRespData walks the JSON reply field by field, keeps only "members" and skips every
 * other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.MemberFilter;
import app.checkin3.SortOrder;
import app.checkin3.MemberSortField;
import app.checkin3.MembershipState;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.List;

public class GetMembersRequest extends ApiRequest<GetMembersRequest.GetMembersResponse> {

    private GetMembersRequest(GetMembersRequestBuilder requestBuilder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(requestBuilder), listener);
    }

    private static String buildPath(GetMembersRequestBuilder requestBuilder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("groups").appendPathLong(requestBuilder.groupId)
                .appendPath("members");

        // Comma-separated list of the requested membership states
        StringBuilder filter = null;
        // A null states array and an empty one both leave filter null. For an empty array the loop
        // below does not run, because it starts at index 1 and 1 < 0 is false.
        if (requestBuilder.states != null) {
            if (requestBuilder.states.length > 0) {
                filter = new StringBuilder();
                filter.append(requestBuilder.states[0]);
            }

            // Joins the string form of each state with commas, so states {A, B, C} gives "A,B,C".
            // filter is non-null whenever this body runs, because the length is then at least 2.
            for (int i = 1; i < requestBuilder.states.length; ++i) {
                filter.append(",").append(requestBuilder.states[i]);
            }
        }

        // beginTime, sort, scope and order stay null unless their setters were called, and they
        // are handed to the UrlBuilder unchanged.
        urlBuilder
                .appendString("begin_time", DateUtils2.formatIsoTime(requestBuilder.beginTime))
                .appendString("end_time", DateUtils2.formatIsoTime(requestBuilder.endTime))
                .appendObject("filter", filter)
                .appendLong("count", requestBuilder.count)
                .appendObject("sort", requestBuilder.sort)
                .appendObject("scope", requestBuilder.scope)
                .appendObject("order", requestBuilder.order);

        return urlBuilder.toString();
    }

    @Override
    protected GetMembersResponse readRespData(ResponseJsonParser jp) throws IOException {
        jp.beginObject();
        GetMembersResponse response = new GetMembersResponse();
        // Each pass consumes exactly one field, either by parsing the members array or through
        // skipValue, so the loop moves towards the object end.
        while (!jp.isObjectEnd()) {
            if ("members".equals(jp.currentFieldName())) {
                jp.readArrayStart();
                response.members = jp.parseMemberList();
            } else {
                jp.skipValue();
            }
        }

        // A reply without a "members" field leaves members null, and the response is then flagged
        // with setEnabled(false). getMembers still returns null in that case.
        if (response.members == null) {
            response.setEnabled(false);
        }

        jp.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetMembersRequest";
    }

    @Override
    protected GetMembersResponse createEmptyData() {
        return new GetMembersResponse();
    }


    public static abstract class GetMembersCallback extends RequestListener<GetMembersResponse> {
    }

    public static class GetMembersRequestBuilder extends RequestBuilder<GetMembersRequest> {

        private long groupId;
        private long count;
        private Long endTime;
        private Long beginTime;
        private MemberFilter scope;
        private SortOrder order;
        private MemberSortField sort;

        /**
         * Set through varargs, so setStates() with no arguments stores an empty array, and then no
         * filter string is built.
         */
        private MembershipState[] states;

        public GetMembersRequestBuilder(long groupId, long count, Long endTime, @NonNull GetMembersCallback callback) {
            super(callback);
            this.groupId = groupId;
            this.count = count;
            this.endTime = endTime;
        }

        @Override
        protected GetMembersRequest createRequest() {
            return new GetMembersRequest(this, getListener());
        }


        public GetMembersRequestBuilder setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public GetMembersRequestBuilder setOrder(SortOrder order) {
            this.order = order;
            return this;
        }

        public GetMembersRequestBuilder setScope(MemberFilter scope) {
            this.scope = scope;
            return this;
        }

        public GetMembersRequestBuilder setSort(MemberSortField sort) {
            this.sort = sort;
            return this;
        }

        public GetMembersRequestBuilder setStates(MembershipState... states) {
            this.states = states;
            return this;
        }

    }

    public static class GetMembersResponse extends FlagHolder {

        private List<Member> members;

        public List<Member> getMembers() {
            return members;
        }

    }

}
