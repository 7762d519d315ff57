/*
 * Fetches the groups that carry a label with a GET to labels/groups, passing label_id, index and
 * count as query parameters. GetLabelsGroupsBuilder collects those three values through setters.
 * Its createRequest passes the builder and its listener to the private constructor. readRespData
 * fills a GetLabelsGroupsResponse with the returned groups and with the index value from the body.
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
import java.util.ArrayList;
import java.util.List;

/**
 * 按照标签获取小组
 */
public class GetLabelsGroupsRequest extends ApiRequest<GetLabelsGroupsRequest.GetLabelsGroupsResponse> {

    public static class GetLabelsGroupsResponse extends FlagHolder {

        /**
         * Final and created empty, so parsing appends to it rather than replacing it. A body with
         * no "groups" key leaves it empty.
         */
        private final List<Group> groups = new ArrayList<>();

        /**
         * Index taken from the response body, and 0 when the body has no "index" key.
         */
        private long index;

        public List<Group> getGroups() {
            return groups;
        }

        public long getIndex() {
            return index;
        }
    }

    private GetLabelsGroupsRequest(GetLabelsGroupsBuilder builder, RequestListener<?> listener) {
        // buildPath is static because it runs before super returns, so it reads the builder and
        // not instance fields.
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(GetLabelsGroupsBuilder builder) {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlHelper.appendPath("labels").appendPath("groups");
        // All three parameters are appended every time, in this order. A setter that was never
        // called leaves its field null.
        urlHelper.appendLong("label_id", builder.labelId)
                 .appendLong("index", builder.index)
                 .appendLong("count", builder.count);
        return urlHelper.toString();
    }

    @Override
    public String getReqName() {
        return "GetLabelsGroupsRequest";
    }

    @Override
    protected GetLabelsGroupsResponse createEmptyData() {
        return new GetLabelsGroupsResponse();
    }

    @Override
    protected GetLabelsGroupsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetLabelsGroupsResponse resp = new GetLabelsGroupsResponse();

        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "index":
                    jsonParser.readScalar();
                    resp.index = jsonParser.readLong();
                    break;
                case "groups":
                    jsonParser.readArrayStart();
                    // Because of addAll, a second "groups" key would add to the groups already
                    // read instead of replacing them.
                    resp.groups.addAll(jsonParser.parseGroupList());
                    break;
                default:
                    jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        return resp;
    }

    public abstract static class BuilderBase extends RequestListener<GetLabelsGroupsRequest.GetLabelsGroupsResponse> {
    }

    public static class GetLabelsGroupsBuilder extends RequestBuilder<GetLabelsGroupsRequest> {

        /**
         * These boxed fields stay null until their setters run. They are read only when
         * createRequest calls buildPath, so set them before the request is built.
         */
        private Long index;

        private Long labelId;

        private Long count;

        public GetLabelsGroupsBuilder(@NonNull GetLabelsGroupsRequest.BuilderBase listener) {
            super(listener);
        }

        @Override
        protected GetLabelsGroupsRequest createRequest() {
            return new GetLabelsGroupsRequest(this, getListener());
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setIndex(Long index) {
            this.index = index;
        }

        public void setLabelId(Long labelId) {
            this.labelId = labelId;
        }
    }
}
