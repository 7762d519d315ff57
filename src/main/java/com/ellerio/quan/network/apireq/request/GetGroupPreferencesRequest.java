/*
 * Reads a group's preference settings, an alias and two boolean switches, with a GET to
 * groups/{groupId}/preferences. The builder supplies only the group id for the URL. readRespData
 * fills a GetGroupPreferencesResponse from the alias, accept_dynamics and enable_footprint keys
 * and skips any others. Keys missing from the reply leave the field defaults in place.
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

/**
 * 获得动态偏好
 * */
public class GetGroupPreferencesRequest extends ApiRequest<GetGroupPreferencesRequest.GetGroupPreferencesResponse> {

    public static abstract class GetGroupPreferencesRequestBase extends RequestListener<GetGroupPreferencesResponse> {
        // Base listener.
    }

    /**
     * Defaults apply whenever a key is absent: alias is the empty string and both flags are false.
     * These match a response from createEmptyData.
     */
    public static class GetGroupPreferencesResponse extends FlagHolder {

        private String alias = "";
        private boolean acceptDynamics = false;
        private boolean enableFootprint;

        /*package*/ static void writeAlias(GetGroupPreferencesResponse resp, String alias) {
            resp.alias = alias;
        }

        /*package*/ static void writeAcceptDynamics(GetGroupPreferencesResponse resp, boolean accept) {
            resp.acceptDynamics = accept;
        }

        /*package*/ static void writeEnableFootprint(GetGroupPreferencesResponse resp, boolean enableFootprint) {
            resp.enableFootprint = enableFootprint;
        }

        public String getAlias() {
            return alias;
        }

        public boolean getAcceptDynamics() {
            return acceptDynamics;
        }
    }

    public static class GetGroupPreferencesBuilder extends RequestBuilder<GetGroupPreferencesRequest> {

        /**
         * The only request input; it is used solely as a path segment of the URL.
         */
        private long groupId;

        public GetGroupPreferencesBuilder(long groupId, @NonNull GetGroupPreferencesRequestBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupPreferencesRequest createRequest() {
            return new GetGroupPreferencesRequest(groupId, getListener());
        }
    }

    private GetGroupPreferencesRequest(long groupId, RequestListener listener) {
        super(HttpMethod.GET, buildUrl(groupId), listener);
    }

    /**
     * For example, groupId 8 gives the base URL followed by the path segments groups, 8 and
     * preferences.
     */
    private static String buildUrl(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId)
                .appendPath("preferences");

        return urlBuilder.toString();
    }

    @Override
    protected GetGroupPreferencesResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetGroupPreferencesResponse resp = new GetGroupPreferencesResponse();
        parser.beginObject();

        // The loop ends at the reply object's end. alias is read as a string and the two flags
        // with readBoolean. skipValue passes over any other key so the loop keeps advancing.
        while (!parser.isObjectEnd()) {
            final String name = parser.currentFieldName();
            switch (name) {
                case "alias":
                    parser.readScalar();
                    GetGroupPreferencesResponse.writeAlias(resp, parser.readString());
                    break;
                case "accept_dynamics":
                    parser.readScalar();
                    GetGroupPreferencesResponse.writeAcceptDynamics(resp, parser.readBoolean());
                    break;
                case "enable_footprint":
                    parser.readScalar();
                    GetGroupPreferencesResponse.writeEnableFootprint(resp, parser.readBoolean());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }

        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetGroupPreferencesRequest";
    }

    @Override
    protected GetGroupPreferencesResponse createEmptyData() {
        return new GetGroupPreferencesResponse();
    }
}
