/*
 * Builds and parses a GET for the sticky topics of one group. GetGroupStickyTopicsBuilder holds
 * the group id and a GetGroupStickyTopicsBaseBuilder listener, and createRequest passes the
 * builder to the private constructor. That constructor turns the id into
 * groups/{id}/sticky_topics. readRespData reads the reply object and fills the response's topic
 * list from its "topics" field through parseTopicList, skipping every other key.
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

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Fetches the sticky topics of one group from groups/{groupId}/sticky_topics.
 */
public class GetGroupStickyTopicsRequest extends ApiRequest<GetGroupStickyTopicsRequest.GetGroupStickyTopicsResponse> {

    private GetGroupStickyTopicsRequest(GetGroupStickyTopicsBuilder builder) {
        // The path comes from the builder's group id once, here, so the id cannot change after the
        // request exists.
        super(HttpMethod.GET, buildPath(builder.groupId), builder.getListener());
    }

    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For example, groupId 5 gives groups/5/sticky_topics under the configured base URL.
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("sticky_topics");
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupStickyTopicsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetGroupStickyTopicsResponse response = new GetGroupStickyTopicsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            // Only "topics" is read; every other key is skipped, and a second "topics" key would
            // replace the first list.
            if ("topics".equals(name)) {
                parser.readArrayStart();
                // Replaces the default empty list with whatever parseTopicList returns for the
                // array.
                response.topics = parser.parseTopicList();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetGroupStickyTopicsRequest";
    }

    @Override
    protected GetGroupStickyTopicsResponse createEmptyData() {
        return new GetGroupStickyTopicsResponse();
    }

    public static class GetGroupStickyTopicsBuilder extends RequestBuilder<GetGroupStickyTopicsRequest> {
        private final long groupId;

        public GetGroupStickyTopicsBuilder(long groupId, @NonNull GetGroupStickyTopicsBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupStickyTopicsRequest createRequest() {
            return new GetGroupStickyTopicsRequest(this);
        }
    }

    public static class GetGroupStickyTopicsResponse extends FlagHolder {
        /**
         * Starts as the immutable Collections.emptyList, so a reply without "topics" gives an
         * empty list rather than null; that default list cannot be modified by callers.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }
    }

    public abstract static class GetGroupStickyTopicsBaseBuilder extends RequestListener<GetGroupStickyTopicsResponse> {
    }
}
