/*
 * Builds a GET request for one day's check-in statistics of a group check-in and parses the reply.
 * The builder holds the group id, check-in id and date, and createRequest hands it to the private
 * constructor, which turns those values into the URL through buildUrl. readRespData opens the
 * reply object, keeps only the checked-in count and skips every other field. createEmptyData
 * supplies a response whose count is left at zero.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetDailyCheckinStatisticsRequest extends ApiRequest<GetDailyCheckinStatisticsRequest.GetDailyCheckinStatisticsResponse> {
    public static class GetDailyCheckinStatisticsRequestBuilder extends RequestBuilder<GetDailyCheckinStatisticsRequest> {
        private long groupId;
        private long checkinId;
        /**
         * Held as a long and passed through DateUtils2.formatIsoTime in buildUrl, so it is never
         * sent as a raw number.
         */
        private long date;

        public GetDailyCheckinStatisticsRequestBuilder(long groupId,
                                                       long checkInId,
                                                       long date,
                                                       @NonNull GetDailyCheckinStatisticsRequestBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.checkinId = checkInId;
            this.date = date;
        }

        /**
         * These static accessors have package access and take the builder as an argument, which
         * lets the enclosing request read the private fields without public getters.
         */
        static long getCheckinId(GetDailyCheckinStatisticsRequestBuilder builder) {
            return builder.checkinId;
        }

        static long getDate(GetDailyCheckinStatisticsRequestBuilder builder) {
            return builder.date;
        }

        static long getGroupId(GetDailyCheckinStatisticsRequestBuilder builder) {
            return builder.groupId;
        }

        @Override
        protected GetDailyCheckinStatisticsRequest createRequest() {
            // The listener given to the builder's constructor is read back through getListener and
            // passed along with the builder.
            return new GetDailyCheckinStatisticsRequest(this, getListener());
        }
    }

    public static class GetDailyCheckinStatisticsResponse extends FlagHolder {
        /**
         * Stays at zero when the reply has no checkined_count field, and the response from
         * createEmptyData also has zero.
         */
        private int checkedInCount;

        static void setCheckedInCount(GetDailyCheckinStatisticsResponse response, int count) {
            response.checkedInCount = count;
        }

        public int getCheckedInCount() {
            return checkedInCount;
        }
    }

    /**
     * Callers subclass this to receive the response, and the builder's constructor requires one,
     * so the listener type ties the builder to this response type.
     */
    public static abstract class GetDailyCheckinStatisticsRequestBaseBuilder extends RequestListener<GetDailyCheckinStatisticsResponse> {
    }

    private GetDailyCheckinStatisticsRequest(GetDailyCheckinStatisticsRequestBuilder builder,
                                             RequestListener listener) {
        // The URL is built once from the builder while the request is being constructed.
        super(HttpMethod.GET, buildUrl(builder), listener);
    }

    private static String buildUrl(GetDailyCheckinStatisticsRequestBuilder builder) {
        // For groupId 5 and checkinId 9, the path gets the segments groups, 5, checkins, 9,
        // statistics and daily, followed by a date query parameter holding the ISO-formatted date.
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups")
                .appendPathLong(GetDailyCheckinStatisticsRequestBuilder.getGroupId(builder))
                .appendPath("checkins")
                .appendPathLong(GetDailyCheckinStatisticsRequestBuilder.getCheckinId(builder))
                .appendPath("statistics")
                .appendPath("daily")
                .appendString("date", DateUtils2.formatIsoTime(GetDailyCheckinStatisticsRequestBuilder.getDate(builder)));
        return urlBuilder.toString();
    }

    @Override
    protected GetDailyCheckinStatisticsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetDailyCheckinStatisticsResponse response = new GetDailyCheckinStatisticsResponse();
        // Fields are matched by name in whatever order they arrive, and unmatched names go to
        // skipValue, so extra server fields are ignored.
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                // readScalar comes before the typed read. Every scalar field in these parsers uses
                // the same two-step order.
                case "checkined_count":
                    jsonParser.readScalar();
                    GetDailyCheckinStatisticsResponse.setCheckedInCount(response, jsonParser.readInt());
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetDailyCheckinStatisticsRequest";
    }

    @Override
    protected GetDailyCheckinStatisticsResponse createEmptyData() {
        return new GetDailyCheckinStatisticsResponse();
    }
}
