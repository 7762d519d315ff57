/*
 * Fetches one checkin of a group with a GET and reads it out of the response JSON. Builder holds
 * the two ids, and buildPath turns them into groups/{group}/checkins/{checkin}. readRespData walks
 * the top-level response object and hands the "checkin" field to the parser's checkin reader.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class GetCheckinRequest extends ApiRequest<GetCheckinRequest.Response> {

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GetCheckinRequest> {
        private long groupId;
        private long checkinId;

        public Builder(long groupId, long checkinId, @NonNull BaseBuilder builder) {
            super(builder);
            this.groupId = groupId;
            this.checkinId = checkinId;
        }

        @Override
        protected GetCheckinRequest createRequest() {
            return new GetCheckinRequest(this, getListener());
        }
    }

    public static class Response extends FlagHolder {
        /**
         * Left null when the response has no "checkin" field, so callers of getCheckin must allow
         * for null.
         */
        private Checkin checkin;

        public Checkin getCheckin() {
            return checkin;
        }
    }

    private GetCheckinRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(Builder builder) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPathLong(builder.groupId)
                .appendPath("checkins")
                .appendPathLong(builder.checkinId);
        return b.toString();
    }

    @Override
    protected GetCheckinRequest.Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        // The object is opened before the loop and closed after it. Each pass reads one field name
        // and then either parses its value or skips it.
        jsonParser.beginObject();
        GetCheckinRequest.Response response = new GetCheckinRequest.Response();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                // If the key appears twice, the later checkin replaces the earlier one.
                case "checkin":
                    jsonParser.readObjectStart();
                    response.checkin = jsonParser.parseCheckin();
                    break;
                default:
                    // Fields other than "checkin" are skipped, so extra keys in the reply do not
                    // stop the loop from reaching the object's end.
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetCheckinRequest";
    }

    @Override
    protected GetCheckinRequest.Response createEmptyData() {
        // Gives a Response whose checkin is null, the same state readRespData leaves when the
        // field is missing.
        return new GetCheckinRequest.Response();
    }
}
