/*
 * Fetches one topic by id with a GET to topics/{topicId}. GetTopicBuilder keeps the id and the
 * listener, and createRequest passes both to the private constructor. readRespData hands the
 * parser to JsonFieldReader.readTopicField with the key "topic". It turns a null result into a
 * response marked with setEnabled(false).
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Topic;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取帖子
 */
public class GetTopicRequest extends ApiRequest<GetTopicRequest.GetTopicResponse> {

    public abstract static class BuilderBase extends RequestListener<GetTopicResponse> {}

    public static class GetTopicBuilder extends RequestBuilder<GetTopicRequest> {

        /**
         * A primitive id, so it cannot be null, and it is written directly into the path.
         */
        private long topicId;

        public GetTopicBuilder(long topicId, @NonNull BuilderBase listener) {
            super(listener);
            this.topicId = topicId;
        }

        @Override
        protected GetTopicRequest createRequest() {
            return new GetTopicRequest(topicId, getListener());
        }
    }

    public static class GetTopicResponse extends FlagHolder {
        private Topic topic;

        public Topic getTopic() {
            return topic;
        }
    }

    private GetTopicRequest(long topicId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(topicId), listener);
    }

    private static String buildPath(long topicId) {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For topic 1024 the URL ends in topics/1024.
        urlHelper.appendPath("topics").appendPathLong(topicId);
        return urlHelper.toString();
    }

    @Override
    public String getReqName() {
        return "GetTopicRequest";
    }

    @Override
    protected GetTopicResponse createEmptyData() {
        return new GetTopicResponse();
    }

    @Override
    protected GetTopicResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetTopicResponse resp = new GetTopicResponse();
        // The reading is left to readTopicField. Unlike the other requests here, this method calls
        // no beginObject or endObject itself.
        resp.topic = JsonFieldReader.readTopicField(jsonParser, "topic");

        // topic节点不存在。
        if (resp.topic == null) {
            resp.setEnabled(false);
        }

        return resp;
    }
}
