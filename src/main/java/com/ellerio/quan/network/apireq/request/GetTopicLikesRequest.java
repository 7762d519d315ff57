/*
 * Fetches the likes on a topic with a GET on topics/{topicId}/likes, adding a count parameter and
 * an end_time parameter when one is given. All builder values arrive through the Builder's
 * constructor. The private request constructor reads them back to build the URL. readRespData
 * stores the likes parsed from the likes array and skips other fields. No flag is set when the
 * array is missing.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Like;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Get like collection of a topic.
 */
public class GetTopicLikesRequest extends ApiRequest<GetTopicLikesRequest.GetTopicLikesResult> {

    private GetTopicLikesRequest (Builder builder) {
        // The path is built before the object exists, from the topic id, count and endTime held on
        // the builder.
        super(
                HttpMethod.GET,
                buildPath(builder.topicId, builder.count, builder.endTime),
                builder.getListener()
        );
    }

    /**
     * Topic 9 with count 20 and a null endTime, for example, gives topics/9/likes with count=20
     * and no end_time parameter.
     */
    private static String buildPath (long topicId, long count, @Nullable Long endTime) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("likes");
        urlBuilder.appendLong("count", count);
        // The null check leaves end_time out of the URL entirely, so formatIsoTime never receives
        // null.
        if (endTime != null) {
            urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(endTime));
        }
        return urlBuilder.toString();
    }

    @Override
    protected GetTopicLikesResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        GetTopicLikesResult data = new GetTopicLikesResult();
        jsonParser.beginObject();
        // Each pass consumes one field, either the likes array or a skipped value, until the
        // object ends.
        while (!jsonParser.isObjectEnd()) {
            String key = jsonParser.currentFieldName();
            switch (key) {
                case "likes":
                    jsonParser.readArrayStart();
                    // setLikes replaces the default list, so a repeated likes field keeps only the
                    // last one.
                    data.setLikes(jsonParser.parseLikeList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetTopicLikesRequest";
    }

    @Override
    protected GetTopicLikesResult createEmptyData() {
        return new GetTopicLikesResult();
    }

    public static class Builder extends RequestBuilder<GetTopicLikesRequest> {

        private long topicId;
        /**
         * A null value here makes buildPath leave end_time out.
         */
        private Long endTime;       // nullable
        private long count;

        /**
         * All values, end time included, are fixed at construction; there are no setters.
         */
        public Builder (long topicId, long count, @Nullable Long endTime, @NonNull BaseBuilder listener) {
            super(listener);
            this.topicId = topicId;
            this.endTime = endTime;
            this.count = count;
        }

        @Override
        protected GetTopicLikesRequest createRequest () {
            return new GetTopicLikesRequest(this);
        }
    }

    public static class GetTopicLikesResult extends FlagHolder {
        /**
         * This field is package-private and starts as the immutable empty list, so getLikes stays
         * non-null unless setLikes is given null.
         */
        List<Like> likes = Collections.emptyList();

        public List<Like> getLikes() {
            return likes;
        }

        public void setLikes(List<Like> likes) {
            this.likes = likes;
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetTopicLikesResult> {
    }
}
