/*
 * Builds a JSON request that creates a group hashtag entry with POST when no existing id is given,
 * or updates the entry with that id with PUT, and then reads back the hashtag the server returns.
 * Callers fill a Builder, and its createRequest passes the builder to the private constructor,
 * which picks the HTTP method and path from the builder's ids. The request keeps a reference to
 * the builder and reads the title and flags from it only in writeBody, so setter calls made after
 * createRequest still change the body. readRespData fills a response whose hashtag is an empty
 * Hashtag when the reply has no hashtag key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

public class CreateGroupOwnerHashtagRequest extends ApiRequest<CreateGroupOwnerHashtagRequest.CreateGroupOwnerHashtagResponse> {

    private final Builder builder;

    private CreateGroupOwnerHashtagRequest(Builder builder) {
        // The method depends only on defaultId: null gives POST, and any value, even 0, gives PUT.
        super(builder.defaultId == null ? HttpMethod.POST : HttpMethod.PUT,
                buildPath(builder.groupId, builder.defaultId), builder.getListener());
        this.builder = builder;
    }

    private static String buildPath(long groupId, Long hashtagId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // The path segments are groups, groupId, hashtags, defaults and hashtagId, in that order;
        // for example, groupId 7 and hashtagId 3 give groups, 7, hashtags, defaults, 3. hashtagId
        // is the same Long that the constructor tested to choose POST or PUT.
        urlBuilder.appendPath(PATH_GROUPS).appendPathLong(groupId)
                .appendPath(PATH_HASHTAGS).appendPath(PATH_DEFAULTS).appendPathLong(hashtagId);
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // The body has the shape {"req_data": {"title": ..., "properties": {...}}}; every
        // beginObject call here is paired with an endObject so the nesting closes in order.
        writer.beginObject(FIELD_REQ_DATA);
        {
            // title
            writer.putString(FIELD_TITLE, builder.title);
            // properties
            if (builder.showOnTimeline != null || builder.privileged != null) {
                // The properties object is written only when at least one flag was set, and then
                // putBoolean is called for both keys even if one of them is still null.
                writer.beginObject(FIELD_PROPERTIES);
                {
                    writer.putBoolean(FIELD_SHOW_ON_TIMELINE, builder.showOnTimeline);
                    writer.putBoolean(FIELD_PRIVILEGED, builder.privileged);
                }
                writer.endObject();
            }
        }
        writer.endObject();
    }

    @Override
    protected CreateGroupOwnerHashtagResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();

        final CreateGroupOwnerHashtagResponse response = new CreateGroupOwnerHashtagResponse();
        // Walks the keys of the data object; any key other than hashtag is consumed by skipValue
        // so the loop keeps moving toward the object end.
        while (!parser.isObjectEnd()) {
            if (FIELD_HASHTAG.equals(parser.currentFieldName())) {
                // readObjectStart moves onto the nested object before parseHashtag reads it.
                parser.readObjectStart();
                response.hashtag = parser.parseHashtag();
            } else {
                parser.skipValue();
            }
        }

        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "CreateGroupOwnerHashtagRequest";
    }

    @Override
    protected CreateGroupOwnerHashtagResponse createEmptyData() {
        return new CreateGroupOwnerHashtagResponse();
    }

    private static final String PATH_GROUPS = "groups";
    private static final String PATH_HASHTAGS = "hashtags";
    private static final String PATH_DEFAULTS = "defaults";

    private static final String FIELD_REQ_DATA = "req_data";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PROPERTIES = "properties";
    private static final String FIELD_SHOW_ON_TIMELINE = "show_on_timeline";
    private static final String FIELD_PRIVILEGED = "privileged";

    private static final String FIELD_HASHTAG = "hashtag";

    public static class CreateGroupOwnerHashtagResponse extends FlagHolder {
        /**
         * When the hashtag key is missing, getHashtag returns this initial empty Hashtag instead
         * of null.
         */
        private Hashtag hashtag = new Hashtag();

        public Hashtag getHashtag() {
            return hashtag;
        }
    }

    /**
     * Callers subclass this to receive the parsed response, and the Builder constructor hands it
     * to RequestBuilder as the listener.
     */
    public static abstract class BaseBuilder extends RequestListener<CreateGroupOwnerHashtagResponse> {
    }

    public static class Builder extends RequestBuilder<CreateGroupOwnerHashtagRequest> {

        private final long groupId;
        /**
         * Nullable; it decides between POST and PUT and also becomes the last path segment.
         */
        private final Long defaultId;

        /**
         * These three values are not copied into the request; writeBody reads them from the
         * builder each time it runs.
         */
        private String title;
        private Boolean privileged;
        private Boolean showOnTimeline;

        public Builder(long groupId, @Nullable Long defaultId, @NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
            this.groupId = groupId;
            this.defaultId = defaultId;
        }

        @Override
        protected CreateGroupOwnerHashtagRequest createRequest() {
            return new CreateGroupOwnerHashtagRequest(this);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrivileged(Boolean privileged) {
            this.privileged = privileged;
        }

        public void setShowOnTimeline(Boolean showOnTimeline) {
            this.showOnTimeline = showOnTimeline;
        }
    }
}
