/*
 * Fetches one page of discussions with a GET to the discussions path, using the offset and count
 * query parameters. The Builder holds both values as nullable Longs, and createRequest passes it
 * to the private constructor, where buildPath turns it into the URL. readRespData walks the
 * top-level object and appends each element of the discussions array to the Response list, one
 * parseDiscussion call per element. Every other field is skipped.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Discussion;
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
 * 获取“最近讨论”列表，按 offset 和 count 分页。
 */
public class DiscussionListRequest extends ApiRequest<DiscussionListRequest.Response> {

    public abstract static class Listener extends RequestListener<Response> {
    }

    public static class Builder extends RequestBuilder<DiscussionListRequest> {

        /**
         * Boxed Longs, so a caller can leave either one unset; both are handed to appendLong as
         * they stand.
         */
        private Long offset;
        private Long count;

        public Builder(@NonNull Listener listener) {
            super(listener);
        }

        @Override
        protected DiscussionListRequest createRequest() {
            return new DiscussionListRequest(this);
        }

        public void setOffset(Long offset) {
            this.offset = offset;
        }

        public void setCount(Long count) {
            this.count = count;
        }
    }

    public static class Response extends FlagHolder {
        /**
         * Final and created empty, so a reply without a discussions field gives an empty list,
         * never null.
         */
        private final List<Discussion> discussions = new ArrayList<>();

        public List<Discussion> getDiscussions() {
            return discussions;
        }
    }

    private DiscussionListRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    /**
     * Builds base/discussions with offset and count query parameters.
     */
    private static String buildPath(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("discussions");
        urlBuilder.appendLong("offset", builder.offset)
                  .appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "DiscussionListRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    /**
     * Reads {"discussions": [...]}; other fields are skipped.
     */
    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            if ("discussions".equals(parser.currentFieldName())) {
                // Unlike the list helpers, each element is parsed separately here, so the array is
                // opened and closed explicitly around the loop.
                parser.readArrayStart();
                parser.beginArray();
                while (!parser.isArrayEnd()) {
                    // Elements are appended in the order the server sends them; a second
                    // discussions field would add to the same list rather than replace it.
                    resp.discussions.add(parser.parseDiscussion());
                }
                parser.endArray();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return resp;
    }
}
