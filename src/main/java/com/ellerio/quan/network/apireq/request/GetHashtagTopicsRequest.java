/*
 * Fetches the topics filed under one hashtag with a GET on hashtags/{hashtagId}/topics. It adds
 * end_time, count and with_hashtag as query values taken from the Builder. The reply is parsed
 * into the hashtag itself and its topic list, and any other field is skipped. The Builder fixes
 * the hashtag id at construction and offers chainable setters for the optional values. It passes
 * itself to the private constructor, which reads those values through static getters.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Topic;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取某标签下的动态 request
 */
public class GetHashtagTopicsRequest extends ApiRequest<GetHashtagTopicsRequest.GetHashtagTopicsResponse> {

    private GetHashtagTopicsRequest(Builder builder, RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    /**
     * hashtagId is a primitive, so its path segment is always present. endTime, count and
     * withHashtag are boxed and stay null when their setters were never called.
     */
    private static String buildPath(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("hashtags").appendPathLong(Builder.getHashtagId(builder))
                .appendPath("topics");
            
        // endTime passes through DateUtils2.formatIsoTime before it is appended, so the query
        // carries a formatted time string rather than the raw Long.
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(Builder.getEndTime(builder)))
                .appendLong("count", Builder.getCount(builder))
                .appendBoolean("with_hashtag", Builder.getWithHashtag(builder));

        return urlBuilder.toString();
    }

    @Override
    protected GetHashtagTopicsResponse readRespData(ResponseJsonParser p) throws IOException {
        GetHashtagTopicsResponse response = new GetHashtagTopicsResponse();

        p.beginObject();
        // The loop ends only when the parser reports the end of the object. Each case parses or
        // skips its value before the next field name is checked.
        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "hashtag": {
                    p.readObjectStart();
                    GetHashtagTopicsResponse.setHashtag(response, p.parseHashtag());
                    break;
                }

                case "topics": {
                    // readArrayStart enters the topics array before parseTopicList reads its
                    // elements.
                    p.readArrayStart();
                    GetHashtagTopicsResponse.setTopics(response, p.parseTopicList());
                    break;
                }

                default: {
                    p.skipValue();
                    break;
                }
            }
        }
        p.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetHashtagTopicsRequest";
    }

    @Override
    protected GetHashtagTopicsResponse createEmptyData() {
        return new GetHashtagTopicsResponse();
    }

    public static class GetHashtagTopicsResponse extends FlagHolder {
        /**
         * hashtag stays null when the reply has no "hashtag" field.
         */
        private Hashtag hashtag;
        /**
         * The list starts as an immutable empty list, so getTopics returns an empty list rather
         * than null when no "topics" field appears. A parsed list replaces it.
         */
        private List<Topic> topics = Collections.emptyList();

        public Hashtag getHashtag() {
            return hashtag;
        }

        public List<Topic> getTopics() {
            return topics;
        }

        static void setHashtag(GetHashtagTopicsResponse response, Hashtag hashtag) {
            response.hashtag = hashtag;
        }

        static void setTopics(GetHashtagTopicsResponse response, List topics) {
            response.topics = topics;
        }
    }

    public static abstract class GetHashtagTopicsRequestOptions extends RequestListener<GetHashtagTopicsResponse> {

    }

    public static class Builder extends RequestBuilder<GetHashtagTopicsRequest> {

        private final long hashtagId;
        private Long endTime;
        private Long count;
        private Boolean withHashtag;

        public Builder(long hashtagId, @NonNull GetHashtagTopicsRequestOptions requestOptions) {
            super(requestOptions);
            this.hashtagId = hashtagId;
        }

        @Override
        protected GetHashtagTopicsRequest createRequest() {
            return new GetHashtagTopicsRequest(this, getListener());
        }

        static Long getCount(Builder builder) {
            return builder.count;
        }

        static Long getEndTime(Builder builder) {
            return builder.endTime;
        }

        static long getHashtagId(Builder builder) {
            return builder.hashtagId;
        }

        static Boolean getWithHashtag(Builder builder) {
            return builder.withHashtag;
        }

        /**
         * These setters return this, so calls can be chained before the base builder creates the
         * request.
         */
        public Builder setCount(Long count) {
            this.count = count;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setWithHashtag(Boolean withHashtag) {
            this.withHashtag = withHashtag;
            return this;
        }
    }
}
