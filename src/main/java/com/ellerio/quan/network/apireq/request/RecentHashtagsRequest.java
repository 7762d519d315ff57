/*
 * Fetches hashtags for one group with a GET on users/self/groups/{groupId}/hashtags, with optional
 * count and sort_type query parameters. The builder fixes the group id in its constructor and
 * takes the two optional values through its setters. createRequest passes the builder to the
 * private constructor, where buildPath reads all three values. readRespData keeps only the
 * "hashtags" array and skips any other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.SortType;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class RecentHashtagsRequest extends ApiRequest<RecentHashtagsRequest.RecentHashtagsResponse> {

    private RecentHashtagsRequest(RecentHashtagsRequestBuilder requestBuilder, RequestListener<?> callback) {
        super(HttpMethod.GET, buildPath(requestBuilder), callback);
    }

    private static String buildPath(RecentHashtagsRequestBuilder requestBuilder) {

        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("users").appendPath("self")
                .appendPath("groups").appendPathLong(requestBuilder.groupId)
                .appendPath("hashtags");

        // count is a boxed Long and sortType an object, and both stay null unless their setters
        // were called.
        urlBuilder.appendLong("count", requestBuilder.count);
        urlBuilder.appendObject("sort_type", requestBuilder.sortType);

        return urlBuilder.toString();
    }


    @Override
    protected RecentHashtagsResponse readRespData(ResponseJsonParser jp) throws IOException {
        RecentHashtagsResponse response = new RecentHashtagsResponse();

        jp.beginObject();
        while (!jp.isObjectEnd()) {
            String fieldName = jp.currentFieldName();
            switch (fieldName) {
                // The array is positioned with readArrayStart before parseHashtagList reads it,
                // and the parsed list replaces the default.
                case "hashtags":
                    jp.readArrayStart();
                    response.hashtags = jp.parseHashtagList();
                    break;

                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetSlefGroupHashtagsRequest";
    }

    @Override
    protected RecentHashtagsResponse createEmptyData() {
        return new RecentHashtagsResponse();
    }


    public static abstract class RecentHashtagsCallback extends RequestListener<RecentHashtagsResponse> {
    }

    public static class RecentHashtagsRequestBuilder extends RequestBuilder<RecentHashtagsRequest> {

        private final long groupId;
        private Long count;
        private SortType sortType;

        public RecentHashtagsRequestBuilder(long groupId, @NonNull RecentHashtagsCallback callback) {
            super(callback);
            this.groupId = groupId;
        }

        @Override
        protected RecentHashtagsRequest createRequest() {
            return new RecentHashtagsRequest(this, getListener());
        }

        /**
         * This setter and setSortType return void, so they cannot be chained.
         */
        public void setCount(Long count) {
            this.count = count;
        }

        public void setSortType(SortType sortType) {
            this.sortType = sortType;
        }

    }

    public static class RecentHashtagsResponse extends FlagHolder {

        /**
         * Defaults to an immutable empty list, so a reply without "hashtags" still gives a
         * non-null list. Calling add on that default throws UnsupportedOperationException.
         */
        private List<Hashtag> hashtags = Collections.emptyList();

        public List<Hashtag> getHashtags() {
            return hashtags;
        }

    }


}
