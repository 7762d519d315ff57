/*
 * Reports a comment with an HTTP DELETE on comments/{commentId}, carrying the report reason and a
 * free-text description as query parameters. The builder takes the comment id in its constructor
 * and the two optional values through its setters. createRequest hands the builder to the private
 * constructor, and buildPath reads the fields from it once. The response adds no fields beyond
 * what FlagHolder provides, and no readRespData override is present.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import app.checkin3.ReportReason;
import app.cookie.HttpMethod;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

public class CommentReportRequest extends ApiRequest<CommentReportRequest.CommentReportResponse> {

    private CommentReportRequest(CommentReportRequestBuilder builder, RequestListener callback) {
        super(HttpMethod.DELETE, buildPath(builder), callback);
    }

    /**
     * reason and description stay null unless their setters were called before createRequest, and
     * they are passed to the UrlBuilder as they are.
     */
    private static String buildPath(CommentReportRequestBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("comments")
                .appendPathLong(builder.commentId);

        urlBuilder
                .appendObject("reason", builder.reason)
                .appendString("description", builder.description);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "DeleteCommentRequest";
    }

    @Override
    protected CommentReportResponse createEmptyData() {
        return new CommentReportResponse();
    }


    public static class CommentReportRequestBuilder extends RequestBuilder<CommentReportRequest> {

        /**
         * Fixed in the constructor, so the id path segment is always present, unlike the two
         * optional query values.
         */
        private long commentId;
        private ReportReason reason;
        private String description;

        public CommentReportRequestBuilder(long commentId, @NonNull CommentReportCallback callback) {
            super(callback);
            this.commentId = commentId;
        }

        @Override
        protected CommentReportRequest createRequest() {
            return new CommentReportRequest(this, getListener());
        }


        /**
         * This setter and setReason return void, so they cannot be chained.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public void setReason(ReportReason reason) {
            this.reason = reason;
        }
    }


    public static abstract class CommentReportCallback extends RequestListener<CommentReportResponse> {
    }

    public static class CommentReportResponse extends FlagHolder {
    }
}
