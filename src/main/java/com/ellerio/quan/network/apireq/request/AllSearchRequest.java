/*
 * Runs one keyword search over users and over groups, files and topics, split by whether the user
 * has joined them. The Builder collects keyword and count, and createRequest passes it to the
 * private constructor, where buildPath turns it into a GET URL. readRespData reads the top-level
 * object and gives each nested scope object to readScope, which fills the matching Scope held by
 * the Response. The user, file and topic lists are parsed by helpers inherited from SearchRequest,
 * while groups use the parser's own parseGroupList.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.data.SearchTopicItem;
import com.ellerio.quan.data.SearchUserItem;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 综合搜索：用户，已加入小组中的小组、文件和话题，以及未加入的小组，各取前 count 条。
 */
public class AllSearchRequest extends SearchRequest<AllSearchRequest.Response> {

    public abstract static class Listener extends RequestListener<Response> {
    }

    /**
     * Both fields go into the URL unconditionally; an unset count is sent as count=0.
     */
    public static class Builder extends RequestBuilder<AllSearchRequest> {

        private String keyword;
        private int count;

        public Builder(@NonNull Listener listener) {
            super(listener);
        }

        @Override
        protected AllSearchRequest createRequest() {
            return new AllSearchRequest(this);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** The hits of one side (joined or not joined groups); a missing list is empty. */
    public static class Scope {
        /**
         * All three lists start empty, so a scope object that lacks a field, or is missing from
         * the reply, still yields empty lists.
         */
        private List<Group> groups = Collections.emptyList();
        private List<SearchFileItem> files = Collections.emptyList();
        private List<SearchTopicItem> topics = Collections.emptyList();

        public List<Group> getGroups() {
            return groups;
        }

        public List<SearchFileItem> getFiles() {
            return files;
        }

        public List<SearchTopicItem> getTopics() {
            return topics;
        }
    }

    public static class Response extends FlagHolder {
        private List<SearchUserItem> users = Collections.emptyList();
        /**
         * Both scopes are final and built up front; readScope fills them in place rather than
         * replacing them, so getJoined and getNotJoined never return null.
         */
        private final Scope joined = new Scope();
        private final Scope notJoined = new Scope();

        public List<SearchUserItem> getUsers() {
            return users;
        }

        public Scope getJoined() {
            return joined;
        }

        public Scope getNotJoined() {
            return notJoined;
        }
    }

    private AllSearchRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    /**
     * Builds base/search with keyword and count query parameters.
     */
    private static String buildPath(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("search");
        urlBuilder.appendString("keyword", builder.keyword)
                  .appendLong("count", (long) builder.count);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "AllSearchRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    /**
     * Reads {"users": [...], "joined": {...}, "not_joined": {...}}; other fields are skipped.
     */
    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "users":
                    parser.readArrayStart();
                    resp.users = readSearchUserItems(parser);
                    break;
                case "joined":
                    // Moves the parser onto the nested object; readScope then opens it with
                    // beginObject and closes it with endObject.
                    parser.readObjectStart();
                    readScope(parser, resp.joined);
                    break;
                case "not_joined":
                    parser.readObjectStart();
                    readScope(parser, resp.notJoined);
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return resp;
    }

    /**
     * Reads one scope object and overwrites only the fields it finds, leaving the others at their
     * defaults.
     */
    private void readScope(ResponseJsonParser parser, Scope scope) throws IOException {
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "groups":
                    parser.readArrayStart();
                    List<Group> groups = parser.parseGroupList();
                    // A null group list is turned back into an empty list, so unlike
                    // ActiveGroupsRequest a missing list here never disables the response.
                    scope.groups = groups == null ? Collections.emptyList() : groups;
                    break;
                case "files":
                    parser.readArrayStart();
                    scope.files = readSearchFileItems(parser);
                    break;
                case "topics":
                    parser.readArrayStart();
                    scope.topics = readSearchTopicItems(parser);
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        // Closing the scope object here lets readRespData's loop go on with the next top-level
        // field.
        parser.endObject();
    }
}
