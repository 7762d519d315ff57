/*
 * Searches a group's members by keyword with a GET on search/groups/{groupId}/members, adding
 * count, keyword and index query parameters. The Builder takes the group id, keyword and count up
 * front, and takes an optional index through setIndex. It refuses to run only when the keyword is
 * null. readRespData reads an index value and the members array from the response object and skips
 * other fields. The result exposes both.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class SearchGroupMembersRequest extends ApiRequest<SearchGroupMembersRequest.SearchGroupMembersResult> {

    private SearchGroupMembersRequest (long groupId, String keyword, long count, @Nullable Long index,
            RequestListener listener) {
        // buildPath takes its arguments in a different order from this constructor, with count and
        // index before keyword.
        super(HttpMethod.GET, buildPath(groupId, count, index, keyword), listener);
    }

    private static String buildPath (long groupId, long count, @Nullable Long index, String keyword) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search").appendPath("groups").appendPathLong(groupId).appendPath("members");
        // index may be null and keyword may be empty, and both are passed to UrlBuilder as they
        // are.
        urlBuilder.appendLong("count", count).appendString("keyword", keyword).appendLong("index", index);
        return urlBuilder.toString();
    }

    @Override
    protected SearchGroupMembersResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        SearchGroupMembersResult data = new SearchGroupMembersResult();
        jsonParser.beginObject();
        // Each pass consumes one field, whether index, members or a skipped value, until the
        // object ends.
        while (!jsonParser.isObjectEnd()) {
            switch (jsonParser.currentFieldName()) {
                case "index":
                    // readScalar moves onto the value before readLong reads it; a response without
                    // index leaves data.index at 0.
                    jsonParser.readScalar();
                    data.index = jsonParser.readLong();
                    break;

                case "members":
                    jsonParser.readArrayStart();
                    // setMembers replaces the immutable default, so a repeated members field keeps
                    // only the last list.
                    data.setMembers(jsonParser.parseMemberList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "SearchGroupMembersRequest";
    }

    @Override
    protected SearchGroupMembersResult createEmptyData() {
        return new SearchGroupMembersResult();
    }

    public static class SearchGroupMembersResult extends FlagHolder {

        private long groupId;
        /**
         * This is 0 until the response supplies an index, and it is read back through getIndex.
         */
        private long index;
        private List<Member> members = Collections.emptyList();

        public long getIndex() {
            return index;
        }

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    public static class Builder extends RequestBuilder<SearchGroupMembersRequest> {

        private String keyword;
        private long groupId;
        private long count;
        /**
         * Null unless setIndex was called, and passed to the request as it stands.
         */
        private Long index;

        public Builder (long groupId, String keyword, long count, @NonNull BaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.count = count;
            this.keyword = keyword;
        }

        public Builder setIndex(Long index) {
            this.index = index;
            return this;
        }

        @Override
        protected boolean shouldExecute () {
            // Only a null keyword blocks the request, so "" is still sent as an empty keyword.
            return keyword != null;     // Searching with an empty keyword is allowed
        }

        @Override
        protected SearchGroupMembersRequest createRequest () {
            // The builder's fields are passed one by one, in the constructor's order of group id,
            // keyword, count and index.
            return new SearchGroupMembersRequest(groupId, keyword, count, index, getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<SearchGroupMembersResult> {
    }
}
