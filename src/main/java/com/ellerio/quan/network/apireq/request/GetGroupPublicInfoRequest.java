/*
 * Builds and parses a GET for the public information of one group. A caller creates
 * GroupPublicInfoBuilder with a group id and a GroupPublicInfoBuilderBase listener. Its
 * createRequest hands the builder to the private constructor, which turns the id into the URL
 * groups/{id}/public_info. readRespData reads the reply object, keeps only its "group" field as a
 * Group and skips every other key. createEmptyData supplies a response whose group is still null.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * GET request for the public information of one group, readable by users who are not members.
 */
public class GetGroupPublicInfoRequest extends ApiRequest<GetGroupPublicInfoRequest.GetGroupPublicInfoResponse> {

    public static class GetGroupPublicInfoResponse extends FlagHolder {
        /**
         * Stays null when the reply object has no "group" key, so callers of getGroup must be
         * ready for null.
         */
        private Group group;

        public Group getGroup() {
            return group;
        }
    }

    public static abstract class GroupPublicInfoBuilderBase extends RequestListener<GetGroupPublicInfoResponse> {
    }

    public static class GroupPublicInfoBuilder extends RequestBuilder<GetGroupPublicInfoRequest> {
        private final long groupId;

        /**
         * The id is only stored here; it becomes part of the URL when createRequest builds the
         * request.
         */
        public GroupPublicInfoBuilder(long groupId, @NonNull GroupPublicInfoBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupPublicInfoRequest createRequest() {
            return new GetGroupPublicInfoRequest(this);
        }
    }

    private GetGroupPublicInfoRequest(GroupPublicInfoBuilder builder) {
        // The URL is fixed at construction from the builder's group id, and the builder's listener
        // receives the parsed response.
        super(HttpMethod.GET, buildUrl(builder.groupId), builder.getListener());
    }

    private static String buildUrl(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For example, groupId 12 gives groups/12/public_info under the configured base URL.
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("public_info");
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupPublicInfoResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetGroupPublicInfoResponse response = new GetGroupPublicInfoResponse();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            // Keys other than "group" go to skipValue; if "group" appears twice, the later Group
            // replaces the earlier one.
            if ("group".equals(fieldName)) {
                jsonParser.readObjectStart();
                response.group = jsonParser.parseGroup();
            } else {
                jsonParser.skipValue();
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetGroupPublicInfoRequest";
    }

    @Override
    protected GetGroupPublicInfoResponse createEmptyData() {
        return new GetGroupPublicInfoResponse();
    }
}
