/*
 * Fetches a user's topics with a GET request whose URL carries the user id, an end time, a count
 * and optional group and scope filters. The factory collects these values, and setGroupId and
 * setScope may be chained before createRequest. The private constructor turns them into a fixed
 * URL through the static buildUrl. readRespData keeps only the topics array and skips every other
 * key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import app.cookie.HttpMethod;
import app.checkin3.TopicScope;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetUserTopicsRequest extends ApiRequest<GetUserTopicsRequest.GetUserTopicsResponse> {

    private GetUserTopicsRequest(long userId,
                                 long endTime,
                                 long count,
                                 @Nullable Long groupId,
                                 @Nullable TopicScope scope,
                                 RequestListener<?> requestListener) {
        super(HttpMethod.GET, buildUrl(userId, endTime, count, groupId, scope), requestListener);
    }

    /**
     * Forms the path users/{userId}/topics and then appends end_time, count, group_id and scope.
     * endTime is a long passed through DateUtils2.formatIsoTime before it is added.
     */
    private static String buildUrl(long userId, long endTime, long count, @Nullable Long groupId, @Nullable TopicScope scope) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("users")
                .appendPathLong(userId)
                .appendPath("topics");

        builder.appendString("end_time", DateUtils2.formatIsoTime(endTime))
                .appendLong("count", count)
                .appendLong("group_id", groupId)
                .appendObject("scope", scope);

        return builder.toString();
    }

    @Override
    protected GetUserTopicsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetUserTopicsResponse response = new GetUserTopicsResponse();

        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "topics":
                    jsonParser.readArrayStart();
                    // parseTopicList reads the whole array after readArrayStart, and its result
                    // replaces the default empty list.
                    response.setTopics(jsonParser.parseTopicList());
                    break;
                default:
                    jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetUserTopicsRequest";
    }

    @Override
    protected GetUserTopicsResponse createEmptyData() {
        return new GetUserTopicsResponse();
    }

    public static abstract class GetUserTopicsRequestSpec extends RequestListener<GetUserTopicsResponse> {

    }

    public static class GetUserTopicsResponse extends FlagHolder {

        /**
         * Defaults to Collections.emptyList, so a reply without a topics key, or the response from
         * createEmptyData, yields an immutable empty list.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }

        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }

    public static class GetUserTopicsRequestFactory extends RequestBuilder<GetUserTopicsRequest> {

        private long userId;
        private long endTime;
        private long count;

        private Long groupId;
        private TopicScope scope;

        /**
         * userId, endTime and count are required; groupId and scope stay null unless their setters
         * are called.
         */
        public GetUserTopicsRequestFactory(long userId, long endTime, long count, @NonNull GetUserTopicsRequestSpec getUserTopicsRequestSpec) {
            super(getUserTopicsRequestSpec);

            this.userId = userId;
            this.endTime = endTime;
            this.count = count;
        }

        /**
         * Returns this so setGroupId and setScope can be chained before createRequest.
         */
        public GetUserTopicsRequestFactory setGroupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public GetUserTopicsRequestFactory setScope(TopicScope scope) {
            this.scope = scope;
            return this;
        }

        /**
         * The URL is built inside the constructor, so changing the factory's values after this
         * call does not affect a request already created.
         */
        @Override
        protected GetUserTopicsRequest createRequest() {
            return new GetUserTopicsRequest(userId, endTime, count, groupId, scope, getListener());
        }
    }
}
