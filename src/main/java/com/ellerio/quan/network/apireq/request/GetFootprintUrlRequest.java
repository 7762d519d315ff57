/*
 * Fetches a footprint URL for one user with a GET to users/{userId}/footprint_url and returns it
 * in a GetFootprintUrlResponse. GetFootprintUrlBuilder takes the user id in its constructor and
 * has no setters, so createRequest always builds the path from that id. readRespData keeps only
 * the footprint_url field from the reply.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetFootprintUrlRequest extends ApiRequest<GetFootprintUrlRequest.GetFootprintUrlResponse> {

    private GetFootprintUrlRequest(long userId, RequestListener listener) {
        super(HttpMethod.GET, GetFootprintUrlRequest.buildPath(userId), listener);
    }

    /**
     * For userId 42 the segments after the base URL are users, 42, footprint_url. appendPathLong
     * supplies the id segment.
     */
    private static String buildPath(long userId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPathLong(userId).appendPath("footprint_url");
        return urlBuilder.toString();
    }

    @Override
    protected GetFootprintUrlRequest.GetFootprintUrlResponse readRespData(ResponseJsonParser parser) throws IOException {
        // Reads only footprint_url as a scalar string and skips every other field. When
        // footprint_url is missing, getFootprintUrl returns null.
        parser.beginObject();
        GetFootprintUrlRequest.GetFootprintUrlResponse respData = new GetFootprintUrlRequest.GetFootprintUrlResponse();

        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "footprint_url":
                    parser.readScalar();
                    GetFootprintUrlRequest.GetFootprintUrlResponse.setFootprintUrl(respData, parser.readString());
                    break;
                default:
                    parser.skipValue();
            }

        }
        parser.endObject();
        return respData;
    }

    @Override
    public String getReqName() {
        return "GetFootprintUrlRequest";
    }

    @Override
    protected GetFootprintUrlRequest.GetFootprintUrlResponse createEmptyData() {
        return new GetFootprintUrlRequest.GetFootprintUrlResponse();
    }

    public static class GetFootprintUrlResponse extends FlagHolder {
        private String footprintUrl;

        static void setFootprintUrl(GetFootprintUrlRequest.GetFootprintUrlResponse respData, String reference) {
            respData.footprintUrl = reference;
        }

        public String getFootprintUrl() {
            return footprintUrl;
        }
    }

    /**
     * Holds the fixed user id. The listener goes to the base builder, and createRequest passes it
     * on through getListener.
     */
    public static class GetFootprintUrlBuilder extends RequestBuilder<GetFootprintUrlRequest> {
        private long userId;

        public GetFootprintUrlBuilder(long userId, @NonNull GetFootprintUrlRequest.GetFootprintUrlRequestBuilder listener) {
            super(listener);
            this.userId = userId;
        }

        @Override
        protected GetFootprintUrlRequest createRequest() {
            return new GetFootprintUrlRequest(userId, getListener());
        }
    }

    /**
     * Abstract listener type parameterised on GetFootprintUrlResponse. Callers subclass it and
     * pass an instance to the builder.
     */
    public static abstract class GetFootprintUrlRequestBuilder extends RequestListener<GetFootprintUrlRequest.GetFootprintUrlResponse> {

    }
}
