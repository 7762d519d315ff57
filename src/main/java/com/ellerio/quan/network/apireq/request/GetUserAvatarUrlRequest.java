/*
 * Fetches a user's avatar link with a GET to users/{userId}/avatar_url. Only the
 * "large_avatar_url" string of the reply is kept, and other fields are skipped. The builder takes
 * the user id and listener and passes them to the private constructor in createRequest.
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
 * 获取用户头像链接请求
 */
public class GetUserAvatarUrlRequest
        extends ApiRequest<GetUserAvatarUrlRequest.GetUserAvatarUrlResponse> {

    private GetUserAvatarUrlRequest(long userId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(userId), listener);
    }

    private static String buildPath(long userId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Example: userId 1001 gives the base URL followed by /users/1001/avatar_url.
        builder.appendPath("users").appendPathLong(userId).appendPath("avatar_url");
        return builder.toString();
    }

    @Override
    protected GetUserAvatarUrlResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetUserAvatarUrlResponse data = new GetUserAvatarUrlResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "large_avatar_url":
                    parser.readScalar();
                    // A reply without this key leaves largeAvatarUrl null, and the response is not
                    // disabled.
                    data.largeAvatarUrl = parser.readString();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetUserAvatarUrlRequest";
    }

    @Override
    protected GetUserAvatarUrlResponse createEmptyData() {
        return new GetUserAvatarUrlResponse();
    }

    public static class GetUserAvatarUrlRequestBuilder
            extends RequestBuilder<GetUserAvatarUrlRequest> {

        private long userId;

        public GetUserAvatarUrlRequestBuilder(long userId,
                                              @NonNull GetUserAvatarUrlBuilderBase respListener) {
            super(respListener);
            this.userId = userId;
        }

        @Override
        protected GetUserAvatarUrlRequest createRequest() {
            return new GetUserAvatarUrlRequest(userId, getListener());
        }
    }

    public static abstract class GetUserAvatarUrlBuilderBase
            extends RequestListener<GetUserAvatarUrlResponse> {

    }

    /**
     * Holds only the value read from large_avatar_url; any other fields of the reply are skipped.
     */
    public static class GetUserAvatarUrlResponse extends FlagHolder {

        private String largeAvatarUrl;

        public String getLargeAvatarUrl() {
            return largeAvatarUrl;
        }
    }
}
