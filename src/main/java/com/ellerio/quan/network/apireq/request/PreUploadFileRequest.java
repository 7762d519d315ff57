/*
 * Registers a file upload with a POST to files. The body is a req_data object holding name and
 * hash. The reply's file_id and upload_url are read into a Response, and the Response is disabled
 * when no file_id came back. The Builder rejects a null name or hash outright and declines to
 * execute when the hash is empty. name and hash pass from the Builder into the request, which
 * keeps them for writeBody.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Objects;

/**
 * 申请文件上传任务，获取 file_id，upload_url。
 */
public class PreUploadFileRequest extends ApiRequest<PreUploadFileRequest.Response> {
    /**
     * name and hash are kept on the request because writeBody runs later and needs them.
     */
    private PreUploadFileRequest(RequestListener requestListener, String name, String hash) {
        super(HttpMethod.POST, buildUrl(), requestListener);
        this.name = name;
        this.hash = hash;
    }

    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("files");
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        Response resp = new Response();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            if ("file_id".equals(name)) {
                parser.readScalar();
                // Stored in a boxed Long so that "absent" stays null and can be detected after the
                // loop.
                resp.fileId = parser.readLong();
            } else if ("upload_url".equals(name)) {
                parser.readScalar();
                resp.uploadUrl = parser.readString();
            } else {
                parser.skipValue();
            }
        }

        // 错误处理
        if (resp.fileId == null) {
            // A missing file_id sets FlagHolder's enabled flag to false, even when an upload_url
            // was read.
            resp.setEnabled(false);
        }
        // The object is closed after the check. The check only looks at resp, so the order does
        // not change the result.
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "PreUploadFileRequest";
    }

    @Override
    protected void writeBody(JsonBodyWriter bodyWriter) throws IOException {
        bodyWriter.beginObject("req_data")
                .putString("name", name)
                .putString("hash", hash)
                .endObject();
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    private String name;
    private String hash;

    public static class Builder extends RequestBuilder<PreUploadFileRequest> {
        public Builder(@NonNull RequestListener requestListener,
                       @NonNull String name,
                       @NonNull String hash) {
            super(requestListener);
            // hash无法为null
            Objects.requireNonNull(name, "name");
            Objects.requireNonNull(hash, "hash");
            // Both checks run before the fields are assigned. A null throws NullPointerException
            // carrying the argument's name. An empty string passes these checks and is caught by
            // shouldExecute instead.
            this.name = name;
            this.hash = hash;
        }

        @Override
        protected boolean shouldExecute() {
            // iff hash is not empty
            return !TextUtils.isEmpty(hash);
        }

        @Override
        protected PreUploadFileRequest createRequest() {
            return new PreUploadFileRequest(getListener(), name, hash);
        }

        private String name;
        private String hash;
    }

    public static class Response extends FlagHolder {
        public Long getFileId() {
            return fileId;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        Long fileId;
        /**
         * fileId is null until read, and that null drives the enabled check. uploadUrl starts as
         * "" instead of null.
         */
        String uploadUrl = "";
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
