/*
 * Builds a DELETE for the groups/{groupId}/members/self path, so that the current user leaves the
 * group. ExitGroupRequestBuilder takes the group id and a callback of type ExitGroupBaseBuilder,
 * and createRequest passes the builder to the private constructor, which builds the URL from the
 * id. The result type, ExitGroupResponse, adds no fields to FlagHolder, and createEmptyData
 * supplies a blank one.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

/**
 * DELETE groups/{groupId}/members/self: the current user leaves the group.
 */
public class ExitGroupRequest extends ApiRequest<ExitGroupRequest.ExitGroupResponse> {

    private ExitGroupRequest(ExitGroupRequestBuilder builder) {
        // Only the group id reaches the URL; the callback given to the builder becomes the
        // request's listener.
        super(HttpMethod.DELETE, buildPath(builder.groupId), builder.getListener());
    }

    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("members")
                .appendPath("self");
        return urlBuilder.toString();
    }

    @Override
    protected ExitGroupResponse createEmptyData() {
        return new ExitGroupResponse();
    }

    @Override
    public String getReqName() {
        return "ExitGroupRequest";
    }

    /**
     * The listener type that receives the ExitGroupResponse, passed to ExitGroupRequestBuilder as
     * its callback.
     */
    public static abstract class ExitGroupBaseBuilder extends RequestListener<ExitGroupResponse> {
    }

    public static class ExitGroupRequestBuilder extends RequestBuilder<ExitGroupRequest> {

        /**
         * Final, because it is the only input to the path and is set once in the constructor.
         */
        private final long groupId;

        public ExitGroupRequestBuilder(long groupId, @NonNull ExitGroupBaseBuilder callback) {
            super(callback);
            this.groupId = groupId;
        }

        @Override
        protected ExitGroupRequest createRequest() {
            return new ExitGroupRequest(this);
        }
    }

    public static class ExitGroupResponse extends FlagHolder {
    }
}
