/*
 * Searches topics by keyword with a GET to search/topics, passing keyword, index and count as
 * query parameters, and parses one page of results. The Builder holds the query values, and
 * createRequest passes it to the private constructor, which puts them into the URL at once, so
 * setter calls after that do not affect the built request. The response carries the topic list, an
 * index value from the server and an intercepted count. Its list is replaced by an empty list when
 * the reply has no topics key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.SearchTopicItem;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * 通过关键词搜索话题。
 */
public class SearchTopicsRequest extends SearchRequest<SearchTopicsRequest.SearchTopicsResponse> {

    private SearchTopicsRequest(Builder builder, RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(Builder builder) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath(PATH_SEARCH).appendPath(PATH_TOPICS);
        // For example, keyword cat, index 20 and count 10 add the parameters keyword, index and
        // count with those values; count is an int boxed for appendObject, and it is 0 if setCount
        // was never called.
        urlBuilder.appendString(PARAM_KEYWORD, builder.keyword)
                .appendLong(PARAM_INDEX, builder.index)
                .appendObject(PARAM_COUNT, builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected SearchTopicsResponse readRespData(ResponseJsonParser parser) throws IOException {
        final SearchTopicsResponse response = new SearchTopicsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case FIELD_INDEX: {
                    parser.readScalar();
                    response.index = parser.readLong();
                    break;
                }
                case FIELD_TOPICS: {
                    // readArrayStart moves onto the array before readSearchTopicItems reads its
                    // elements.
                    parser.readArrayStart();
                    response.topics = readSearchTopicItems(parser);
                    break;
                }
                case FIELD_INTERCEPTED_COUNT: {
                    parser.readScalar();
                    response.interceptedCount = parser.readInt();
                    break;
                }
                default: {
                    parser.skipValue();
                    break;
                }
            }
        }
        parser.endObject();
        // Makes getTopics non-null after a parse; Collections.emptyList is immutable, so callers
        // that add to the list must copy it first.
        if (response.topics == null) response.topics = Collections.emptyList();
        return response;
    }

    @Override
    public String getReqName() {
        return "SearchTopics";
    }

    /**
     * A response from createEmptyData still has a null topics list, because only readRespData
     * replaces null with an empty list.
     */
    public static class SearchTopicsResponse extends FlagHolder {
        private List<SearchTopicItem> topics;
        private long index;
        private int interceptedCount;

        public int getInterceptedCount() {
            return interceptedCount;
        }

        public List<SearchTopicItem> getTopics() {
            return topics;
        }

        public long getIndex() {
            return index;
        }
    }

    public static abstract class BaseBuilder extends RequestListener<SearchTopicsResponse> {
    }

    public static class Builder extends RequestBuilder<SearchTopicsRequest> {

        private String keyword;
        /**
         * Boxed so it can be left unset, and passed unchanged to appendLong.
         */
        private Long index;
        private int count;

        public Builder(@NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
        }

        @Override
        protected SearchTopicsRequest createRequest() {
            return new SearchTopicsRequest(this, getListener());
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Only this setter returns the builder for chaining; setKeyword and setCount return void.
         */
        public Builder setIndex(Long index) {
            this.index = index;
            return this;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    private static final String PATH_SEARCH = "search";
    private static final String PATH_TOPICS = "topics";

    private static final String PARAM_KEYWORD = "keyword";
    private static final String PARAM_INDEX = "index";
    private static final String PARAM_COUNT = "count";

    private static final String FIELD_TOPICS = "topics";
    private static final String FIELD_INDEX = "index";
    private static final String FIELD_INTERCEPTED_COUNT = "intercepted_count";

    @Override
    protected SearchTopicsResponse createEmptyData() {
        return new SearchTopicsResponse();
    }
}
