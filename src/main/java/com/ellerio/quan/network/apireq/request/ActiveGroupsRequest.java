/*
 * Sends a GET for the groups listed under groups/active, with an optional category filter. A
 * caller fills a Builder with a Listener and an optional GroupType, then createRequest hands the
 * builder to the private constructor, which turns it into the URL through buildPath before the
 * base class is set up. When the reply arrives, readRespData walks the top-level JSON object,
 * keeps only the groups array, skips every other field, and marks the result disabled when the
 * group list comes back null.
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
import app.checkin3.GroupType;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取活跃的小组（可按小组类型过滤）。
 */
public class ActiveGroupsRequest extends ApiRequest<ActiveGroupsRequest.Response> {

    public abstract static class Listener extends RequestListener<Response> {
    }

    /**
     * Holds the optional category until createRequest; the request reads it only once, while
     * building its URL.
     */
    public static class Builder extends RequestBuilder<ActiveGroupsRequest> {

        /**
         * Null leaves the category query parameter out, so the server applies no type filter.
         */
        private GroupType category;

        public Builder(@NonNull Listener listener) {
            super(listener);
        }

        @Override
        protected ActiveGroupsRequest createRequest() {
            return new ActiveGroupsRequest(this);
        }

        public void setCategory(GroupType category) {
            this.category = category;
        }
    }

    public static class Response extends FlagHolder {
        /**
         * Starts as an empty list, so a reply without a groups field still gives callers a
         * non-null list and is not flagged as failed.
         */
        private List<Group> groups = Collections.emptyList();

        public List<Group> getGroups() {
            return groups;
        }
    }

    private ActiveGroupsRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    /**
     * Builds base/groups/active, with the category when one is set.
     */
    private static String buildPath(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPath("active");
        if (builder.category != null) {
            // The wire value is the GroupType's mValue field, not its enum name.
            urlBuilder.appendString("category", builder.category.mValue);
        }
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "ActiveGroupsRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    @Override
    protected Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();

        Response resp = new Response();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "groups":
                    // The parser is moved onto the array before parseGroupList consumes it as a
                    // whole.
                    jsonParser.readArrayStart();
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
