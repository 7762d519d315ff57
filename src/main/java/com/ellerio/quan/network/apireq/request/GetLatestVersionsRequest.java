/*
 * Asks the server for the newest app version with an unauthenticated GET to versions/latest. The
 * "latest" object in the reply is turned into a LatestVersions by readLatestVersions, and every
 * other field is skipped. On the Google channel the parsed value is then dropped, so callers see
 * null there. The Builder takes nothing but the listener.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.LatestVersions;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.AppChannel;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取最新的 app 版本。
 * 不需要 auth
 */
public class GetLatestVersionsRequest extends ApiRequest<GetLatestVersionsRequest.Response> {
    private GetLatestVersionsRequest(RequestListener requestListener) {
        super(HttpMethod.GET, buildUrl(), requestListener);
        // Set right after the super call, so this request is marked as not needing auth from the
        // moment it exists.
        authEnabled = false;
    }

    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("versions");
        urlBuilder.appendPath("latest");
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        // Reads each top-level field until the object closes. Only "latest" is kept.
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "latest":
                    parser.readObjectStart();
                    resp.setLatestVersions(readLatestVersions(parser));
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // gp版不需要升级
        if (AppChannel.INSTANCE.isGoogleChannel()) {
            // Overwrites whatever was parsed, so getLatestVersions returns null on this channel
            // even when the server sent a version. The whole body has already been read by this
            // point.
            resp.setLatestVersions(null);
        }
        return resp;
    }

    /**
     * Expects the caller to have opened the object with readObjectStart already. It copies the
     * string fields title, text, url and hash into a LatestVersions.Builder and skips any other
     * keys. A missing key leaves that builder field at whatever LatestVersions.Builder starts
     * with.
     */
    public LatestVersions readLatestVersions(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        LatestVersions.Builder builder = new LatestVersions.Builder();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "title":
                    // Each string field is read the same way: readScalar first, then readString.
                    parser.readScalar();
                    builder.setTitle(parser.readString());
                    break;
                case "text":
                    parser.readScalar();
                    builder.setText(parser.readString());
                    break;
                case "url":
                    parser.readScalar();
                    builder.setUrl(parser.readString());
                    break;
                case "hash":
                    parser.readScalar();
                    builder.setHash(parser.readString());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return builder.build();
    }

    /**
     * Adds nothing to the parent's handling. The response passes straight through to super.
     */
    @Override
    public void onResponse(int httpCode, @Nullable byte[] rawBody,
                           @Nullable Exception exception, @Nullable String bodySnippet) {
        super.onResponse(httpCode, rawBody, exception, bodySnippet);
    }

    @Override
    public String getReqName() {
        return "GetLatestVersionsRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    public static class Builder extends RequestBuilder<GetLatestVersionsRequest> {
        public Builder(@NonNull GetLatestVersionsRequest.RequestParams requestParams) {
            super(requestParams);
        }

        @Override
        protected GetLatestVersionsRequest createRequest() {
            return new GetLatestVersionsRequest(getListener());
        }
    }

    public static class Response extends FlagHolder {
        public LatestVersions getLatestVersions() {
            return latestVersions;
        }

        public void setLatestVersions(LatestVersions latestVersions) {
            this.latestVersions = latestVersions;
        }

        /**
         * Package-private, so readRespData sets it through the setter. It is null until set.
         */
        LatestVersions latestVersions;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
