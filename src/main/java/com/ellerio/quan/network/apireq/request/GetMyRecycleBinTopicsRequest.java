/*
 * Lists the current user's recycle-bin topics with a GET on users/self/recycle_bin/topics. The
 * list is paged by end_time and count query values, which the Builder's setters fill. The private
 * constructor reads those two values through static getters and builds the URL inside the super
 * call. The reply keeps only its "topics" array, parsed into a topic list, and any other field is
 * skipped.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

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
 * 获取我的回收站动态 request
 */
public class GetMyRecycleBinTopicsRequest extends ApiRequest<GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsResponse> {

    /**
     * The values are read from the Builder once, here. Setter calls made afterwards do not change
     * this request's URL.
     */
    private GetMyRecycleBinTopicsRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(Builder.getEndTime(builder), Builder.getCount(builder)), builder.getListener());
    }

    /**
     * count is a primitive long, so an unset count is sent as 0. endTime is boxed and is null when
     * setEndTime was never called.
     */
    private static String buildPath(Long endTime, long count) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("recycle_bin")
                .appendPath("topics");
        // endTime is converted by DateUtils2.formatIsoTime and appended as a string, not as a
        // number.
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(endTime));
        urlBuilder.appendLong("count", count);
        return urlBuilder.toString();
    }

    @Override
    protected GetMyRecycleBinTopicsResponse readRespData(ResponseJsonParser p) throws IOException {
        GetMyRecycleBinTopicsResponse response = new GetMyRecycleBinTopicsResponse();

        p.beginObject();
        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "topics": {
                    // readArrayStart enters the array before parseTopicList consumes its elements.
                    p.readArrayStart();
                    GetMyRecycleBinTopicsResponse.setTopics(response, p.parseTopicList());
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
        return "GetMyRecycleBinTopicsRequest";
    }

    @Override
    protected GetMyRecycleBinTopicsResponse createEmptyData() {
        return new GetMyRecycleBinTopicsResponse();
    }

    public static class GetMyRecycleBinTopicsResponse extends FlagHolder {
        /**
         * The list defaults to an immutable empty list, so getTopics returns an empty list when
         * the reply has no "topics" field.
         */
        private List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }

        static void setTopics(GetMyRecycleBinTopicsResponse response, List topics) {
            response.topics = topics;
        }
    }

    public static abstract class GetMyRecycleBinTopicsRequestOptions extends RequestListener<GetMyRecycleBinTopicsResponse> {

    }

    public static class Builder extends RequestBuilder<GetMyRecycleBinTopicsRequest> {
        private Long endTime;
        private long count;

        public Builder(@NonNull GetMyRecycleBinTopicsRequestOptions requestOptions) {
            super(requestOptions);
        }

        @Override
        protected GetMyRecycleBinTopicsRequest createRequest() {
            return new GetMyRecycleBinTopicsRequest(this);
        }

        static long getCount(Builder builder) {
            return builder.count;
        }

        static Long getEndTime(Builder builder) {
            return builder.endTime;
        }

        /**
         * These setters return void, so each call stands as its own statement rather than being
         * chained.
         */
        public void setCount(long count) {
            this.count = count;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }
}
