/*
 * Loads statistics for one check-in in one group with a GET on
 * users/self/groups/{groupId}/checkins/{checkinId}/statistics. Both ids come from the builder's
 * constructor, and createRequest passes the builder to the private constructor. buildPath turns
 * the two ids into path segments and adds no query parameters. readRespData keeps only the
 * "statistics" object from the reply and skips all other fields.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.SelfCheckinStatistics;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class GetSelfCheckinStatisticsRequest extends ApiRequest<GetSelfCheckinStatisticsRequest.GetSelfCheckinStatisticsResponse> {

    private GetSelfCheckinStatisticsRequest(GetSelfCheckinStatisticsRequestBuilder requestBuilder, RequestListener requestListener) {
        super(HttpMethod.GET, buildPath(requestBuilder), requestListener);
    }

    private static String buildPath(GetSelfCheckinStatisticsRequestBuilder requestBuilder) {

        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("users").appendPath("self")
                .appendPath("groups").appendPathLong(requestBuilder.groupId)
                .appendPath("checkins").appendPathLong(requestBuilder.checkinId)
                .appendPath("statistics");
        return urlBuilder.toString();
    }

    @Override
    protected GetSelfCheckinStatisticsResponse readRespData(ResponseJsonParser jp) throws IOException {
        jp.beginObject();
        GetSelfCheckinStatisticsResponse response = new GetSelfCheckinStatisticsResponse();
        // Each pass consumes one field. "statistics" is first positioned with readObjectStart and
        // then parsed, and any other field is skipped so that unknown fields do not stall the
        // loop.
        while (!jp.isObjectEnd()) {
            String fieldName = jp.currentFieldName();
            switch (fieldName) {
                case "statistics":
                    jp.readObjectStart();
                    response.statistics = jp.parseSelfCheckinStatistics();
                    break;

                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetSelfCheckinStatisticsRequest";
    }

    @Override
    protected GetSelfCheckinStatisticsResponse createEmptyData() {
        return new GetSelfCheckinStatisticsResponse();
    }

    public static abstract class GetSelfCheckinStatisticsCallback extends RequestListener<GetSelfCheckinStatisticsResponse> {

    }

    public static class GetSelfCheckinStatisticsRequestBuilder extends RequestBuilder<GetSelfCheckinStatisticsRequest> {

        /**
         * Both ids are required constructor arguments, and no setters exist to change them
         * afterwards.
         */
        private long groupId;
        private long checkinId;

        public GetSelfCheckinStatisticsRequestBuilder(long groupId, long checkinId, @NonNull GetSelfCheckinStatisticsCallback callback) {
            super(callback);
            this.groupId = groupId;
            this.checkinId = checkinId;
        }

        @Override
        protected GetSelfCheckinStatisticsRequest createRequest() {
            return new GetSelfCheckinStatisticsRequest(this, getListener());
        }

    }

    public static class GetSelfCheckinStatisticsResponse extends FlagHolder {

        /**
         * Stays null when the reply has no "statistics" field, so getStatistics may return null.
         */
        private SelfCheckinStatistics statistics;

        public SelfCheckinStatistics getStatistics() {
            return statistics;
        }

    }

}
