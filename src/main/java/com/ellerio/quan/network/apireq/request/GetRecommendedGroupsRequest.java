/*
 * Fetches recommended groups with a GET to groups/recommendations, paged by index and count query
 * parameters. GetRecommendedGroupsBuilder holds the two values set through its setters. Its
 * createRequest passes the builder to the private constructor, which reads those values in
 * buildPath and takes the listener from the builder. readRespData stores the "groups" array and
 * calls setEnabled(false) when no list was produced.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取推荐的小组。
 */
public class GetRecommendedGroupsRequest extends ApiRequest<GetRecommendedGroupsRequest.GetRecommendedGroupsResponse> {

    public abstract static class BuilderBase extends RequestListener<GetRecommendedGroupsResponse> {
    }

    public static class GetRecommendedGroupsBuilder extends RequestBuilder<GetRecommendedGroupsRequest> {

        /**
         * Both stay null unless their setters run before the request is created.
         */
        private Long index;
        private Long count;

        public GetRecommendedGroupsBuilder(@NonNull BuilderBase listener) {
            super(listener);
        }

        @Override
        protected GetRecommendedGroupsRequest createRequest() {
            return new GetRecommendedGroupsRequest(this);
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setIndex(Long index) {
            this.index = index;
        }
    }

    public static class GetRecommendedGroupsResponse extends FlagHolder {
        /**
         * Defaults to an empty list that cannot be modified. A body with no "groups" key therefore
         * yields an empty list and not null, so it does not trigger setEnabled(false).
         */
        private List<Group> groups = Collections.emptyList();

        public List<Group> getGroups() {
            return groups;
        }
    }

    private GetRecommendedGroupsRequest(GetRecommendedGroupsBuilder builder) {
        // buildPath must be static because it is evaluated inside the super call.
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath(GetRecommendedGroupsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPath("recommendations");
        // index is appended before count, and each one is appended whether or not its setter was
        // called.
        urlBuilder.appendLong("index", builder.index)
                  .appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "GetRecommendedGroupsRequest";
    }

    @Override
    protected GetRecommendedGroupsResponse createEmptyData() {
        return new GetRecommendedGroupsResponse();
    }

    @Override
    protected GetRecommendedGroupsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();

        GetRecommendedGroupsResponse resp = new GetRecommendedGroupsResponse();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "groups":
                    jsonParser.readArrayStart();
                    // Assignment replaces the default list. If parseGroupList returns null, groups
                    // becomes null and the check below applies.
                    resp.groups = jsonParser.parseGroupList();
                    break;
                default:
                    jsonParser.skipValue();
            }
        }

        // groups为null时视为请求失败。
        if (resp.groups == null) {
            resp.setEnabled(false);
        }

        jsonParser.endObject();
        return resp;
    }
}
