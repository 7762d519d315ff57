/*
 * Searches users by keyword with a GET to search/users carrying count, index and keyword as query
 * parameters. The reply's "index" number and "users" array are read into a Response. The users are
 * parsed by readSearchUserItems, which is inherited from the SearchRequest side of the hierarchy.
 * After parsing, a missing users list becomes an empty list. The Builder takes keyword and count,
 * and index is set optionally.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.SearchUserItem;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class SearchUsersRequest extends SearchRequest<SearchUsersRequest.Response> {
    private SearchUsersRequest(String keyword, @Nullable Long index, long count,
                               RequestListener requestListener) {
        // The int count from the Builder is widened to long on the way in.
        super(HttpMethod.GET, buildUrl(keyword, index, count), requestListener);
    }

    private static String buildUrl(String keyword, @Nullable Long index, long count) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search");
        urlBuilder.appendPath("users");
        // Chained calls append count, index and keyword in that order.
        urlBuilder.appendLong("count", count)
                .appendLong("index", index)
                .appendString("keyword", keyword);
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "index":
                    parser.readScalar();
                    // A primitive long, so a reply without "index" leaves it at 0.
                    resp.index = parser.readLong();
                    break;
                case "users":
                    parser.readArrayStart();
                    resp.users = readSearchUserItems(parser);
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        // Normalizes a missing list only for parsed replies. The Response from createEmptyData
        // still has null users.
        if (resp.users == null) {
            resp.users = Collections.emptyList();
        }
        return resp;
    }

    @Override
    public String getReqName() {
        return "SearchUsers";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    public static class Response extends FlagHolder {
        public List<SearchUserItem> getUsers() {
            return users;
        }

        public long getIndex() {
            return index;
        }

        private long index;
        private List<SearchUserItem> users;
    }

    public static class Builder extends RequestBuilder<SearchUsersRequest> {
        public Builder(String keyword, int count,
                       @NonNull SearchUsersRequest.RequestParams requestListener) {
            super(requestListener);
            this.keyword = keyword;
            this.count = count;
        }

        @Override
        protected SearchUsersRequest createRequest() {
            return new SearchUsersRequest(keyword, index, count, getListener());
        }

        /**
         * Returns the builder for chaining, and index may be null.
         */
        public Builder setIndex(@Nullable Long index) {
            this.index = index;
            return this;
        }

        private String keyword;
        private int count;
        private Long index;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
