/*
 * Searches groups by keyword with a GET to search/groups, passing count, index, scope and keyword
 * as query parameters. SearchGroupBuilder collects those values through setters. Its createRequest
 * passes them and the listener to the private constructor, and the class extends SearchRequest
 * rather than ApiRequest directly. readRespData fills a SearchGroupResponse with the matching
 * groups, the index from the body and the intercepted_count value.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.checkin3.JoinState;
import com.ellerio.quan.data.Group;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索小组
 */
public class SearchGroupRequest extends SearchRequest<SearchGroupRequest.SearchGroupResponse> {

    private SearchGroupRequest(String keyword, JoinState scope, @Nullable Long index,
                               long count, final RequestListener listener) {
        super(HttpMethod.GET, buildPath(keyword, scope, index, count), listener);
    }

    private static String buildPath(String keyword, JoinState scope, @Nullable Long index, long count) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search").appendPath("groups");
        // Parameters are appended in the order count, index, scope, keyword. scope goes through
        // appendObject because it is a JoinState and not a number or a string.
        urlBuilder.appendLong("count", count)
                  .appendLong("index", index)
                  .appendObject("scope", scope)
                  .appendString("keyword", keyword);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "SearchGroup";
    }

    @Override
    protected SearchGroupResponse createEmptyData() {
        return new SearchGroupResponse();
    }

    @Override
    protected SearchGroupResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        SearchGroupResponse resp = new SearchGroupResponse();

        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "index":
                    jsonParser.readScalar();
                    resp.index = jsonParser.readLong();
                    break;

                case "intercepted_count":
                    jsonParser.readScalar();
                    // Read as an int, unlike index, which is read as a long.
                    resp.interceptedCount = jsonParser.readInt();
                    break;

                case "groups":
                    jsonParser.readArrayStart();
                    // Appends to the final list, so a second "groups" key would add to the groups
                    // already read.
                    resp.groups.addAll(jsonParser.parseGroupList());
                    break;

                default:
                    jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        return resp;
    }

    public abstract static class BuilderBase extends RequestListener<SearchGroupResponse> {}

    public static class SearchGroupBuilder extends RequestBuilder<SearchGroupRequest> {

        /**
         * Declared as int but passed to a long parameter, so it widens without loss. It stays 0 if
         * setCount is never called.
         */
        private int count;
        private JoinState scope;
        private Long index;
        private String keyword;

        public SearchGroupBuilder(@NonNull BuilderBase listener) {
            super(listener);
        }

        @Override
        protected SearchGroupRequest createRequest() {
            return new SearchGroupRequest(keyword, scope, index, count, getListener());
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIndex(Long index) {
            this.index = index;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setScope(JoinState scope) {
            this.scope = scope;
        }
    }

    public static class SearchGroupResponse extends FlagHolder {
        /**
         * Created empty and never reassigned, so getGroups never returns null, even when the body
         * has no "groups" key.
         */
        private final List<Group> groups = new ArrayList<>();
        private long index;
        private int interceptedCount;

        public List<Group> getGroups() {
            return groups;
        }

        public long getIndex() {
            return index;
        }

        public int getInterceptedCount() {
            return interceptedCount;
        }
    }
}
