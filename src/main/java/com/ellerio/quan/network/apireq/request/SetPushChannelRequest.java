/*
 * Sends a push channel and a device token with a POST to users/self/push_channel.
 * SetPushChannelBuilder collects both values through setters. The private constructor builds the
 * fixed path and then copies those values into the request's own fields. writeBody writes them
 * inside a req_data object, and the response type adds no fields to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.push.PushChannel;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

// 设置push channel
public class SetPushChannelRequest extends ApiRequest<SetPushChannelRequest.SetPushChannelResponse> {

    /**
     * Copied from the builder at construction, so builder setters called afterwards do not change
     * a request that was already created.
     */
    private PushChannel channel;

    private String deviceToken;

    public abstract static class BuilderBase extends RequestListener<SetPushChannelResponse> {
    }

    public static class SetPushChannelBuilder extends RequestBuilder<SetPushChannelRequest> {

        private PushChannel channel;

        private String deviceToken;

        public SetPushChannelBuilder(@NonNull BuilderBase listener) {
            super(listener);
        }

        @Override
        protected SetPushChannelRequest createRequest() {
            return new SetPushChannelRequest(this, getListener());
        }

        public void setChannel(PushChannel channel) {
            this.channel = channel;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }
    }

    public static class SetPushChannelResponse extends FlagHolder {
    }

    private SetPushChannelRequest(SetPushChannelBuilder builder, RequestListener listener) {
        super(HttpMethod.POST, buildPath(), listener);
        // The copy is needed because writeBody runs on the request, which keeps no reference to
        // the builder.
        channel = builder.channel;
        deviceToken = builder.deviceToken;
    }

    private static String buildPath() {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlHelper.appendPath("users").appendPath("self").appendPath("push_channel");
        return urlHelper.toString();
    }

    @Override
    public String getReqName() {
        return "SetPushChannelRequest";
    }

    @Override
    protected SetPushChannelResponse createEmptyData() {
        return new SetPushChannelResponse();
    }

    @Override
    protected void writeBody(JsonBodyWriter jsonBodyWriter) throws IOException {
        jsonBodyWriter.beginObject("req_data");
        // channel goes through putObject because it is a PushChannel, while device_token is
        // written as a string. Both keys are written with whatever the builder held, even if a
        // setter was never called.
        jsonBodyWriter.putObject("channel", channel);
        jsonBodyWriter.putString("device_token", deviceToken);
        jsonBodyWriter.endObject();
    }
}
