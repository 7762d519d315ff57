/*
 * Builds and parses a GET for one page of a user's followers or followees. GetUserFollowsBuilder
 * takes the user id, a FollowType and a listener, and optionally an end time and a page size.
 * createRequest hands the builder to the private constructor. There buildPath chooses the path
 * segment from the FollowType and adds end_time and count as parameters. readRespData fills the
 * response's follow list from the reply's "follows" array through parseFollowList and skips every
 * other key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Follow;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET users/{userId}/followers or users/{userId}/followees, newest first, up to end_time. The
 * response holds the follows of the page.
 */
public class GetUserFollowsRequest extends ApiRequest<GetUserFollowsRequest.GetUserFollowsResponse> {

    /**
     * Each constant carries the path segment placed after users/{userId}.
     */
    public enum FollowType {
        FOLLOWERS("followers"),
        FOLLOWEES("followees");

        public final String path;

        FollowType(String path) {
            this.path = path;
        }
    }

    private GetUserFollowsRequest(GetUserFollowsBuilder builder, RequestListener listener) {
        // buildPath reads the builder's fields here, at construction, so later calls to the
        // builder's setters do not change this request's URL.
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(GetUserFollowsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For example, userId 9 with FOLLOWERS gives users/9/followers under the base URL.
        urlBuilder.appendPath("users").appendPathLong(builder.userId).appendPath(builder.followType.path);
        // Without an end time the end_time parameter is left out entirely.
        if (builder.endTime != null) {
            urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime));
        }
        // count is sent on every request; it is 20 unless setCount changed it.
        urlBuilder.appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected GetUserFollowsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetUserFollowsResponse response = new GetUserFollowsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            // Only "follows" is read; a repeated key replaces the earlier list, and other keys are
            // skipped.
            if ("follows".equals(name)) {
                parser.readArrayStart();
                response.follows = parser.parseFollowList();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetUserFollowsRequest";
    }

    @Override
    protected GetUserFollowsResponse createEmptyData() {
        return new GetUserFollowsResponse();
    }

    public static class GetUserFollowsResponse extends FlagHolder {
        /**
         * Starts as an empty ArrayList, so a reply without "follows" gives an empty list rather
         * than null.
         */
        private List<Follow> follows = new ArrayList<>();

        public List<Follow> getFollows() {
            return follows;
        }
    }

    public static class GetUserFollowsBuilder extends RequestBuilder<GetUserFollowsRequest> {
        private final long userId;
        private final FollowType followType;
        /**
         * Boxed so that null can mean no end time; setEndTime(null) removes a bound set earlier.
         */
        private Long endTime;
        private long count = 20;

        public GetUserFollowsBuilder(long userId, FollowType followType,
                                     @NonNull GetUserFollowsBaseBuilder listener) {
            super(listener);
            this.userId = userId;
            this.followType = followType;
        }

        /**
         * This and setCount must be called before createRequest, since the URL is built when the
         * request is constructed.
         */
        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setCount(long count) {
            this.count = count;
        }

        @Override
        protected GetUserFollowsRequest createRequest() {
            return new GetUserFollowsRequest(this, getListener());
        }
    }

    public static abstract class GetUserFollowsBaseBuilder extends RequestListener<GetUserFollowsResponse> {
    }
}
