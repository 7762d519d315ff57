/*
 * Fetches a user's topic footprint with a GET to users/{self or id}/topics/footprint. group_id, an
 * ISO-formatted end_time and count go in the query. A null user id selects "self". The reply's
 * "topics" array replaces the Response's default empty list. count defaults to 1 when the caller
 * never sets it.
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
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取用户的动弹足迹。
 */
public class GetUserTopicsFootprintRequest extends ApiRequest<GetUserTopicsFootprintRequest.Response> {
    /**
     * Unlike the sibling requests, this constructor takes the listener from the builder itself
     * instead of as its own argument.
     */
    private GetUserTopicsFootprintRequest(Builder builder, Long userId) {
        super(HttpMethod.GET, buildUrl(builder, userId), builder.getListener());
    }

    private static String buildUrl(Builder builder, Long userId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users");
        // A null userId means the current user. For example, null gives
        // users/self/topics/footprint, and 7 gives users/7/topics/footprint.
        if (userId == null) {
            urlBuilder.appendPath("self");
        } else {
            urlBuilder.appendPathLong(userId);
        }
        urlBuilder.appendPath("topics");
        urlBuilder.appendPath("footprint");

        urlBuilder.appendLong("group_id", builder.groupId);
        // endTime is passed through DateUtils2.formatIsoTime before it is added as a string
        // parameter.
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime));

        // Sends 1 unless setCount was called, because count is a primitive with that default.
        urlBuilder.appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "topics":
                    parser.readArrayStart();
                    // Replaces the default empty list only when the reply contains "topics".
                    resp.topics = parser.parseTopicList();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetUserTopicsFootprintRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }


    public static class Response extends FlagHolder {
        /**
         * Starts as Collections.emptyList(), which is immutable, so getTopics is non-null when
         * "topics" is absent and on the empty data. Callers must not add to that list.
         */
        private List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }
    }

    public static class Builder extends RequestBuilder<GetUserTopicsFootprintRequest> {
        /**
         * Passing null for userId targets the current user's own footprint.
         */
        public Builder(@NonNull RequestParams params, Long userId) {
            super(params);
            this.userId = userId;
        }

        @Override
        protected GetUserTopicsFootprintRequest createRequest() {
            return new GetUserTopicsFootprintRequest(this, userId);
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setCount(long count) {
            this.count = count;
        }

        private Long userId;
        private Long groupId;
        private Long endTime;
        private long count = 1;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
