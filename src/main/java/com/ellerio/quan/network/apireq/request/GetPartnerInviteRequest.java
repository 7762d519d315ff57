/*
 * Fetches the partner invite link of a group with a GET to groups/{groupId}/partner_invite_url.
 * The reply's "partner_invite_url" string is copied into the response, and every other field is
 * skipped. The builder stores the group id and listener and passes both to the private constructor
 * in createRequest.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 合伙人邀请链接
 */
public class GetPartnerInviteRequest
        extends ApiRequest<GetPartnerInviteRequest.GetPartnerInviteResponse> {

    private GetPartnerInviteRequest(long groupId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(groupId), listener);
    }

    private static String buildPath(long groupId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Example: groupId 7 produces the base URL followed by /groups/7/partner_invite_url.
        builder.appendPath("groups").appendPathLong(groupId).appendPath("partner_invite_url");
        return builder.toString();
    }

    @Override
    protected GetPartnerInviteResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        GetPartnerInviteResponse data = new GetPartnerInviteResponse();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "partner_invite_url":
                    parser.readScalar();
                    // Stored as read; a reply without this field leaves partnerInviteUrl null.
                    data.partnerInviteUrl = parser.readString();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }

        // Closes the top-level object once isObjectEnd has reported its end.
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetPartnerInviteRequest";
    }

    @Override
    protected GetPartnerInviteResponse createEmptyData() {
        return new GetPartnerInviteResponse();
    }

    public static class GetPartnerInviteRequestBuilder
            extends RequestBuilder<GetPartnerInviteRequest> {

        private long groupId;

        public GetPartnerInviteRequestBuilder(long groupId,
                                              @NonNull GetPartnerInviteBuilderBase respListener) {
            super(respListener);
            this.groupId = groupId;
        }

        @Override
        protected GetPartnerInviteRequest createRequest() {
            return new GetPartnerInviteRequest(groupId, getListener());
        }
    }

    public static abstract class GetPartnerInviteBuilderBase
            extends RequestListener<GetPartnerInviteResponse> {

    }

    public static class GetPartnerInviteResponse extends FlagHolder {

        private String partnerInviteUrl;

        public String getPartnerInviteUrl() {
            return partnerInviteUrl;
        }
    }
}
