/*
 * Requests the weekly group ranking and reads back the ranked groups plus the period they cover.
 * Builder gathers an optional group type and count, which buildPath adds as query values after
 * groups/ranking_list/weeks. readRespData walks the top-level object, sending "groups" to the
 * parser's group-list reader and "period" to parsePeriod. The parsed values reach the Response
 * through the static setters at the bottom, because Response itself exposes only getters.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.GroupType;
import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetGroupsWeeksRankingListRequest extends ApiRequest<GetGroupsWeeksRankingListRequest.Response> {
    public static class Response extends FlagHolder {
        /**
         * Both stay 0 when the reply has no "period" object or that object lacks the matching key.
         */
        private long beginTime, endTime;
        private List<Group> groups;

        public List<Group> getGroups() {
            // Returns an empty list instead of null when no "groups" field was read.
            return groups == null ? Collections.emptyList() : groups;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    public abstract static class BaseBuilder extends RequestListener<Response> {
    }

    public static class Builder extends RequestBuilder<GetGroupsWeeksRankingListRequest> {
        private GroupType type;
        /**
         * A Long, so an unset count stays null rather than 0. The type likewise stays null until
         * setType is called.
         */
        private Long count;

        public Builder(@NonNull BaseBuilder builder) {
            super(builder);
        }

        @Override
        protected GetGroupsWeeksRankingListRequest createRequest() {
            return new GetGroupsWeeksRankingListRequest(this, getListener());
        }

        // Setter
        public void setCount(Long count) {
            this.count = count;
        }

        public void setType(GroupType type) {
            this.type = type;
        }

    }

    private GetGroupsWeeksRankingListRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(Builder builder) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPath("ranking_list")
                .appendPath("weeks");
        // Both values are passed on without a null check, unlike the optional bounds in the
        // solutions request. How a null is written depends on UrlBuilder.
        b.appendObject("type", builder.type);
        b.appendLong("count", builder.count);
        return b.toString();
    }

    /**
     * Fills beginTime and endTime from the nested period object, reading each value through
     * readStringAsLong rather than readLong. Unknown keys inside the period are skipped.
     */
    private void parsePeriod(ResponseJsonParser jsonParser, Response response) throws IOException {
        jsonParser.beginObject();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                case "begin_time":
                    jsonParser.readScalar();
                    setBeginTime(response, jsonParser.readStringAsLong());
                    break;
                case "end_time":
                    jsonParser.readScalar();
                    setEndTime(response, jsonParser.readStringAsLong());
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
    }

    @Override
    protected Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();

        Response response = new Response();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                case "groups":
                    // The list returned by parseGroupList is stored as it is. A second "groups"
                    // key would replace the first list.
                    jsonParser.readArrayStart();
                    setGroups(response, jsonParser.parseGroupList());
                    break;
                case "period":
                    // The period is handled in its own method, which opens and closes the nested
                    // object itself, so the outer loop resumes at the next top-level key.
                    jsonParser.readObjectStart();
                    parsePeriod(jsonParser, response);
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
        return "GetGroupsWeeksRankingListRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    // Setter
    static void setBeginTime(GetGroupsWeeksRankingListRequest.Response response, long value) {
        response.beginTime = value;
    }

    static void setEndTime(GetGroupsWeeksRankingListRequest.Response response, long value) {
        response.endTime = value;
    }

    static void setGroups(Response response, List<Group> data) {
        response.groups = data;
    }

}
