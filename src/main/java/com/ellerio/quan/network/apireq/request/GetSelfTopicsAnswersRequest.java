/*
 * Requests the self user's topics, filtered by an AnswerFilter and limited by an end time and a
 * count, and reads back a topic list. GetSelfTopicsAnswersBuilder collects those three values
 * through setters. createRequest passes the builder and its listener to the private constructor,
 * whose static buildPath turns the values into the users/self/topics/answers path and its query.
 * The response's topic list starts as an empty list and is replaced only when the reply has a
 * topics key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;
import app.checkin3.AnswerFilter;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetSelfTopicsAnswersRequest extends ApiRequest<GetSelfTopicsAnswersRequest.GetSelfTopicsAnswersResponse> {
    private GetSelfTopicsAnswersRequest(GetSelfTopicsAnswersBuilder getSelfTopicsAnswersBuilder, RequestListener requestListener) {
        super(HttpMethod.GET, buildPath(getSelfTopicsAnswersBuilder), requestListener);
    }

    private static String buildPath(GetSelfTopicsAnswersBuilder getSelfTopicsAnswersBuilder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // The path has four fixed segments: users, self, topics, answers.
        urlBuilder.appendPath("users").appendPath("self").appendPath("topics").appendPath("answers");
        urlBuilder.appendObject("filter", getSelfTopicsAnswersBuilder.filter);
        // DateUtils2 converts endTime to an ISO time string before it is sent as end_time. endTime
        // is a boxed Long and stays null if setEndTime was never called.
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(getSelfTopicsAnswersBuilder.endTime));
        // count is 0 when setCount was never called, and that 0 is sent as it is.
        urlBuilder.appendLong("count", getSelfTopicsAnswersBuilder.count);
        return urlBuilder.toString();
    }

    @Override
    protected GetSelfTopicsAnswersResponse readRespData(ResponseJsonParser responseJsonParser) throws IOException {
        responseJsonParser.beginObject();
        GetSelfTopicsAnswersResponse getSelfTopicsAnswersResponse = new GetSelfTopicsAnswersResponse();
        while (!responseJsonParser.isObjectEnd()) {
            // Only topics is read; every other key's value is skipped so the loop keeps moving
            // forward.
            if (!"topics".equals(responseJsonParser.currentFieldName())) {
                responseJsonParser.skipValue();
            } else {
                responseJsonParser.readArrayStart();
                // Replaces the default empty list with the parsed list.
                getSelfTopicsAnswersResponse.topics = responseJsonParser.parseTopicList();
            }
        }
        responseJsonParser.endObject();
        return getSelfTopicsAnswersResponse;
    }

    @Override
    public String getReqName() {
        return "GetSelfTopicsAnswersRequest";
    }

    @Override
    protected GetSelfTopicsAnswersResponse createEmptyData() {
        return new GetSelfTopicsAnswersResponse();
    }

    public static class GetSelfTopicsAnswersResponse extends FlagHolder {
        /**
         * Starts as Collections.emptyList, which is immutable, so a reply without topics gives a
         * list that callers can read but not add to.
         */
        private List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return this.topics;
        }
    }

    public static abstract class GetSelfTopicsAnswersCallback extends RequestListener<GetSelfTopicsAnswersResponse> {
    }

    public static class GetSelfTopicsAnswersBuilder extends RequestBuilder<GetSelfTopicsAnswersRequest> {
        private long count;
        private Long endTime;
        private AnswerFilter filter;

        public GetSelfTopicsAnswersBuilder(@NonNull GetSelfTopicsAnswersCallback getSelfTopicsAnswersCallback) {
            super(getSelfTopicsAnswersCallback);
        }

        @Override
        protected GetSelfTopicsAnswersRequest createRequest() {
            return new GetSelfTopicsAnswersRequest(this, getListener());
        }

        /**
         * These setters return nothing, so each is called as its own statement. buildPath reads
         * the values once, inside createRequest, so any value set after that is not sent.
         */
        public void setCount(long count) {
            this.count = count;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setFilter(AnswerFilter answerFilter) {
            this.filter = answerFilter;
        }
    }
}
