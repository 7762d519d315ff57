/*
 * POSTs a report about a private chat to reports/private_chat with a JSON body. The body carries
 * the reported user, an optional text or image id, and a violation type with a description.
 * ReportPrivateChatBuilder takes the user id and type up front and the rest through chainable
 * setters. Its createRequest passes the builder to the private constructor, which copies every
 * value into the request's own fields, and writeBody later writes them under a "req_data" object.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.ViolationType;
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
 * 举报私聊。
 */
public class ReportPrivateChatRequest extends ApiRequest<ReportPrivateChatRequest.ReportPrivateChatResponse> {
    /**
     * Copied from the builder when the request is created, so builder setters called afterwards do
     * not change this request.
     */
    private long userId;
    private String content;
    private Long imageId;
    private ViolationType reportType;
    private String description;

    private ReportPrivateChatRequest(final ReportPrivateChatBuilder builder) {
        super(HttpMethod.POST, buildUrl(), builder.getListener());

        this.userId = ReportPrivateChatBuilder.getUserId(builder);
        this.content = ReportPrivateChatBuilder.getContent(builder);
        this.imageId = ReportPrivateChatBuilder.getImageId(builder);
        this.reportType = ReportPrivateChatBuilder.getReportType(builder);
        this.description = ReportPrivateChatBuilder.getDescription(builder);
    }

    private static String buildUrl() {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("reports").appendPath("private_chat");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(final JsonBodyWriter writer) throws IOException {
        writer.beginObject("req_data");
        writer.putLong("user_id", userId);
        // The "content" object is written only when text or an image id is present. When just one
        // of them is set, the other is still passed to the writer as null.
        if (content != null || imageId != null) {
            writer.beginObject("content");
            writer.putString("text", content);
            writer.putLong("image_id", imageId);
            writer.endObject();
        }

        // The "report" object is written unconditionally, even when reportType or description is
        // null.
        writer.beginObject("report");
        writer.putObject("type", reportType);
        writer.putString("description", description);
        writer.endObject();

        // Closes "req_data"; the begin and end calls must stay paired in this order for the body
        // to be well formed.
        writer.endObject();
    }

    @Override
    public String getReqName() {
        return "ReportPrivateChatRequest";
    }

    @Override
    protected ReportPrivateChatResponse createEmptyData() {
        return new ReportPrivateChatResponse();
    }

    public static abstract class ReportPrivateChatBaseBuilder extends RequestListener<ReportPrivateChatResponse> {
    }

    /**
     * 为了支持可选参数，需要支持 builder。
     */
    public static class ReportPrivateChatBuilder extends RequestBuilder<ReportPrivateChatRequest> {
        private String description;
        private String content;
        private Long imageId;
        private ViolationType reportType;
        private long userId;

        static String getDescription(ReportPrivateChatBuilder builder) {
            return builder.description;
        }

        static Long getImageId(ReportPrivateChatBuilder builder) {
            return builder.imageId;
        }

        static String getContent(ReportPrivateChatBuilder builder) {
            return builder.content;
        }

        static ViolationType getReportType(ReportPrivateChatBuilder builder) {
            return builder.reportType;
        }

        static long getUserId(ReportPrivateChatBuilder builder) {
            return builder.userId;
        }

        /**
         * userId and reportType are set only here. description, content and imageId stay null
         * unless their setters are called.
         */
        public ReportPrivateChatBuilder(final long userId,
                                        final ViolationType reportType,
                                        @NonNull final ReportPrivateChatBaseBuilder listener) {
            super(listener);
            this.userId = userId;
            this.reportType = reportType;
        }

        @Override
        protected ReportPrivateChatRequest createRequest() {
            return new ReportPrivateChatRequest(this);
        }

        /**
         * Each setter returns this so calls can be chained before the request is built.
         */
        public ReportPrivateChatBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ReportPrivateChatBuilder setImageId(Long imageId) {
            this.imageId = imageId;
            return this;
        }

        public ReportPrivateChatBuilder setContent(String content) {
            this.content = content;
            return this;
        }
    }

    public static class ReportPrivateChatResponse extends FlagHolder {
    }
}
