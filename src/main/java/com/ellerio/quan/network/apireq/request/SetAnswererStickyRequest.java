/*
 * Sends a PUT that sets the sticky flag of one answerer in a group. The builder holds the group
 * ID, the answerer ID and the flag. Its createRequest passes the builder itself to the private
 * constructor, which copies those values out through package-private static accessors and builds
 * the URL at that point. writeBody then sends only the flag inside req_data, and the response type
 * carries no fields of its own.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.cookie.HttpMethod;

public class SetAnswererStickyRequest
        extends ApiRequest<SetAnswererStickyRequest.SetAnswererStickyResponse> {
    /**
     * Copied from the builder at construction, so changes made to the builder after createRequest
     * don't reach this request.
     */
    private boolean sticky;

    private SetAnswererStickyRequest(SetAnswererStickyRequestBuilder builder,
            RequestListener listener) {
        super(HttpMethod.PUT, buildUrl(
                SetAnswererStickyRequestBuilder.getGroupId(builder),
                SetAnswererStickyRequestBuilder.getAnswererId(builder)), listener);
        this.sticky = SetAnswererStickyRequestBuilder.isSticky(builder);
    }

    /**
     * Builds the path from the base URL: groupId 7 and answererId 9 give the segments
     * groups/7/members/answerers/9.
     */
    private static String buildUrl(long groupId, long answererId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPathLong(groupId)
                .appendPath("members").appendPath("answerers")
                .appendPathLong(answererId);

        return builder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        writer.beginObject("req_data");
        writer.putBoolean("sticky", sticky);
        writer.endObject();
    }

    @Override
    public String getReqName() {
        return "SetAnswererStickyRequest";
    }

    public static class SetAnswererStickyRequestBuilder
            extends RequestBuilder<SetAnswererStickyRequest> {
        private long groupId;
        private long answererId;

        /**
         * Defaults to true, so a builder that is left unchanged sends sticky as true.
         */
        private boolean sticky = true;

        public SetAnswererStickyRequestBuilder(long groupId, long answererId,
                @NonNull SetAnswererStickyBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
            this.answererId = answererId;
        }

        /**
         * These static accessors let the enclosing request read the builder's private state
         * without public getters.
         */
        static long getGroupId(SetAnswererStickyRequestBuilder builder) {
            return builder.groupId;
        }

        static long getAnswererId(SetAnswererStickyRequestBuilder builder) {
            return builder.answererId;
        }

        static boolean isSticky(SetAnswererStickyRequestBuilder builder) {
            return builder.sticky;
        }

        @Override
        protected SetAnswererStickyRequest createRequest() {
            return new SetAnswererStickyRequest(this, getListener());
        }
    }

    @Override
    protected SetAnswererStickyResponse createEmptyData() {
        return new SetAnswererStickyResponse();
    }

    public static class SetAnswererStickyResponse extends FlagHolder {
    }

    /**
     * The listener type that the builder constructor requires, typed to the empty response.
     */
    public abstract static class SetAnswererStickyBuilderBase
            extends RequestListener<SetAnswererStickyResponse> {
    }
}
