/*
 * Sends a POST to the refunds path of one group, with a JSON body that carries an optional
 * message. Builder collects the group id and the message, and createRequest hands the builder to
 * the private constructor. That constructor builds the path and copies the message, and writeBody
 * later writes out that copy. The response adds no fields of its own beyond FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ApiConfig;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class ApplyRefundsRequest extends ApiRequest<ApplyRefundsRequest.Response> {

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<ApplyRefundsRequest> {
        private long groupId;
        private String message;

        @Override
        protected ApplyRefundsRequest createRequest() {
            return new ApplyRefundsRequest(this);
        }

        /**
         * The group id is fixed here. The message can only be added afterwards through setMessage.
         */
        public Builder(long groupId, @NonNull BaseBuilder builder) {
            super(builder);
            this.groupId = groupId;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class Response extends FlagHolder {
    }

    private String message;

    /**
     * The message is copied once, at construction. setMessage must therefore be called before the
     * builder creates the request; later calls do not reach this request.
     */
    private ApplyRefundsRequest(Builder builder) {
        super(HttpMethod.POST, buildPath(builder.groupId), builder.getListener());
        message = builder.message;
    }

    private static String buildPath(long groupId) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("refunds");
        return b.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // The message is nested inside a "req_data" object rather than placed at the top level of
        // the body.
        writer.beginObject("req_data");
        {
            writer.putString("message", message);
        }
        writer.endObject();
    }

    @Override
    public String getReqName() {
        return "ApplyRefundsRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }
}
