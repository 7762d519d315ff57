/*
 * Asks, under the users/self path, for the dates checked in to one checkin of a group within a
 * time window, and returns them as long values. Builder holds the group id, the checkin id and the
 * window bounds. buildPath reads them through the Builder's static getters and formats both bounds
 * with DateUtils2.formatIsoGmt8 as query values. readRespData finds the "checkined_dates" array,
 * and parseDates turns each string in it into a long with DateUtils2.parseIsoToMillis.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetSelfCheckinedDatesRequest extends ApiRequest<GetSelfCheckinedDatesRequest.Response> {

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GetSelfCheckinedDatesRequest> {
        private long groupId;
        private long checkinId;
        private long beginTime;
        private long endTime;

        /**
         * All four values are required. The two bounds are longs that buildPath passes to
         * formatIsoGmt8, so they cannot be left out, unlike the optional bounds of the solutions
         * request.
         */
        public Builder(long groupId, long checkinId, long beginTime, long endTime, @NonNull BaseBuilder builder) {
            super(builder);
            this.groupId = groupId;
            this.checkinId = checkinId;
            this.beginTime = beginTime;
            this.endTime = endTime;
        }

        @Override
        protected GetSelfCheckinedDatesRequest createRequest() {
            return new GetSelfCheckinedDatesRequest(this, getListener());
        }

        // Getter
        static long getBeginTime(Builder builder) {
            return builder.beginTime;
        }

        static long getCheckinId(Builder builder) {
            return builder.checkinId;
        }

        static long getEndTime(Builder builder) {
            return builder.endTime;
        }

        static long getGroupId(Builder builder) {
            return builder.groupId;
        }
    }

    public static class Response extends FlagHolder {
        /**
         * Stays null, not empty, when the reply has no "checkined_dates" field, so getDates can
         * return null.
         */
        private List<Long> dates;

        public List<Long> getDates() {
            return dates;
        }

        // Setter
        static void setDates(GetSelfCheckinedDatesRequest.Response response, List<Long> data) {
            response.dates = data;
        }
    }

    private GetSelfCheckinedDatesRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(Builder builder) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("users")
                .appendPath("self")
                .appendPath("groups")
                .appendPathLong(Builder.getGroupId(builder))
                .appendPath("checkins")
                .appendPathLong(Builder.getCheckinId(builder))
                .appendPath("checkined_dates")
                .appendString("begin_time", DateUtils2.formatIsoGmt8(Builder.getBeginTime(builder)))
                .appendString("end_time", DateUtils2.formatIsoGmt8(Builder.getEndTime(builder)));
        return b.toString();
    }

    /**
     * Collects one long per array element, in the order the elements appear. An empty array yields
     * an empty list rather than null.
     */
    private List<Long> parseDates(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginArray();

        List<Long> dates = new ArrayList<>();
        for (; ; ) {
            if (jsonParser.isArrayEnd()) {
                break;
            }

            final String isoTime = jsonParser.readString();
            // Each element is read with readString, so the array is expected to hold strings only.
            dates.add(DateUtils2.parseIsoToMillis(isoTime));
        }

        jsonParser.endArray();

        return dates;
    }

    @Override
    protected GetSelfCheckinedDatesRequest.Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetSelfCheckinedDatesRequest.Response response = new GetSelfCheckinedDatesRequest.Response();

        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                case "checkined_dates":
                    jsonParser.readArrayStart();
                    // The parsed list is stored through Response's static setter. A second
                    // "checkined_dates" key would replace the first list.
                    GetSelfCheckinedDatesRequest.Response.setDates(response, parseDates(jsonParser));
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
        return "GetSelfCheckinedDatesRequest";
    }

    @Override
    protected GetSelfCheckinedDatesRequest.Response createEmptyData() {
        return new GetSelfCheckinedDatesRequest.Response();
    }
}
