/*
 * Lists the current user's favorites from users/self/favorites, paged by an end time and a count.
 * SubscriptionsBuilder holds both values and the listener and passes them to the private
 * constructor, which builds the URL. readRespData finds the "favorites" array and hands it to
 * readFavorites, which calls readFavorite once per element. Each element yields a Favorite built
 * from its "topic" object and its "favor_time" value.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Favorite;
import com.ellerio.quan.data.Topic;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取当前用户的收藏。
 */
public class GetSubscriptionsRequest extends ApiRequest<GetSubscriptionsRequest.SubscriptionsResponse> {

    private GetSubscriptionsRequest(final long endTime,
                                    final long count,
                                    final RequestListener listener) {
        super(HttpMethod.GET, buildUrl(endTime, count), listener);
    }

    /**
     * DateUtils2.formatIsoTime turns the long endTimeUts into the end_time string. Count is
     * appended as a plain number, so count 20 gives count=20.
     */
    private static String buildUrl(final long endTimeUts, final long count) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("favorites");
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(endTimeUts));
        urlBuilder.appendLong("count", count);
        return urlBuilder.toString();
    }

    @Override
    protected SubscriptionsResponse readRespData(ResponseJsonParser parser) throws IOException {
        final SubscriptionsResponse result = new SubscriptionsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            final String fieldName = parser.currentFieldName();
            // Only "favorites" is read; if it is absent, the response keeps its empty list.
            switch (fieldName) {
                case "favorites":
                    parser.readArrayStart();
                    result.setFavorites(readFavorites(parser));
                    break;
                default:
                    // Not interested
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return result;
    }

    /**
     * Reads one favorite object. Fields may come in any order because each is stored into the
     * Favorite.Builder as it is met, and build() runs only after the object is closed.
     */
    public Favorite readFavorite(final ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        Favorite.Builder builder = new Favorite.Builder();

        while (!parser.isObjectEnd()) {
            final String f = parser.currentFieldName();
            switch (f) {
                case "topic":
                    parser.readObjectStart();
                    final Topic topic = parser.parseTopic(null);
                    builder.setTopic(topic);
                    break;
                case "favor_time":
                    parser.readScalar();
                    // favor_time is read with readStringAsLong, so its string value is converted
                    // to a long.
                    builder.setFavoriteTime(parser.readStringAsLong());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }

        parser.endObject();
        return builder.build();
    }

    public List<Favorite> readFavorites(final ResponseJsonParser parser) throws IOException {
        parser.beginArray();

        // An empty array is closed at once and returns the immutable empty list. The do-while
        // below reads one element before it checks for the end, so this check must come first.
        if (parser.isArrayEnd()) {
            // Empty array.
            parser.endArray();
            return Collections.emptyList();
        }

        final List<Favorite> favorites = new ArrayList<>();
        do {
            final Favorite favorite = readFavorite(parser);
            // Null results are dropped, so the list can be shorter than the JSON array.
            if (favorite != null) {
                favorites.add(favorite);
            }
        } while (!parser.isArrayEnd());
        parser.endArray();
        return favorites;
    }

    @Override
    public String getReqName() {
        return "GetSubscriptions";
    }

    @Override
    protected SubscriptionsResponse createEmptyData() {
        return new SubscriptionsResponse();
    }

    public static abstract class SubscriptionsBaseBuilder extends RequestListener<SubscriptionsResponse> {
    }

    public static class SubscriptionsResponse extends FlagHolder {
        /**
         * Starts as an immutable empty list; setFavorites replaces it.
         */
        List<Favorite> favorites = Collections.emptyList();

        public List<Favorite> getFavorites() {
            return favorites;
        }

        public void setFavorites(List<Favorite> favorites) {
            this.favorites = favorites;
        }
    }

    public static class SubscriptionsBuilder extends RequestBuilder<GetSubscriptionsRequest> {
        private long endTime;
        private long count;

        public SubscriptionsBuilder(final long endTime,
                                    final long count,
                                    @NonNull final SubscriptionsBaseBuilder listener) {
            super(listener);
            this.endTime = endTime;
            this.count = count;
        }

        @Override
        protected GetSubscriptionsRequest createRequest() {
            return new GetSubscriptionsRequest(endTime, count, getListener());
        }
    }

}
