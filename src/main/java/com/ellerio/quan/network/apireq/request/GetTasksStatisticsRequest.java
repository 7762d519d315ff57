/*
 * Fetches submission counts for one topic with a GET on topics/{topicId}/task_statistics.
 * readRespData reads unsubmitted_count and submitted_count as longs into the response and skips
 * any other field. The Builder holds the topic id and passes it, with the listener, to the private
 * constructor.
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
 * 获取提交信息的相关统计信息
 */
public class GetTasksStatisticsRequest extends ApiRequest<GetTasksStatisticsRequest.GetTasksStatisticsResponse> {

    private GetTasksStatisticsRequest(long topicId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(topicId), listener);
    }

    /**
     * For example, topicId 15 gives the base URL followed by topics/15/task_statistics.
     */
    private static String buildPath(long topicId) {
        final UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("topics").appendPathLong(topicId).appendPath("task_statistics");

        return builder.toString();
    }

    @Override
    protected GetTasksStatisticsResponse readRespData(ResponseJsonParser p) throws IOException {
        p.beginObject();

        GetTasksStatisticsResponse response = new GetTasksStatisticsResponse();
        // Fields may come in any order. Each case consumes its value before the next name is
        // checked, and the loop stops when the parser reports the end of the object.
        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "unsubmitted_count": {
                    p.readScalar();
                    GetTasksStatisticsResponse.setUnsubmittedCount(response, p.readLong());
                    break;
                }

                case "submitted_count": {
                    p.readScalar();
                    GetTasksStatisticsResponse.setSubmittedCount(response, p.readLong());
                    break;
                }

                default: {
                    p.skipValue();
                    break;
                }
            }
        }

        p.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetTasksStatisticsRequest";
    }

    @Override
    protected GetTasksStatisticsResponse createEmptyData() {
        return new GetTasksStatisticsResponse();
    }

    public static class GetTasksStatisticsResponse extends FlagHolder {
        /**
         * Both counts stay 0 when the reply omits them, so a missing field reads the same as a
         * zero count.
         */
        private long unsubmittedCount;
        private long submittedCount;

        public long getUnsubmittedCount() {
            return unsubmittedCount;
        }

        public long getSubmittedCount() {
            return submittedCount;
        }

        /**
         * These package-private static setters let readRespData fill the private fields, while
         * outside code can only read them through the getters.
         */
        static void setSubmittedCount(GetTasksStatisticsResponse response, long submittedCount) {
            response.submittedCount = submittedCount;
        }

        static void setUnsubmittedCount(GetTasksStatisticsResponse response, long unsubmittedCount) {
            response.unsubmittedCount = unsubmittedCount;
        }
    }

    public static abstract class GetTasksStatisticsRequestOptions extends RequestListener<GetTasksStatisticsResponse> {

    }

    public static class Builder extends RequestBuilder<GetTasksStatisticsRequest> {
        private long topicId;

        public Builder(long topicId, @NonNull GetTasksStatisticsRequestOptions requestOptions) {
            super(requestOptions);
            this.topicId = topicId;
        }

        @Override
        protected GetTasksStatisticsRequest createRequest() {
            return new GetTasksStatisticsRequest(topicId, getListener());
        }
    }
}
