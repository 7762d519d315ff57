/*
 * Sends a POST with an empty req_data object to users/self/push_channel/test_push.
 * PostTestPushChannelBuilder takes only a listener, and createRequest passes it on to the private
 * constructor. The path is fixed and has no parameters. The response type declares no fields
 * beyond those inherited from FlagHolder.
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

public class PostTestPushChannelRequest extends ApiRequest<PostTestPushChannelRequest.PostTestPushChannelResponse> {

    public abstract static class BuilderBase extends RequestListener<PostTestPushChannelResponse> {
    }

    public static class PostTestPushChannelBuilder extends RequestBuilder<PostTestPushChannelRequest> {

        public PostTestPushChannelBuilder(@NonNull BuilderBase listener) {
            super(listener);
        }

        @Override
        protected PostTestPushChannelRequest createRequest() {
            return new PostTestPushChannelRequest(this, getListener());
        }
    }

    public static class PostTestPushChannelResponse extends FlagHolder {
    }

    private PostTestPushChannelRequest(PostTestPushChannelBuilder builder, RequestListener listener) {
        // The path does not depend on the builder, so buildPath takes no arguments.
        super(HttpMethod.POST, buildPath(), listener);
    }

    private static String buildPath() {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlHelper.appendPath("users").appendPath("self").appendPath("push_channel").appendPath("test_push");
        return urlHelper.toString();
    }

    @Override
    public String getReqName() {
        return "PostTestPushChannelRequest";
    }

    @Override
    protected PostTestPushChannelResponse createEmptyData() {
        return new PostTestPushChannelResponse();
    }

    @Override
    protected void writeBody(JsonBodyWriter jsonBodyWriter) throws IOException {
        // These two calls must stay paired. The req_data object is opened and closed with nothing
        // written in between.
        jsonBodyWriter.beginObject("req_data");
        jsonBodyWriter.endObject();
    }
}
