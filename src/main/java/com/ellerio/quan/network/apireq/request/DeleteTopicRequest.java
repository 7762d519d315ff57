/*
 * Deletes a topic by sending DELETE to topics/{topicId}, with the deletion reason and description
 * carried as URL parameters rather than in a body. The builder takes the topic id at construction
 * and the two optional values through setters. createRequest passes the builder itself to the
 * private constructor, which reads the fields through the package-level static getters. There is
 * no readRespData override, so no fields are read from the reply.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.checkin3.ReportReason;
import app.cookie.HttpMethod;

/**
 * 删除话题请求
 */
public class DeleteTopicRequest extends ApiRequest<DeleteTopicRequest.DeleteTopicResponse> {

    private DeleteTopicRequest(DeleteTopicRequestBuilder builder, RequestListener listener) {
        super(HttpMethod.DELETE, buildPath(builder), listener);
    }

    /**
     * The reason is added with appendObject and the description with appendString. Both are read
     * when the request is created, so setReason and setDescription must be called before that
     * point to take effect.
     */
    private static String buildPath(DeleteTopicRequestBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPathLong(DeleteTopicRequestBuilder.getTopicId(builder));
        urlBuilder.appendObject("reason", DeleteTopicRequestBuilder.getReason(builder));
        urlBuilder.appendString("description", DeleteTopicRequestBuilder.getDescription(builder));
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "DeleteTopicRequest";
    }

    @Override
    protected DeleteTopicResponse createEmptyData() {
        return new DeleteTopicResponse();
    }

    public static class DeleteTopicRequestBuilder extends RequestBuilder<DeleteTopicRequest> {

        private long topicId;
        private ReportReason reason;
        private String description;

        /**
         * Only topicId is required here; reason and description stay null unless their setters are
         * called.
         */
        public DeleteTopicRequestBuilder(long topicId, @NonNull DeleteTopicBuilderBase respListener) {
            super(respListener);
            this.topicId = topicId;
        }

        /**
         * These static accessors keep the fields private while letting the outer request read them
         * as it builds the path.
         */
        static String getDescription(DeleteTopicRequestBuilder builder) {
            return builder.description;
        }

        static ReportReason getReason(DeleteTopicRequestBuilder builder) {
            return builder.reason;
        }

        static long getTopicId(DeleteTopicRequestBuilder builder) {
            return builder.topicId;
        }

        @Override
        protected DeleteTopicRequest createRequest() {
            return new DeleteTopicRequest(this, getListener());
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setReason(ReportReason reason) {
            this.reason = reason;
        }
    }

    public static abstract class DeleteTopicBuilderBase extends RequestListener<DeleteTopicResponse> {

    }

    public static class DeleteTopicResponse extends FlagHolder {

        // 无响应结果
    }
}
