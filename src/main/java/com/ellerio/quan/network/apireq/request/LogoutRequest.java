/*
 * Sends a DELETE to access_tokens on the configured base URL, with no body and no query
 * parameters. The Builder carries only the listener, which createRequest hands to the private
 * constructor. readRespData is not overridden here, so any response parsing comes from ApiRequest,
 * and LogoutResult adds no fields to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

/**
 * Logs out the user who sends this request.
 */
public class LogoutRequest extends ApiRequest<LogoutRequest.LogoutResult> {

    private LogoutRequest (RequestListener listener) {
        // No argument feeds the path, so every logout targets the same URL.
        super(HttpMethod.DELETE, buildPath(), listener);
    }

    private static String buildPath () {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("access_tokens");
        return urlBuilder.toString();
    }

    @Override
    public String getReqName () {
        return "LogoutRequest";
    }

    @Override
    protected LogoutResult createEmptyData() {
        return new LogoutResult();
    }

    /**
     * Holds only the state inherited from FlagHolder, which is all a caller can read after a
     * logout.
     */
    public static class LogoutResult extends FlagHolder {
    }

    public static class Builder extends RequestBuilder<LogoutRequest> {

        public Builder (@NonNull BaseBuilder listener) {
            super(listener);
        }

        @Override
        protected LogoutRequest createRequest () {
            return new LogoutRequest(getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<LogoutResult> {
    }
}
