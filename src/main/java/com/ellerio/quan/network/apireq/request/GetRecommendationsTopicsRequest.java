/*
 * Fetches recommended topics with a GET on topics/recommendations, adding with_sticky and count
 * query parameters from the Builder. Both settings are nullable, and the caller may leave them
 * unset. The Builder passes itself to the private constructor, which builds the URL from those two
 * values. readRespData scans the response object, stores the topics parsed from the topics array
 * and skips other fields.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Gets the recommended topic collection.
 */
public class GetRecommendationsTopicsRequest extends ApiRequest<GetRecommendationsTopicsRequest.GetRecommendationsTopicsResult> {

    private GetRecommendationsTopicsRequest (Builder builder) {
        // The whole builder goes to buildPath, and only its withSticky and count fields are read
        // there.
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath (Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPath("recommendations");
        // Both nullable values go straight to UrlBuilder with no null check here, so what happens
        // to an unset with_sticky or count is decided by appendBoolean and appendLong.
        urlBuilder.appendBoolean("with_sticky", builder.withSticky).appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected GetRecommendationsTopicsResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        GetRecommendationsTopicsResult data = new GetRecommendationsTopicsResult();
        jsonParser.beginObject();
        // Each pass consumes one field, either the topics array or a skipped value, until the
        // object ends.
        while (!jsonParser.isObjectEnd()) {
            String key = jsonParser.currentFieldName();
            switch (key) {
                case "topics":
                    jsonParser.readArrayStart();
                    // setTopics replaces the default, so a repeated topics field keeps only the
                    // last list.
                    data.setTopics(jsonParser.parseTopicList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        // A missing topics field leaves the empty default list, and no disabled flag is set.
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetRecommendationsTopicsRequest";
    }

    @Override
    protected GetRecommendationsTopicsResult createEmptyData() {
        return new GetRecommendationsTopicsResult();
    }

    public static class GetRecommendationsTopicsResult extends FlagHolder {

        /**
         * This field is package-private and starts as the immutable empty list, so getTopics does
         * not return null unless setTopics is given null.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }

        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }

    public static class Builder extends RequestBuilder<GetRecommendationsTopicsRequest> {

        /**
         * Null means the caller never set it; the setters also accept null, which clears an
         * earlier value.
         */
        private Boolean withSticky;  // nullable
        private Long count;         // nullable

        public Builder (@NonNull BaseBuilder listener) {
            super(listener);
        }

        /**
         * Each setter returns the builder so calls can be chained.
         */
        public Builder setWithSticky (Boolean withSticky) {
            this.withSticky = withSticky;
            return this;
        }

        public Builder setCount (Long count) {
            this.count = count;
            return this;
        }

        @Override
        protected GetRecommendationsTopicsRequest createRequest () {
            return new GetRecommendationsTopicsRequest(this);
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetRecommendationsTopicsResult> {

    }
}
