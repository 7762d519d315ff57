/*
 * Lists groups with a GET on groups, optionally filtered and optionally asking for preferences.
 * The reply can hold three parts: the group list, a "statistics" object of expired groups, and a
 * "preferences" object with sort ids, sticky ids and a view style. readRespData sends each
 * top-level field to its own parser. Each nested value is first positioned with readArrayStart or
 * readObjectStart, and the helper that reads it then opens and closes it. All results build up in
 * one GroupListResponse, whose lists are created in advance so the parsers can append to them.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.GroupFilter;
import app.checkin3.ViewStyle;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupListRequest extends ApiRequest<GroupListRequest.GroupListResponse> {

    private GroupListRequest(GroupListRequestBuilder requestBuilder, RequestListener<?> requestListener) {
        super(HttpMethod.GET, buildPath(requestBuilder), requestListener);
    }

    /**
     * filter and withPreferences are null until their setters are called, and both are passed to
     * the UrlBuilder as they are.
     */
    private static String buildPath(GroupListRequestBuilder requestBuilder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("groups")
                .appendObject("filter", requestBuilder.filter)
                .appendBoolean("with_preferences", requestBuilder.withPreferences);
        return urlBuilder.toString();
    }

    /**
     * Reads only "expired_groups" into the final expiredGroups list of a new ExpiredGroupsResponse
     * and skips every other statistics field.
     */
    private ExpiredGroupsResponse parseStatistics(ResponseJsonParser jp) throws IOException {
        ExpiredGroupsResponse response = new ExpiredGroupsResponse();

        jp.beginObject();
        while (!jp.isObjectEnd()) {
            if ("expired_groups".equals(jp.currentFieldName())) {
                jp.readArrayStart();
                parseExpiredGroupList(jp, response.expiredGroups);
            } else {
                jp.skipValue();
            }
        }
        jp.endObject();

        return response;
    }

    /**
     * Appends one ExpiredGroup per array element until the array end. The given list is appended
     * to, not cleared.
     */
    private void parseExpiredGroupList(ResponseJsonParser jp, List<ExpiredGroup> expiredGroups) throws IOException {
        jp.beginArray();
        while (!jp.isArrayEnd()) {
            ExpiredGroup expiredGroup = parseExpiredGroup(jp);
            if (expiredGroup != null) {
                expiredGroups.add(expiredGroup);
            }
        }
        jp.endArray();
    }

    /**
     * A numeric field missing from the object stays 0, the default for long, so {"group_id":5}
     * gives groupId 5, increasedTopicsCount 0 and remainingDays 0.
     */
    private ExpiredGroup parseExpiredGroup(ResponseJsonParser jp) throws IOException {
        ExpiredGroup expiredGroup = new ExpiredGroup();

        jp.beginObject();
        while (!jp.isObjectEnd()) {
            String fieldName = jp.currentFieldName();
            switch (fieldName) {
                case "group_id":
                    jp.readScalar();
                    expiredGroup.groupId = jp.readLong();
                    break;

                case "increased_topics_count":
                    jp.readScalar();
                    expiredGroup.increasedTopicsCount = jp.readLong();
                    break;

                case "remaining_days":
                    jp.readScalar();
                    expiredGroup.remainingDays = jp.readLong();
                    break;

                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();

        return expiredGroup;
    }

    /**
     * Fills the response in place instead of returning a new object, so a repeated "sorts" or
     * "stickies" field appends to the same list.
     */
    private void parseGroupPreferences(ResponseJsonParser jp, GroupListResponse response) throws IOException {
        jp.beginObject();
        while (!jp.isObjectEnd()) {
            String curField = jp.currentFieldName();
            switch (curField) {
                case "sorts":
                    jp.readArrayStart();
                    response.sorts.addAll(jp.readLongList());
                    break;

                case "stickies":
                    jp.readArrayStart();
                    response.stickies.addAll(jp.readLongList());
                    break;

                case "view_style":
                    jp.readScalar();
                    // The string read is mapped through ViewStyle.getByValue, and what comes back
                    // for an unrecognised value is decided there.
                    response.viewStyle = ViewStyle.getByValue(jp.readString());
                    break;

                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();
    }


    @Override
    protected GroupListResponse readRespData(ResponseJsonParser jp) throws IOException {
        jp.beginObject();

        GroupListResponse response = new GroupListResponse();
        while (!jp.isObjectEnd()) {
            String curField = jp.currentFieldName();
            switch (curField) {
                case "groups":
                    jp.readArrayStart();
                    // Appends to the groups list created in advance, so getGroups is non-null even
                    // when the reply has no "groups" field.
                    response.groups.addAll(jp.parseGroupList());
                    break;

                case "statistics":
                    jp.readObjectStart();
                    // Left null when the reply has no "statistics" field; getStatistics fills that
                    // gap.
                    response.statistics = parseStatistics(jp);
                    break;

                case "preferences":
                    jp.readObjectStart();
                    parseGroupPreferences(jp, response);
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
        return "GetGroupsRequest";
    }


    @Override
    protected GroupListResponse createEmptyData() {
        return new GroupListResponse();
    }


    public static abstract class GroupListCallback extends RequestListener<GroupListResponse> {
    }

    public static class GroupListRequestBuilder extends RequestBuilder<GroupListRequest> {

        private GroupFilter filter;
        private Boolean withPreferences;

        public GroupListRequestBuilder(@NonNull GroupListCallback callback) {
            super(callback);
        }

        public GroupListRequestBuilder setFilter(GroupFilter filter) {
            this.filter = filter;
            return this;
        }

        public GroupListRequestBuilder setWithPreferences(Boolean withPreferences) {
            this.withPreferences = withPreferences;
            return this;
        }

        @Override
        protected GroupListRequest createRequest() {
            return new GroupListRequest(this, getListener());
        }

    }

    public static class ExpiredGroup {

        public long groupId;
        public long increasedTopicsCount;
        public long remainingDays;

    }

    public static class ExpiredGroupsResponse {

        public final ArrayList<ExpiredGroup> expiredGroups = new ArrayList<>();

    }


    public static class GroupListResponse extends FlagHolder {

        private ArrayList<Group> groups = new ArrayList<>();
        private ExpiredGroupsResponse statistics;
        private ViewStyle viewStyle;

        /**
         * Ids in the order the server sent them, filled from the preferences. They stay empty when
         * the reply has no preferences.
         */
        private final ArrayList<Long> sorts = new ArrayList<>();
        private final ArrayList<Long> stickies = new ArrayList<>();

        /**
         * Creates an empty ExpiredGroupsResponse on the first call when none was parsed. Callers
         * therefore always get an object, for example one with an empty expiredGroups list when
         * the reply had no "statistics".
         */
        @NonNull
        public ExpiredGroupsResponse getStatistics() {
            if (statistics == null) {
                statistics = new ExpiredGroupsResponse();
            }
            return statistics;
        }

        public ArrayList<Group> getGroups() {
            return groups;
        }

        public ArrayList<Long> getSorts() {
            return sorts;
        }

        public ArrayList<Long> getStickies() {
            return stickies;
        }

    }

}
