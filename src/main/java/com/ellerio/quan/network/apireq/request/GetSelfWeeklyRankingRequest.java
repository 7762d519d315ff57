/*
 * Reads the current user's weekly ranking in one group with a GET to
 * users/self/group_weekly_rankings?group_id=…. The reply holds three objects, top_topics,
 * top_digests and top_likes. readRankings copies each one's count and ranking into a RankingStats
 * owned by the Response. Response creates all three RankingStats up front, so a missing object
 * reads as count 0 and ranking 0 rather than null. The Builder requires the group id.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取自己在小组中本周的排名
 */
public class GetSelfWeeklyRankingRequest extends ApiRequest<GetSelfWeeklyRankingRequest.Response> {
    private GetSelfWeeklyRankingRequest(Builder builder, RequestListener requestListener) {
        super(HttpMethod.GET, buildUrl(builder), requestListener);
    }

    private static String buildUrl(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users");
        urlBuilder.appendPath("self");
        urlBuilder.appendPath("group_weekly_rankings");
        // groupId is a primitive long set in the Builder constructor, so a value is always present
        // for this query parameter.
        urlBuilder.appendLong("group_id", builder.groupId);
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        // This new Response already holds three zeroed RankingStats. The cases below fill them in
        // place instead of replacing them.
        Response resp = new GetSelfWeeklyRankingRequest.Response();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "top_topics":
                    parser.readObjectStart();
                    // Passes the existing RankingStats instance, which readRankings changes
                    // directly.
                    readRankings(parser, resp.topTopics);
                    break;
                case "top_digests":
                    parser.readObjectStart();
                    readRankings(parser, resp.topDigests);
                    break;
                case "top_likes":
                    parser.readObjectStart();
                    readRankings(parser, resp.topLikes);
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
     * Expects the object to be open already, and reads "count" and "ranking" as ints into the
     * given stats. For example, {"ranking": 2, "count": 5} gives ranking 2 and count 5. An absent
     * key keeps 0, and any other key is skipped.
     */
    private void readRankings(ResponseJsonParser parser, RankingStats rankingStats) throws IOException {
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "count":
                    parser.readScalar();
                    // Writes the private field of the nested class directly. Java allows this
                    // inside the same outer class, and it is the only place these values get set.
                    rankingStats.count = parser.readInt();
                    break;
                case "ranking":
                    parser.readScalar();
                    rankingStats.ranking = parser.readInt();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
    }

    @Override
    public String getReqName() {
        return "GetSelfWeeklyRankingRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    public static class Builder extends RequestBuilder<GetSelfWeeklyRankingRequest> {
        public Builder(long groupId, @NonNull RequestParams requestListener) {
            super(requestListener);
            this.groupId = groupId;
        }

        @Override
        protected GetSelfWeeklyRankingRequest createRequest() {
            return new GetSelfWeeklyRankingRequest(this, getListener());
        }

        private long groupId;
    }

    /**
     * Read-only to callers: ranking and count change only inside readRankings, and both start at
     * 0.
     */
    public static class RankingStats {
        private int ranking;
        private int count;

        public int getCount() {
            return count;
        }

        public int getRanking() {
            return ranking;
        }
    }

    public static class Response extends FlagHolder {
        /**
         * Created eagerly so the three getters never return null, including on the Response from
         * createEmptyData.
         */
        private RankingStats topTopics = new RankingStats();
        private RankingStats topDigests = new RankingStats();
        private RankingStats topLikes = new RankingStats();

        public RankingStats getTopDigests() {
            return topDigests;
        }

        public RankingStats getTopLikes() {
            return topLikes;
        }

        public RankingStats getTopTopics() {
            return topTopics;
        }
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
