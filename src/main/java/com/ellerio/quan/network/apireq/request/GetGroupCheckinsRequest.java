/*
 * Requests one page of a group's checkins with a GET to the groups/{groupId}/checkins path.
 * GroupCheckinsBuilder takes the group id at construction and optional scope, end time and count
 * through setters, and createRequest passes it to the private constructor. buildUrl appends all
 * three query parameters as they stand, with the end time formatted into a string by
 * DateUtils2.formatIsoTime. readRespData reads only the checkins array, through parseCheckinList,
 * and skips every other field of the reply.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Checkin;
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
import java.util.List;

/**
 * GET request for one page of a group's checkins, newest first, optionally limited to a scope
 * and to checkins created before endTime.
 */
public class GetGroupCheckinsRequest extends ApiRequest<GetGroupCheckinsRequest.GetGroupCheckinsResponse> {

    /**
     * appendObject sends the lowercase value from toString, not the constant name, for example
     * ongoing for ONGOING.
     */
    public enum CheckinScope {
        ALL("all"), ONGOING("ongoing"), OVER("over"), CLOSED("closed");

        private final String value;

        CheckinScope(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class GetGroupCheckinsResponse extends FlagHolder {
        /**
         * Has no default, so getCheckins returns null when the reply has no checkins field.
         */
        private List<Checkin> checkins;

        public List<Checkin> getCheckins() {
            return checkins;
        }
    }

    public static abstract class GroupCheckinsBuilderBase extends RequestListener<GetGroupCheckinsResponse> {
    }

    public static class GroupCheckinsBuilder extends RequestBuilder<GetGroupCheckinsRequest> {
        private final long groupId;
        /**
         * All three are nullable and stay null unless their setter is called; buildUrl passes them
         * on without checking.
         */
        private CheckinScope scope;
        private Long endTime;
        private Long count;

        public GroupCheckinsBuilder(long groupId, @NonNull GroupCheckinsBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        public void setScope(@Nullable CheckinScope scope) {
            this.scope = scope;
        }

        public void setEndTime(@Nullable Long endTime) {
            this.endTime = endTime;
        }

        public void setCount(@Nullable Long count) {
            this.count = count;
        }

        @Override
        protected GetGroupCheckinsRequest createRequest() {
            return new GetGroupCheckinsRequest(this);
        }
    }

    private GetGroupCheckinsRequest(GroupCheckinsBuilder builder) {
        super(HttpMethod.GET, buildUrl(builder), builder.getListener());
    }

    private static String buildUrl(GroupCheckinsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(builder.groupId).appendPath("checkins");
        urlBuilder.appendObject("scope", builder.scope)
                .appendString("end_time", DateUtils2.formatIsoTime(builder.endTime))
                .appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupCheckinsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetGroupCheckinsResponse response = new GetGroupCheckinsResponse();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            if ("checkins".equals(fieldName)) {
                // The parser is moved onto the array so that parseCheckinList can read the whole
                // list in one call.
                jsonParser.readArrayStart();
                response.checkins = jsonParser.parseCheckinList();
            } else {
                jsonParser.skipValue();
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetGroupCheckinsRequest";
    }

    @Override
    protected GetGroupCheckinsResponse createEmptyData() {
        return new GetGroupCheckinsResponse();
    }
}
