/*
 * Updates a group's preferences with a PUT to groups/{groupId}/preferences and a JSON body under
 * "req_data" that holds alias, accept_dynamics and enable_footprint. The builder collects the
 * values, and the private constructor copies them into request fields through the builder's static
 * getters. writeBody then emits those fields. shouldExecute reports whether the builder holds an
 * alias or an acceptDynamics value.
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

/**
 * 设置圈子偏好
 */
public class SetGroupPreferencesRequest
        extends ApiRequest<SetGroupPreferencesRequest.SetGroupPreferencesResponse> {

    /**
     * Boxed Booleans let an unset value stay null rather than becoming false.
     */
    private String alias;
    private Boolean acceptDynamics;
    private Boolean enableFootprint;

    /**
     * The values are copied when the request is created, so later changes to the builder do not
     * reach this request.
     */
    private SetGroupPreferencesRequest(SetGroupPreferencesRequestBuilder builder,
                                       RequestListener respListener) {
        super(HttpMethod.PUT, buildPath(SetGroupPreferencesRequestBuilder.getGroupId(builder)), respListener);
        this.alias = SetGroupPreferencesRequestBuilder.getAlias(builder);
        this.acceptDynamics = SetGroupPreferencesRequestBuilder.getAcceptDynamics(builder);
        this.enableFootprint = SetGroupPreferencesRequestBuilder.getEnableFootprint(builder);
    }

    private static String buildPath(long groupId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPathLong(groupId).appendPath("preferences");
        return builder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // All three keys are written on every call, including those whose value is null; how a
        // null is serialized is left to JsonBodyWriter.
        writer.beginObject("req_data")
                .putString("alias", this.alias)
                .putBoolean("accept_dynamics", this.acceptDynamics)
                .putBoolean("enable_footprint", this.enableFootprint)
                .endObject();
    }

    @Override
    public String getReqName() {
        return "SetGroupPreferencesRequest";
    }

    @Override
    protected SetGroupPreferencesResponse createEmptyData() {
        return new SetGroupPreferencesResponse();
    }

    public static class SetGroupPreferencesRequestBuilder
            extends RequestBuilder<SetGroupPreferencesRequest> {

        private long groupId;
        private String alias;
        private Boolean acceptDynamics;
        private Boolean enableFootprint;

        public SetGroupPreferencesRequestBuilder(long groupId,
                                                 @NonNull SetGroupPreferencesBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        static Boolean getAcceptDynamics(SetGroupPreferencesRequestBuilder builder) {
            return builder.acceptDynamics;
        }

        static String getAlias(SetGroupPreferencesRequestBuilder builder) {
            return builder.alias;
        }

        static Boolean getEnableFootprint(SetGroupPreferencesRequestBuilder builder) {
            return builder.enableFootprint;
        }

        static long getGroupId(SetGroupPreferencesRequestBuilder builder) {
            return builder.groupId;
        }

        /**
         * Checks only alias and acceptDynamics: alias "A" with acceptDynamics null gives true, and
         * both null gives false.
         */
        @Override
        protected boolean shouldExecute() {
            return this.alias != null || this.acceptDynamics != null;
        }

        @Override
        protected SetGroupPreferencesRequest createRequest() {
            return new SetGroupPreferencesRequest(this, getListener());
        }

        /**
         * Returns the builder for chaining; passing null clears a value that was set earlier.
         */
        public SetGroupPreferencesRequestBuilder setAcceptDynamics(Boolean acceptDynamics) {
            this.acceptDynamics = acceptDynamics;
            return this;
        }

        public SetGroupPreferencesRequestBuilder setAlias(String alias) {
            this.alias = alias;
            return this;
        }
    }

    public static abstract class SetGroupPreferencesBuilderBase
            extends RequestListener<SetGroupPreferencesResponse> {

    }

    public static class SetGroupPreferencesResponse extends FlagHolder {

        // 无响应数据
    }
}
