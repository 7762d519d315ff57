/*
 * Searches followers by keyword with a paged GET to search/followers, sending keyword, index and
 * count as query parameters. The reply is read into the users found and an index.
 * SearchFollowersBuilder takes all three values in its constructor, and its tag field is sent as
 * the index parameter. shouldExecute allows the request only when the keyword is non-null, and
 * createRequest passes the values to the private constructor, which builds the URL once.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.User;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchFollowersRequest extends ApiRequest<SearchFollowersRequest.SearchFollowersResponse> {
    private SearchFollowersRequest(String keyword, long index, long count, RequestListener requestListener) {
        super(HttpMethod.GET, buildPath(keyword, index, count), requestListener);
    }

    private static String buildPath(String keyword, long index, long count) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search").appendPath("followers");
        // The three query parameters are chained in this order: keyword, index, count.
        urlBuilder.appendString("keyword", keyword).appendLong("index", index).appendLong("count", count);
        return urlBuilder.toString();
    }

    @Override
    protected SearchFollowersResponse readRespData(ResponseJsonParser responseJsonParser) throws IOException {
        SearchFollowersResponse searchFollowersResponse = new SearchFollowersResponse();
        responseJsonParser.beginObject();
        while (!responseJsonParser.isObjectEnd()) {
            String currentFieldName = responseJsonParser.currentFieldName();
            switch (currentFieldName) {
                case "index":
                    responseJsonParser.readScalar();
                    // This index comes from the reply and is stored apart from the index that was
                    // sent; it stays 0 when the reply lacks the key.
                    searchFollowersResponse.index = responseJsonParser.readLong();
                    break;
                case "users":
                    responseJsonParser.readArrayStart();
                    // Goes through setUsers, which copies the users into the existing list instead
                    // of swapping the list.
                    searchFollowersResponse.setUsers(responseJsonParser.parseUserList());
                    break;
                default:
                    responseJsonParser.skipValue();
                    break;
            }
        }
        responseJsonParser.endObject();
        return searchFollowersResponse;
    }

    @Override
    public String getReqName() {
        return "SearchFollowersRequest";
    }

    @Override
    protected SearchFollowersResponse createEmptyData() {
        return new SearchFollowersResponse();
    }

    public static class SearchFollowersResponse extends FlagHolder {
        private long index;
        /**
         * Starts as an empty mutable list, so getUsers returns a non-null list on both parsed and
         * empty responses.
         */
        private List<User> users = new ArrayList<>();

        public long getIndex() {
            return this.index;
        }

        public List<User> getUsers() {
            return this.users;
        }

        public void setUsers(List<User> list) {
            // Clearing first means a second call replaces the earlier users instead of adding to
            // them, and a null list leaves the list empty. The list object itself never changes,
            // so a reference taken from getUsers sees the update.
            this.users.clear();
            if (list != null) {
                this.users.addAll(list);
            }
        }
    }

    public static class SearchFollowersBuilder extends RequestBuilder<SearchFollowersRequest> {
        private long count;
        private String keyword;
        private long tag;

        public SearchFollowersBuilder(String keyword, long tag, long count, @NonNull SearchFollowersCallback searchFollowersCallback) {
            super(searchFollowersCallback);
            this.keyword = keyword;
            this.tag = tag;
            this.count = count;
        }

        @Override
        protected boolean shouldExecute() {
            // A null keyword makes this false; an empty string still passes.
            return this.keyword != null;
        }

        @Override
        protected SearchFollowersRequest createRequest() {
            // tag is passed in the index position, so it becomes the index query parameter.
            return new SearchFollowersRequest(this.keyword, this.tag, this.count, getListener());
        }
    }

    public static abstract class SearchFollowersCallback extends RequestListener<SearchFollowersResponse> {
    }
}
