/*
 * Sets the remark text for one user by sending a PUT to remarks/{userId} with a req_data body
 * holding that text. UpdateUserRemarksBuilder takes the user id and the text in its constructor
 * and rejects null text. createRequest passes both, with the listener, to the private constructor.
 * writeBody then writes the stored text. UpdateUserRemarksResponse declares no fields of its own.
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
import java.util.Objects;

public class UpdateUserRemarksRequest extends ApiRequest<UpdateUserRemarksRequest.UpdateUserRemarksResponse> {
    private String remarks;

    private UpdateUserRemarksRequest(long userId, String remarks, RequestListener listener) {
        super(HttpMethod.PUT, UpdateUserRemarksRequest.buildPath(userId), listener);
        this.remarks = remarks;
    }

    private static String buildPath(long userId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For userId 8, the segments after the base URL are remarks, 8.
        urlBuilder.appendPath("remarks").appendPathLong(userId);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "UpdateUserRemarksRequest";
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // The body is a single req_data object holding one remarks string.
        writer.beginObject("req_data")
                .putString("remarks", remarks)
                .endObject();
    }

    @Override
    protected UpdateUserRemarksResponse createEmptyData() {
        return new UpdateUserRemarksResponse();
    }

    public static class UpdateUserRemarksBuilder extends RequestBuilder<UpdateUserRemarksRequest> {
        private long userId;
        private String remarks;

        public UpdateUserRemarksBuilder(long userId, @NonNull String remarks, @NonNull UpdateUserRemarksRequestBuilder listener) {
            super(listener);

            // Runs after super(listener), so a null remarks throws NullPointerException with the
            // message remarks before either field is set.
            Objects.requireNonNull(remarks, "remarks");
            this.userId = userId;
            this.remarks = remarks;
        }

        @Override
        protected UpdateUserRemarksRequest createRequest() {
            return new UpdateUserRemarksRequest(userId, remarks, getListener());
        }
    }

    public static class UpdateUserRemarksResponse extends FlagHolder {
    }

    public static abstract class UpdateUserRemarksRequestBuilder extends RequestListener<UpdateUserRemarksResponse> {
    }
}
