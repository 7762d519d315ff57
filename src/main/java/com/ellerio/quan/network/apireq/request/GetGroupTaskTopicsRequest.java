/*
 * Requests the task topics of a group with a GET to groups/{groupId}/topics/tasks.
 * GetGroupTaskTopicsBuilder stores the group id, an optional end time, the count and the enabled
 * flag. Its createRequest hands the builder itself to the private constructor, where buildPath
 * turns those values into query parameters. readRespData keeps only the "topics" array and skips
 * every other key.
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
 * 获取小组里的作业列表。
 */
public class GetGroupTaskTopicsRequest extends ApiRequest<GetGroupTaskTopicsRequest.GetGroupTaskTopicsResponse> {

    private GetGroupTaskTopicsRequest(GetGroupTaskTopicsBuilder builder) {
        // buildPath is static because it runs inside the super call, so it can only read the
        // builder and not instance fields.
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath(GetGroupTaskTopicsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(builder.groupId).appendPath("topics").appendPath("tasks");
        // count is always sent, but end_time only when endTime is set. For example, count 20 with
        // a null endTime yields only the count and enabled parameters.
        urlBuilder.appendLong("count", builder.count);
        if (builder.endTime != null) {
            // The epoch value is turned into text by DateUtils2.formatIsoTime before it is
            // appended.
            urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime));
        }
        // String.valueOf sends the flag as "true" or "false".
        urlBuilder.appendString("enabled", String.valueOf(builder.enabled));
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "GetGroupTaskTopicsRequest";
    }

    @Override
    protected GetGroupTaskTopicsResponse createEmptyData() {
        return new GetGroupTaskTopicsResponse();
    }

    @Override
    protected GetGroupTaskTopicsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetGroupTaskTopicsResponse resp = new GetGroupTaskTopicsResponse();

        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "topics": // 获取作业列表。
                    jsonParser.readArrayStart();
                    // Replaces the default empty list with whatever parseTopicList returns.
                    resp.topics = jsonParser.parseTopicList();
                    break;
                default:
                    jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        return resp;
    }

    public abstract static class BuilderBase extends RequestListener<GetGroupTaskTopicsResponse> {
    }

    public static class GetGroupTaskTopicsBuilder extends RequestBuilder<GetGroupTaskTopicsRequest> {

        /**
         * The Long passed to the constructor is unboxed into this primitive, so a null groupId
         * throws a NullPointerException when the builder is created.
         */
        private long groupId;

        private Long endTime;

        private long count;

        private boolean enabled;

        public GetGroupTaskTopicsBuilder(Long groupId, Long endTime, long count,
                                         boolean enabled,
                                         @NonNull BuilderBase listener) {
            super(listener);
            this.groupId = groupId;
            this.endTime = endTime; // 为null时不带end_time参数。
            this.count = count;
            this.enabled = enabled;
        }

        @Override
        protected GetGroupTaskTopicsRequest createRequest() {
            return new GetGroupTaskTopicsRequest(this);
        }
    }

    public static class GetGroupTaskTopicsResponse extends FlagHolder {
        /**
         * Starts as Collections.emptyList(), which cannot be modified. getTopics therefore returns
         * an empty list, not null, when the body has no "topics" key.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }

        /**
         * Replaces the list reference, which is the only way to change the default list because it
         * cannot be modified in place.
         */
        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }
}
