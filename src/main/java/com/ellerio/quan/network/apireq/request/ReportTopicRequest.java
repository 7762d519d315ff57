/*
 * Reports a topic with a POST to reports/topic. The request keeps a reference to its Builder
 * rather than copying the Builder's fields. writeBody reads the topic id, report type, type ids
 * and description through static getters when it runs. The body puts topic_id directly inside
 * "req_data" and nests a "report" object for the type data and description.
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
import java.util.List;

/**
 * 举报动态
 */
public class ReportTopicRequest extends ApiRequest<ReportTopicRequest.ReportTopicResponse> {
    /**
     * Because the Builder itself is kept, setter calls made on it after createRequest are seen by
     * writeBody if they happen before writeBody runs.
     */
    private final Builder builder;
    private ReportTopicRequest(Builder builder) {
        super(HttpMethod.POST, buildPath(), builder.getListener());
        this.builder = builder;
    }

    private static String buildPath() {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("reports").appendPath("topic");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        // topic_id sits directly in req_data. The nested report object is closed before req_data,
        // so the two endObject calls must stay in this order.
        jw.beginObject("req_data");
        {
            jw.putLong("topic_id", Builder.getTopicId(builder));
            jw.beginObject("report");
            {
                jw.putObject("type", Builder.getReportType(builder));
                jw.putLongArray("type", Builder.getTypeIds(builder));
                jw.putString("description", Builder.getDescription(builder));
            }
            jw.endObject();
        }
        jw.endObject();
    }

    @Override
    public String getReqName() {
        return "ReportTopicRequest";
    }

    @Override
    protected ReportTopicResponse createEmptyData() {
        return new ReportTopicResponse();
    }

    public static class ReportTopicResponse extends FlagHolder {

    }

    public static abstract class ReportTopicRequestOptions extends RequestListener<ReportTopicResponse> {

    }

    public static class Builder extends RequestBuilder<ReportTopicRequest> {
        /**
         * topicId is final and fixed by the constructor. The other fields start as null and change
         * only through setters.
         */
        private final long topicId;
        private ViolationType reportType;
        private List<Long> typeIds;
        private String description;

        public Builder(long topicId, @NonNull ReportTopicRequestOptions requestOptions) {
            super(requestOptions);
            this.topicId = topicId;
        }

        @Override
        protected ReportTopicRequest createRequest() {
            return new ReportTopicRequest(this);
        }

        static String getDescription(Builder builder) {
            return builder.description;
        }

        static List getTypeIds(Builder builder) {
            return builder.typeIds;
        }

        static long getTopicId(Builder builder) {
            return builder.topicId;
        }

        static ViolationType getReportType(Builder builder) {
            return builder.reportType;
        }

        /**
         * setDescription returns this for chaining, while setReportType returns void.
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public void setReportType(ViolationType reportType) {
            this.reportType = reportType;
        }
    }
}
