/*
 * Fetches one page of the user's dynamics for a DynamicScope as a GET to the dynamics path. The
 * caller's Listener is a plain interface, so GetDynamicsBuilder wraps it in a RequestListener that
 * replaces a null result with an empty DynamicsResponse. buildPath sends the scope and end time
 * every time, but adds begin time and count only when they are positive. readRespData appends each
 * element of the dynamics array, parsed one at a time with parseDynamic, and skips all other
 * fields.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.ApiResult;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;

import com.ellerio.quan.data.dynamic.Dynamic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET one page of the user's dynamics (notifications) of a scope, newest first, between optional
 * begin and end times.
 */
public class GetDynamicsRequest extends ApiRequest<GetDynamicsRequest.DynamicsResponse> {

    /** Which dynamics a page holds; the wire name is the toString() value. */
    public enum DynamicScope {
        ALL("all"),
        GENERAL("general"),
        RELATED_OTHER("related_other"),
        RELATED_REPLIES("related_replies"),
        LIKE("like"),
        SYSTEM_MESSAGE("system_message"),
        EXAMINATIONS("examinations"),
        PROMINENT("prominent");

        /**
         * Public, so callers can read the wire value directly as well as through toString.
         */
        public final String value;

        DynamicScope(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Its response parameter is non-null because the builder's adapter never passes null.
     */
    public interface Listener {
        void onResult(@NonNull ApiResult result, @NonNull DynamicsResponse response);
    }

    public static class DynamicsResponse extends FlagHolder {
        private final List<Dynamic> dynamics = new ArrayList<>();

        public List<Dynamic> getDynamics() {
            return dynamics;
        }
    }

    public static class GetDynamicsBuilder extends RequestBuilder<GetDynamicsRequest> {
        /**
         * Defaults to 0, which leaves begin_time out of the URL.
         */
        private long beginTime;
        @Nullable
        private Long endTime;
        /**
         * Defaults to 0, which leaves count out of the URL and lets the server pick the page size.
         */
        private long count;
        /**
         * GENERAL is sent when the caller never calls setScope.
         */
        private DynamicScope scope = DynamicScope.GENERAL;

        public GetDynamicsBuilder(@NonNull final Listener listener) {
            super(new RequestListener<DynamicsResponse>() {
                @Override
                public void onResult(ApiResult result, DynamicsResponse respData) {
                    // A null respData, for instance after a failed request, becomes an empty
                    // DynamicsResponse, so the listener always receives an object whose list is
                    // empty.
                    listener.onResult(result, respData != null ? respData : new DynamicsResponse());
                }
            });
        }

        /** Only dynamics created at or after this time; 0 sets no lower bound. */
        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        /** Only dynamics created at or before this time; null sets no upper bound. */
        public void setEndTime(@Nullable Long endTime) {
            this.endTime = endTime;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setScope(@NonNull DynamicScope scope) {
            this.scope = scope;
        }

        @Override
        protected GetDynamicsRequest createRequest() {
            // getListener returns the adapter made in the constructor, not the caller's Listener.
            return new GetDynamicsRequest(this, getListener());
        }
    }

    private static String buildPath(GetDynamicsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("dynamics");
        urlBuilder.appendObject("scope", builder.scope);
        // Only a positive value is sent, so negative times are dropped along with 0.
        if (builder.beginTime > 0) {
            urlBuilder.appendEncodedLong("begin_time", builder.beginTime);
        }
        // Passed on even when null; unlike begin_time and count, there is no check here.
        urlBuilder.appendEncodedLong("end_time", builder.endTime);
        // A count of 0 or below is never sent; for example, setCount(20) adds count=20.
        if (builder.count > 0) {
            urlBuilder.appendLong("count", builder.count);
        }
        return urlBuilder.toString();
    }

    /**
     * The listener is the raw RequestListener adapter from the builder.
     */
    private GetDynamicsRequest(GetDynamicsBuilder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    @Override
    public String getReqName() {
        return "GetDynamicsRequest";
    }

    @Override
    protected DynamicsResponse createEmptyData() {
        return new DynamicsResponse();
    }

    /**
     * Reads {"dynamics": [...]}; other fields are skipped.
     */
    @Override
    protected DynamicsResponse readRespData(ResponseJsonParser parser) throws IOException {
        DynamicsResponse response = new DynamicsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            if ("dynamics".equals(parser.currentFieldName())) {
                parser.readArrayStart();
                parser.beginArray();
                while (!parser.isArrayEnd()) {
                    // Dynamics are appended in server order, into the list that was created with
                    // the response.
                    response.dynamics.add(parser.parseDynamic());
                }
                parser.endArray();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return response;
    }
}
