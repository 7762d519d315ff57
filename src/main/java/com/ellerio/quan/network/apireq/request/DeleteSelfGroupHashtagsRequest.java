/*
 * Removes the hashtag links of one of the current user's groups by sending a DELETE to
 * users/self/groups/{groupId}/hashtags with no body. The response is a FlagHolder subtype with no
 * fields of its own. The Builder fixes the group id in its constructor and hands it, with its
 * listener, to the private constructor when the base class asks for the request.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

/**
 * 删除当前小组与标签的关联
 */
public class DeleteSelfGroupHashtagsRequest extends ApiRequest<DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsResponse> {

    private DeleteSelfGroupHashtagsRequest(long groupId, RequestListener<?> listener) {
        super(HttpMethod.DELETE, buildPath(groupId), listener);
    }

    /**
     * The group id is the only varying part of the path. For example, groupId 42 yields the base
     * URL followed by users/self/groups/42/hashtags.
     */
    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("groups").appendPathLong(groupId)
                .appendPath("hashtags");
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "DeleteSelfGroupHashtagsRequest";
    }

    @Override
    protected DeleteSelfGroupHashtagsResponse createEmptyData() {
        return new DeleteSelfGroupHashtagsResponse();
    }

    public static class DeleteSelfGroupHashtagsResponse extends FlagHolder {

    }

    /**
     * The Builder requires this listener type, which binds the callbacks to this request's
     * response class.
     */
    public static abstract class DeleteSelfGroupHashtagsRequestOptions extends RequestListener<DeleteSelfGroupHashtagsResponse> {

    }

    /**
     * The Builder has no setters. Everything the request needs is given to the constructor, so a
     * Builder cannot be left half-filled.
     */
    public static class Builder extends RequestBuilder<DeleteSelfGroupHashtagsRequest> {
        private final long groupId;                 // 小组ID.

        public Builder(long groupId, @NonNull DeleteSelfGroupHashtagsRequestOptions requestOptions) {
            super(requestOptions);
            this.groupId = groupId;
        }

        @Override
        protected DeleteSelfGroupHashtagsRequest createRequest() {
            return new DeleteSelfGroupHashtagsRequest(groupId, getListener());
        }
    }
}
