/*
 * Builds and parses a GET for the signed-in user's own topics under one checkin of one group on a
 * given date. Builder takes the group id, checkin id, date and a SelfCheckinTopicsBuilderBase
 * listener, all required at construction. createRequest passes the builder to the private
 * constructor, where buildUrl puts the two ids into the path. The date goes in as a query value
 * formatted by DateUtils2.formatIsoGmt8. readRespData reads the "topics" array into the response
 * through parseTopicList and skips every other key.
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
 * Gets the current user's own topics of a checkin on one day, from
 * users/self/groups/{groupId}/checkins/{checkinId}/topics?date=.
 */
public class GetSelfCheckinTopicsRequest extends ApiRequest<GetSelfCheckinTopicsRequest.GetSelfCheckinTopicsResponse> {

    private GetSelfCheckinTopicsRequest(Builder builder) {
        // The URL is built once from the builder's fields, which are final, so the request always
        // matches the values given to Builder.
        super(HttpMethod.GET, buildUrl(builder), builder.getListener());
    }

    /**
     * For example, groupId 4 and checkinId 9 give users/self/groups/4/checkins/9/topics, plus a
     * "date" parameter made by formatIsoGmt8 from the builder's date.
     */
    private static String buildUrl(Builder builder) {
        return new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("users")
                .appendPath("self")
                .appendPath("groups")
                .appendPathLong(builder.groupId)
                .appendPath("checkins")
                .appendPathLong(builder.checkinId)
                .appendPath("topics")
                .appendString("date", DateUtils2.formatIsoGmt8(builder.date))
                .toString();
    }

    @Override
    protected GetSelfCheckinTopicsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetSelfCheckinTopicsResponse result = new GetSelfCheckinTopicsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            // Only "topics" is read; other keys are skipped, and a repeated "topics" key replaces
            // the earlier list.
            if ("topics".equals(parser.currentFieldName())) {
                parser.readArrayStart();
                result.topics = parser.parseTopicList();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetSelfCheckinTopicsRequest";
    }

    @Override
    protected GetSelfCheckinTopicsResponse createEmptyData() {
        return new GetSelfCheckinTopicsResponse();
    }

    public static class GetSelfCheckinTopicsResponse extends FlagHolder {
        /**
         * Starts as the immutable Collections.emptyList, so a reply without "topics" gives an
         * empty list that callers cannot modify.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }
    }

    public static abstract class SelfCheckinTopicsBuilderBase extends RequestListener<GetSelfCheckinTopicsResponse> {
    }

    public static class Builder extends RequestBuilder<GetSelfCheckinTopicsRequest> {
        private final long groupId;
        private final long checkinId;
        /**
         * Passed unchanged to DateUtils2.formatIsoGmt8, so it must be in the form that method
         * accepts.
         */
        private final long date;

        public Builder(long groupId, long checkinId, long date, @NonNull SelfCheckinTopicsBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
            this.checkinId = checkinId;
            this.date = date;
        }

        @Override
        protected GetSelfCheckinTopicsRequest createRequest() {
            return new GetSelfCheckinTopicsRequest(this);
        }
    }
}
