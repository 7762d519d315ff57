/*
 * Fetches a page of topics for one group with a GET to groups/{groupId}/topics, where every filter
 * is added to the URL as a named value. GetGroupTopicsBuilder takes the group id, end time and
 * count in its constructor. The scope, direction, invisibles flag and begin time come through
 * chainable setters. createRequest passes the whole builder, and buildPath reads it once while the
 * request is constructed, so setters called afterwards do not affect that request. readRespData
 * fills a GetGroupTopicsResponse with the parsed topics list.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.Direction;
import app.checkin3.TopicScope;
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

public class GetGroupTopicsRequest extends ApiRequest<GetGroupTopicsRequest.GetGroupTopicsResponse> {

    /**
     * Takes the listener from the builder itself instead of from a separate argument.
     */
    private GetGroupTopicsRequest(GetGroupTopicsRequest.GetGroupTopicsBuilder builder) {
        super(HttpMethod.GET, GetGroupTopicsRequest.buildPath(builder), builder.getListener());
    }

    private static String buildPath(GetGroupTopicsRequest.GetGroupTopicsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(GetGroupTopicsRequest.GetGroupTopicsBuilder.getGroupId(builder)).appendPath("topics");
        // count is always appended, even when it is 0.
        urlBuilder.appendLong("count", GetGroupTopicsRequest.GetGroupTopicsBuilder.getCount(builder));
        // begin_time and end_time are added only when set, each formatted by
        // DateUtils2.formatIsoTime. For example, groupId 5 and count 20 with an end time and no
        // begin time give a URL that carries count and end_time but no begin_time.
        if (GetGroupTopicsRequest.GetGroupTopicsBuilder.getBeginTime(builder) != null) {
            urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(GetGroupTopicsRequest.GetGroupTopicsBuilder.getBeginTime(builder)));
        }
        if (GetGroupTopicsRequest.GetGroupTopicsBuilder.getEndTime(builder) != null) {
            urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(GetGroupTopicsRequest.GetGroupTopicsBuilder.getEndTime(builder)));
        }
        // scope, direction and with_invisibles are handed to the URL builder on every call, even
        // when their setters were never used and the values are null.
        urlBuilder.appendObject("scope", GetGroupTopicsRequest.GetGroupTopicsBuilder.getScope(builder));
        urlBuilder.appendObject("direction", GetGroupTopicsRequest.GetGroupTopicsBuilder.getDirection(builder));
        urlBuilder.appendBoolean("with_invisibles", GetGroupTopicsRequest.GetGroupTopicsBuilder.getWithInvisibles(builder));
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupTopicsRequest.GetGroupTopicsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetGroupTopicsRequest.GetGroupTopicsResponse response = new GetGroupTopicsRequest.GetGroupTopicsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // The topics array is opened with readArrayStart and parsed whole by
                // parseTopicList. If topics never appears, the response keeps its initial empty
                // list.
                case "topics": {
                    parser.readArrayStart();
                    response.setTopics(parser.parseTopicList());
                    break;
                }
                default: {
                    parser.skipValue();
                }
            }
        }
        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetGroupTopicsRequest";
    }

    @Override
    protected GetGroupTopicsRequest.GetGroupTopicsResponse createEmptyData() {
        return new GetGroupTopicsRequest.GetGroupTopicsResponse();
    }

    public static class GetGroupTopicsBuilder extends RequestBuilder<GetGroupTopicsRequest> {
        private long groupId;
        private long count;
        private Direction direction;
        private Boolean withInvisibles;
        private TopicScope scope;
        private Long endTime;
        private Long beginTime;

        /**
         * groupId is a Long unboxed into a long field, so passing null throws NullPointerException
         * here. endTime may be null, which leaves end_time out of the URL.
         */
        public GetGroupTopicsBuilder(Long groupId, Long endTime, long count, @NonNull GetGroupTopicsRequest.GetGroupTopicsRequestBuilder listener) {
            super(listener);

            this.groupId = groupId;
            this.endTime = endTime;
            this.count = count;
        }

        static long getGroupId(GetGroupTopicsBuilder builder) { return builder.groupId; }

        static long getCount(GetGroupTopicsBuilder builder) {
            return builder.count;
        }

        static Long getEndTime(GetGroupTopicsBuilder builder) {
            return builder.endTime;
        }

        static Long getBeginTime(GetGroupTopicsBuilder builder) {
            return builder.beginTime;
        }

        static Direction getDirection(GetGroupTopicsBuilder builder) {
            return builder.direction;
        }

        static Boolean getWithInvisibles(GetGroupTopicsBuilder builder) {
            return builder.withInvisibles;
        }

        static TopicScope getScope(GetGroupTopicsBuilder builder) { return builder.scope; }

        @Override
        protected GetGroupTopicsRequest createRequest() {
            return new GetGroupTopicsRequest(GetGroupTopicsBuilder.this);
        }

        /**
         * Each setter returns this, so calls can be chained before createRequest.
         */
        public GetGroupTopicsBuilder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }


        public GetGroupTopicsBuilder setWithInvisibles(Boolean withInvisibles){
            this.withInvisibles = withInvisibles;
            return this;
        }

        public GetGroupTopicsBuilder setScope(TopicScope scope) {
            this.scope = scope;
            return this;
        }

        public GetGroupTopicsBuilder setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }
    }

    public static class GetGroupTopicsResponse extends FlagHolder {
        /**
         * Starts as Collections.emptyList(), which is immutable. getTopics returns null only if
         * setTopics was given null.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return this.topics;
        }

        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }

    /**
     * Abstract listener type parameterised on GetGroupTopicsResponse. Callers subclass it and pass
     * an instance to the builder.
     */
    public static abstract class GetGroupTopicsRequestBuilder extends RequestListener<GetGroupTopicsRequest.GetGroupTopicsResponse> {
    }
}
