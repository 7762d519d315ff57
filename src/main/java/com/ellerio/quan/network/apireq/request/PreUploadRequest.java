/*
 * Opens an upload task with a POST to uploads, and the server replies with an upload token. The
 * body is a req_data object holding name, type, size, hash and usage. The constructor copies four
 * of these from the Builder and keeps the Builder itself, so usage is read from it when writeBody
 * runs. The Response is disabled when the reply's upload_token is null or empty.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import apitypes.UploadUsage;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 申请一个上传任务，获取上传 token
 */
public class PreUploadRequest extends ApiRequest<PreUploadRequest.Response> {
    /**
     * Copies name, type, size and hash at construction. The builder reference is kept so writeBody
     * can read usage later.
     */
    private PreUploadRequest(Builder builder) {
        super(HttpMethod.POST, buildUrl(), builder.getListener());
        this.builder = builder;
        this.name = builder.name;
        this.type = builder.type;
        this.size = builder.size;
        this.hash = builder.hash;
    }

    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("uploads");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter bodyWriter) throws IOException {
        // usage is taken from the builder at the moment the body is written, not copied at
        // construction.
        bodyWriter.beginObject("req_data")
                .putString("name", name)
                .putString("type", type)
                .putLong("size", size)
                .putString("hash", hash)
                .putObject("usage", builder.usage)
                .endObject();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        Response resp = new Response();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            if ("upload_token".equals(name)) {
                parser.readScalar();
                resp.uploadToken = parser.readString();
            } else {
                parser.skipValue();
            }
        }

        // TextUtils.isEmpty is true for null and for "", so both a missing token and an empty
        // token disable the Response.
        if (TextUtils.isEmpty(resp.uploadToken)) {
            resp.setEnabled(false);
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "PreUploadRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    private String name;
    private String type;
    private long size;
    private String hash;
    private final Builder builder;

    public static class Builder extends RequestBuilder<PreUploadRequest> {
        public Builder(@NonNull RequestListener requestListener,
                       String name,
                       @NonNull String type,
                       long size,
                       String hash) {
            super(requestListener);
            this.name = name;
            this.type = type;
            this.size = size;
            this.hash = hash;
        }

        @Override
        protected PreUploadRequest createRequest() {
            return new PreUploadRequest(this);
        }

        private String name;
        private String type;
        private long size;
        private String hash;
        private UploadUsage usage;
    }

    public static class Response extends FlagHolder {
        public String getUploadToken() {
            return uploadToken;
        }

        /**
         * null until an "upload_token" field is read.
         */
        String uploadToken;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
