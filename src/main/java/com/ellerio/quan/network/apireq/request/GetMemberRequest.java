/*
 * Fetches one member of a group with a GET to groups/{groupId}/members/{memberId} and returns it
 * as a Member. The builder holds both ids for the URL. readRespData parses the member object
 * through the parser's parseMember. When the reply had no member, it flags the response with
 * setEnabled(false).
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetMemberRequest extends ApiRequest<GetMemberRequest.GetMemberResponse> {

    public static abstract class GetMemberRequestBase extends RequestListener<GetMemberResponse> {
        // Base listener.
    }

    public static class GetMemberResponse extends FlagHolder {

        /**
         * Null until parsed. It stays null when the reply lacks a member key, which also triggers
         * setEnabled(false).
         */
        private Member member;

        /*package*/ static void writeMember(GetMemberResponse resp, Member member) {
            resp.member = member;
        }

        /*package*/ static Member readMember(GetMemberResponse resp) {
            return resp.member;
        }

        public Member getMember() {
            return member;
        }
    }

    public static class GetMemberBuilder extends RequestBuilder<GetMemberRequest> {

        private long groupId;
        private long memberId;

        public GetMemberBuilder(long groupId, long memberId, @NonNull GetMemberRequestBase listener) {
            super(listener);
            this.groupId = groupId;
            this.memberId = memberId;
        }

        @Override
        protected GetMemberRequest createRequest() {
            return new GetMemberRequest(groupId, memberId, getListener());
        }
    }

    private GetMemberRequest(long groupId, long memberId, RequestListener listener) {
        super(HttpMethod.GET, buildUrl(groupId, memberId), listener);
    }

    /**
     * For example, groupId 3 and memberId 42 give the base URL followed by the path segments
     * groups, 3, members and 42.
     */
    private static String buildUrl(long groupId, long memberId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPathLong(groupId)
                .appendPath("members").appendPathLong(memberId);
        return builder.toString();
    }

    @Override
    protected GetMemberResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        GetMemberResponse resp = new GetMemberResponse();

        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            if ("member".equals(name)) {
                // The object start is consumed before parseMember builds the Member; a later
                // duplicate member key overwrites an earlier one.
                parser.readObjectStart();
                GetMemberResponse.writeMember(resp, parser.parseMember());
            } else {
                parser.skipValue();
            }
        }

        // Checked after the loop, so a member key anywhere in the object counts. Like the other
        // replies here, it runs before endObject.
        if (GetMemberResponse.readMember(resp) == null) {
            resp.setEnabled(false);
        }

        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetMemberRequest";
    }

    @Override
    protected GetMemberResponse createEmptyData() {
        return new GetMemberResponse();
    }
}
