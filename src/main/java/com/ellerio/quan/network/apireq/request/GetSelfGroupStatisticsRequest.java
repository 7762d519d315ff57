/*
 * Reads statistics for one of the current user's groups with a GET on
 * users/self/groups/{groupId}/statistics. readRespData scans the top-level object for a
 * "statistics" object and hands it to parseStatistics. parseStatistics fills
 * monthly_free_questions_count and exited_count into the same response, and other fields at both
 * levels are skipped. The Builder holds the group id and passes it, with the listener, to the
 * private constructor.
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
 * 包含当前群的一些统计数据的 Request
 */
public class GetSelfGroupStatisticsRequest extends ApiRequest<GetSelfGroupStatisticsRequest.GetSelfGroupStatisticsResponse> {

    private GetSelfGroupStatisticsRequest(long groupId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(groupId), listener);
    }

    private static String buildPath(long groupId) {
        final UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For example, groupId 5 gives the base URL followed by users/self/groups/5/statistics.
        builder.appendPath("users").appendPath("self")
                .appendPath("groups").appendPathLong(groupId).appendPath("statistics");
        return builder.toString();
    }

    /**
     * This expects the parser to be positioned at the nested object. It writes into the response
     * it is given rather than returning a new one, so its values land on the object that
     * readRespData returns.
     */
    private void parseStatistics(ResponseJsonParser p, GetSelfGroupStatisticsResponse response) throws IOException {
        p.beginObject();

        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "monthly_free_questions_count": {
                    p.readScalar();
                    // readScalar moves onto the value before readLong reads it as a number.
                    GetSelfGroupStatisticsResponse.setMonthlyFreeQuestionsCount(response, p.readLong());
                    break;
                }

                case "exited_count": {
                    p.readScalar();
                    GetSelfGroupStatisticsResponse.setExitedCount(response, p.readLong());
                    break;
                }

                default: {
                    p.skipValue();
                    break;
                }
            }
        }

        p.endObject();
    }

    @Override
    protected GetSelfGroupStatisticsResponse readRespData(ResponseJsonParser p) throws IOException {
        p.beginObject();

        GetSelfGroupStatisticsResponse response = new GetSelfGroupStatisticsResponse();

        while (!p.isObjectEnd()) {
            // The literal is on the left of equals, so a null field name falls through to the skip
            // branch instead of throwing.
            if ("statistics".equals(p.currentFieldName())) {
                // readObjectStart enters the nested object, and parseStatistics then consumes it
                // up to its own endObject.
                p.readObjectStart();
                parseStatistics(p, response);
            } else {
                p.skipValue();
            }
        }

        p.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetSelfGroupStatisticsRequest";
    }

    @Override
    protected GetSelfGroupStatisticsResponse createEmptyData() {
        return new GetSelfGroupStatisticsResponse();
    }

    public static class GetSelfGroupStatisticsResponse extends FlagHolder {
        /**
         * Both counts default to 0 when their fields are absent or "statistics" is missing
         * entirely.
         */
        private long monthlyFreeQuestionsCount;
        private long exitedCount;

        public long getMonthlyFreeQuestionsCount() {
            return monthlyFreeQuestionsCount;
        }

        static void setExitedCount(GetSelfGroupStatisticsResponse response, long exitedCount) {
            response.exitedCount = exitedCount;
        }

        static void setMonthlyFreeQuestionsCount(GetSelfGroupStatisticsResponse response,
                                                 long monthlyFreeQuestionsCount) {
            response.monthlyFreeQuestionsCount = monthlyFreeQuestionsCount;
        }
    }

    public static abstract class GetSelfGroupStatisticsRequestOptions extends RequestListener<GetSelfGroupStatisticsResponse> {

    }

    public static class Builder extends RequestBuilder<GetSelfGroupStatisticsRequest> {
        private long groupId;

        public Builder(long groupId, @NonNull GetSelfGroupStatisticsRequestOptions requestOptions) {
            super(requestOptions);
            this.groupId = groupId;
        }

        @Override
        protected GetSelfGroupStatisticsRequest createRequest() {
            return new GetSelfGroupStatisticsRequest(groupId, getListener());
        }
    }
}
