/*
 * Runs a file search as a GET to search/files with keyword, index and count query values, and
 * parses the matching files and the returned index and intercepted count. The builder collects the
 * query values, and createRequest hands it to the private constructor, which builds the URL from
 * it. The class extends SearchRequest rather than ApiRequest directly, and readRespData uses the
 * inherited readSearchFileItems for the files array.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchFilesRequest extends SearchRequest<SearchFilesRequest.SearchFilesResponse> {
    public static class SearchFilesRequestBuilder extends RequestBuilder<SearchFilesRequest> {
        private String keyword;
        /**
         * count is a primitive int, so it is 0 until setCount runs and is passed on every request.
         * index is a Long that can stay null.
         */
        private int count;
        private Long index;

        public SearchFilesRequestBuilder(@NonNull SearchFilesRequestBaseBuilder listener) {
            super(listener);
        }

        static int getCount(SearchFilesRequestBuilder builder) {
            return builder.count;
        }

        static Long getIndex(SearchFilesRequestBuilder builder) {
            return builder.index;
        }

        static String getKeyword(SearchFilesRequestBuilder builder) {
            return builder.keyword;
        }

        @Override
        protected SearchFilesRequest createRequest() {
            return new SearchFilesRequest(this, getListener());
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * setIndex returns the builder for chaining, while setCount and setKeyword return nothing.
         */
        public SearchFilesRequestBuilder setIndex(Long index) {
            this.index = index;
            return this;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    public static class SearchFilesResponse extends FlagHolder {
        /**
         * Final and created empty, so readRespData appends into it, and a repeated files field
         * would add to the same list.
         */
        private final List<SearchFileItem> files = new ArrayList<>();
        /**
         * Stays 0 when the reply has no index field.
         */
        private long index;
        private int interceptedCount;

        static List<SearchFileItem> getFiles(SearchFilesResponse response) {
            return response.files;
        }

        static void setIndex(SearchFilesResponse response, long index) {
            response.index = index;
        }

        static void setInterceptedCount(SearchFilesResponse response, int interceptedCount) {
            response.interceptedCount = interceptedCount;
        }


        public long getIndex() {
            return index;
        }

        public int getInterceptedCount() {
            return interceptedCount;
        }

        public List<SearchFileItem> getFiles() {
            return files;
        }

    }

    public static abstract class SearchFilesRequestBaseBuilder extends RequestListener<SearchFilesResponse> {
    }

    private SearchFilesRequest(SearchFilesRequestBuilder builder, RequestListener<?> listener) {
        super(HttpMethod.GET, buildUrl(builder), listener);
    }

    private static String buildUrl(SearchFilesRequestBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search").appendPath("files");
        urlBuilder.appendString("keyword", SearchFilesRequestBuilder.getKeyword(builder))
                .appendLong("index", SearchFilesRequestBuilder.getIndex(builder))
                .appendObject("count", SearchFilesRequestBuilder.getCount(builder));
        return urlBuilder.toString();
    }

    @Override
    protected SearchFilesResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        SearchFilesResponse response = new SearchFilesResponse();
        jsonParser.beginObject();
        // Fields are matched by name in any order, and unknown ones go to skipValue.
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "index":
                    jsonParser.readScalar();
                    SearchFilesResponse.setIndex(response, jsonParser.readLong());
                    break;
                case "intercepted_count":
                    jsonParser.readScalar();
                    SearchFilesResponse.setInterceptedCount(response, jsonParser.readInt());
                    break;
                case "files":
                    jsonParser.readArrayStart();
                    SearchFilesResponse.getFiles(response).addAll(readSearchFileItems(jsonParser));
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
        return "SearchFiles";
    }

    @Override
    protected SearchFilesResponse createEmptyData() {
        return new SearchFilesResponse();
    }
}
