/*
 * Fetches a group's isolated members with a GET on groups/{groupId}/members/isolates, sending no
 * count or paging parameters. The Builder holds the group id and listener and passes itself to the
 * private constructor, which reads both. readRespData scans the response object, stores the
 * members parsed from the isolates array and skips any other field. No flag is changed when the
 * array is missing.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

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

/**
 * Gets the isolated members of a group. Without limit.
 */
public class GetGroupIsolatesMembersRequest extends ApiRequest<GetGroupIsolatesMembersRequest.GetGroupIsolatesMembersResult> {

    private GetGroupIsolatesMembersRequest (Builder builder) {
        // Group 12, for example, appends the segments groups, 12, members and isolates.
        super(HttpMethod.GET, buildPath(builder.groupId), builder.getListener());
    }

    private static String buildPath (long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("members").appendPath("isolates");
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupIsolatesMembersResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        GetGroupIsolatesMembersResult data = new GetGroupIsolatesMembersResult();
        jsonParser.beginObject();
        // Each pass consumes one whole field, which is what lets isObjectEnd eventually become
        // true.
        while (!jsonParser.isObjectEnd()) {
            String key = jsonParser.currentFieldName();
            switch (key) {
                // The member list arrives under the key isolates, not members; if this key
                // changed, every result would keep its empty default.
                case "isolates":
                    jsonParser.readArrayStart();
                    // setMembers replaces the default list, so a second isolates field would
                    // overwrite the first.
                    data.setMembers(jsonParser.parseMemberList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        // A response without isolates still returns normally, with the empty default list and the
        // flag untouched.
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetGroupIsolatesMembersRequest";
    }

    @Override
    protected GetGroupIsolatesMembersResult createEmptyData() {
        return new GetGroupIsolatesMembersResult();
    }

    public static class GetGroupIsolatesMembersResult extends FlagHolder {

        /**
         * The default is the immutable empty list from Collections, so getMembers never returns
         * null before setMembers runs, but callers cannot add to it.
         */
        private List<Member> members = Collections.emptyList();

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    public static class Builder extends RequestBuilder<GetGroupIsolatesMembersRequest> {

        private long groupId;

        public Builder (long groupId, @NonNull BaseBuilder listener) {
            super(listener);
            // The group id is fixed once the builder exists, and the request constructor reads it
            // from here.
            this.groupId = groupId;
        }

        @Override
        protected GetGroupIsolatesMembersRequest createRequest () {
            return new GetGroupIsolatesMembersRequest(this);
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetGroupIsolatesMembersResult> {
    }
}
