/*
 * Removes a member from a group with a DELETE on groups/{groupId}/members/{memberId}. Optional
 * refund, reason, forbid_join and clear_content values go in as query parameters. The builder
 * takes the group id in its constructor and everything else through chainable setters.
 * createRequest passes only the builder, and the constructor takes both the path values and the
 * listener from it. The response adds nothing beyond FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

public class RemoveMemberRequest extends ApiRequest<RemoveMemberRequest.RemoveMemberResponse> {

    private RemoveMemberRequest(RemoveMemberRequestBuilder builder) {
        // memberId is a boxed Long that is unboxed into the long parameter of buildPath.
        // memberId(...) must therefore be called before createRequest, or construction throws
        // NullPointerException.
        super(HttpMethod.DELETE, buildPath(builder.groupId, builder.memberId, builder.refund,
                builder.forbidJoin, builder.clearContent, builder.reason), builder.getListener());
    }

    private static String buildPath(long groupId, long memberId, @Nullable Boolean refund,
                                    @Nullable Boolean forbidJoin,
                                    @Nullable Boolean clearContent, @Nullable String reason) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("members")
                .appendPathLong(memberId);

        // The three flags and reason are null unless their setters ran. The flag setters take
        // primitive booleans, so a flag that has been set cannot be put back to null.
        urlBuilder.appendBoolean("refund", refund);
        urlBuilder.appendString("reason", reason);
        urlBuilder.appendBoolean("forbid_join", forbidJoin);
        urlBuilder.appendBoolean("clear_content", clearContent);

        return urlBuilder.toString();
    }

    @Override
    protected RemoveMemberResponse createEmptyData() {
        return new RemoveMemberResponse();
    }


    @Override
    public String getReqName() {
        return "RemoveMembersRequest";
    }


    public static abstract class RemoveMemberCallback extends RequestListener<RemoveMemberResponse> {
    }

    public static class RemoveMemberRequestBuilder extends RequestBuilder<RemoveMemberRequest> {

        private long groupId;

        private Long memberId;

        private Boolean refund;
        private String reason;

        private Boolean forbidJoin;
        private Boolean clearContent;

        public RemoveMemberRequestBuilder(@NonNull RemoveMemberCallback callback, long groupId) {
            super(callback);
            this.groupId = groupId;
        }

        @Override
        protected RemoveMemberRequest createRequest() {
            return new RemoveMemberRequest(this);
        }

        public RemoveMemberRequestBuilder clearContent(boolean clearContent) {
            this.clearContent = clearContent;
            return this;
        }

        public RemoveMemberRequestBuilder forbidJoin(boolean forbidJoin) {
            this.forbidJoin = forbidJoin;
            return this;
        }

        public RemoveMemberRequestBuilder memberId(long memberId) {
            this.memberId = memberId;
            return this;
        }

        public RemoveMemberRequestBuilder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public RemoveMemberRequestBuilder refund(boolean refund) {
            this.refund = refund;
            return this;
        }
    }

    public static class RemoveMemberResponse extends FlagHolder {
    }
}
