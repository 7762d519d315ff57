/*
 * Adds or removes a topic favorite, with the subscribe flag choosing both the HTTP method and the
 * URL. When subscribe is true it POSTs to favorites with topic_id in the body. When it is false it
 * sends a DELETE to favorites/{topicId}, and req_data in the body stays empty. The Builder holds
 * both values and passes them, with the listener, to the private constructor.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 收藏动态
 */
public class SubscribeTopicRequest extends ApiRequest<SubscribeTopicRequest.SubscribeTopicResponse> {
    private long topicId;
    private boolean subscribe;

    private SubscribeTopicRequest(long topicId, boolean subscribe, RequestListener listener) {
        // The constructor parameters, not the fields, choose the method and path, because super
        // must run before the fields are assigned.
        super(subscribe ? HttpMethod.POST : HttpMethod.DELETE, buildPath(topicId, subscribe), listener);
        this.topicId = topicId;
        this.subscribe = subscribe;
    }

    private static String buildPath(long topicId, boolean subscribe) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("favorites");
        // For example, topicId 9 with subscribe false gives favorites/9. With subscribe true the
        // path stays favorites and the id goes in the body instead.
        if (!subscribe) {
            urlBuilder.appendPathLong(topicId);
        }
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        jw.beginObject("req_data");
        {
            // Only the add case writes topic_id, because the delete case already names the topic
            // in the path.
            if (subscribe) {
                jw.putLong("topic_id", topicId);
            }
        }
        jw.endObject();
    }

    @Override
    public String getReqName() {
        return "SubscribeTopicRequest";
    }

    @Override
    protected SubscribeTopicResponse createEmptyData() {
        return new SubscribeTopicResponse();
    }

    public static class SubscribeTopicResponse extends FlagHolder {
    }

    public static abstract class SubscribeTopicRequestOptions extends RequestListener<SubscribeTopicResponse> {

    }

    public static class Builder extends RequestBuilder<SubscribeTopicRequest> {
        private long topicId;
        private boolean subscribe;

        public Builder(long topicId, boolean subscribe, @NonNull SubscribeTopicRequestOptions requestOptions) {
            super(requestOptions);
            this.topicId = topicId;
            this.subscribe = subscribe;
        }

        @Override
        protected SubscribeTopicRequest createRequest() {
            return new SubscribeTopicRequest(topicId, subscribe, getListener());
        }
    }
}
