/*
 * Fetches the current user's question topics with a GET on users/self/topics/questions, adding
 * filter, end_time and count query parameters. The Builder holds those three values, set through
 * void setters. createRequest passes both the builder and its listener to the private constructor.
 * end_time is produced from the builder's Long by DateUtils2.formatIsoTime. readRespData stores
 * the topics parsed from the topics array and skips other fields.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.ReplyFilter;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Gets the question topics of the request sender.
 * Paginating.
 */
public class GetSelfTopicsQuestionsRequest extends ApiRequest<GetSelfTopicsQuestionsRequest.GetSelfTopicsQuestionsResult> {

    private GetSelfTopicsQuestionsRequest (Builder builder, RequestListener listener) {
        // The listener comes in as its own argument, although the builder passed beside it could
        // supply it too.
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath (Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("topics").appendPath("questions");
        // The filter goes to appendObject as it stands, whether null or not.
        urlBuilder.appendObject("filter", builder.filter);
        // end_time is appended every time, with whatever formatIsoTime makes of the builder's
        // nullable endTime, whereas GetTopicLikesRequest leaves end_time out when its endTime is
        // null.
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime));
        // count is a primitive, so a builder whose setCount was never called sends 0.
        urlBuilder.appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected GetSelfTopicsQuestionsResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetSelfTopicsQuestionsResult data = new GetSelfTopicsQuestionsResult();
        while (!jsonParser.isObjectEnd()) {
            switch (jsonParser.currentFieldName()) {

                case "topics":
                    jsonParser.readArrayStart();
                    // Assigning the field directly replaces the immutable default, and a repeated
                    // topics field keeps only the last list.
                    data.topics = jsonParser.parseTopicList();
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        // No flag is changed when topics is missing, so the result keeps its empty default.
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetSelfTopicsQuestionsRequest";
    }

    @Override
    protected GetSelfTopicsQuestionsResult createEmptyData() {
        return new GetSelfTopicsQuestionsResult();
    }

    public static class Builder extends RequestBuilder<GetSelfTopicsQuestionsRequest> {

        private ReplyFilter filter;     // nullable
        private Long endTime;           // nullable
        /**
         * Primitive with a default of 0, unlike the two nullable fields above.
         */
        private long count;

        public Builder (@NonNull BaseBuilder listener) {
            super(listener);
        }

        @Override
        protected GetSelfTopicsQuestionsRequest createRequest () {
            return new GetSelfTopicsQuestionsRequest(this, getListener());
        }

        /**
         * These setters return void, so unlike most builders in this package their calls cannot be
         * chained.
         */
        public void setCount (long count) {
            this.count = count;
        }

        public void setEndTime (Long endTime) {
            this.endTime = endTime;
        }

        public void setFilter (ReplyFilter filter) {
            this.filter = filter;
        }
    }

    public static class GetSelfTopicsQuestionsResult extends FlagHolder {

        /**
         * Starts as the immutable empty list and is replaced only by readRespData.
         */
        private List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetSelfTopicsQuestionsResult> {
    }
}
