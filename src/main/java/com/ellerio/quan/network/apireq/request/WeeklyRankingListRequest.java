/*
 * Builds a GET request for one group's weekly rankings and reads the JSON reply into three ranked
 * member lists and the week they cover. The caller fills a WeeklyRankingListBuilder with group id,
 * date type and count, and its createRequest hands the builder to the constructor, which turns
 * those fields into the URL. readRespData walks the top-level object key by key, sending each
 * ranking array to readEntries and the "period" object to readPeriod. Each case calls the parser's
 * start method for its value and then a reader that consumes that value whole, so the next key
 * lines up. Unknown keys are skipped, and absent keys leave the response's defaults in place.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.RankingDateType;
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
 * 小组周排行榜 (发帖, 精华, 获赞)
 */
public class WeeklyRankingListRequest extends ApiRequest<WeeklyRankingListRequest.WeeklyRankingListResponse> {

    private WeeklyRankingListRequest(WeeklyRankingListBuilder builder, RequestListener listener) {
        // buildUrl is static because it runs inside the super call, before this object exists, so
        // it can only use the builder passed in.
        super(HttpMethod.GET, buildUrl(builder), listener);
    }

    /**
     * GET groups/{group_id}/weekly_rankings?date_type=this_week|last_week&count=n
     */
    private static String buildUrl(WeeklyRankingListBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups");
        urlBuilder.appendPathLong(builder.groupId);
        urlBuilder.appendPath("weekly_rankings");
        // With a null date type the query simply carries no date_type parameter.
        if (builder.dateType != null) {
            urlBuilder.appendString("date_type", builder.dateType.getTypeStr());
        }
        // count is always sent, even when it is zero or negative; the cast only widens the int to
        // a long.
        urlBuilder.appendLong("count", (long) builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected WeeklyRankingListResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        WeeklyRankingListResponse resp = new WeeklyRankingListResponse();
        // Every branch must consume its whole value, nested arrays and objects included; otherwise
        // the next currentFieldName would read from the wrong place.
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "top_topics":
                    parser.readArrayStart();
                    // If a key appears twice, the later array replaces the earlier list instead of
                    // adding to it.
                    resp.topTopics = readEntries(parser);
                    break;
                case "top_digests":
                    parser.readArrayStart();
                    resp.topDigests = readEntries(parser);
                    break;
                case "top_likes":
                    parser.readArrayStart();
                    resp.topLikes = readEntries(parser);
                    break;
                case "period":
                    parser.readObjectStart();
                    resp.period = readPeriod(parser);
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
     * Reads [{"member": {...}, "count": n}, ...] in list order.
     */
    private List<RankingEntry> readEntries(ResponseJsonParser parser) throws IOException {
        List<RankingEntry> entries = new ArrayList<>();
        parser.beginArray();
        while (!parser.isArrayEnd()) {
            // Reset for each array element, so a missing "count" gives 0 and not the previous
            // element's count.
            Member member = null;
            int count = 0;
            parser.beginObject();
            while (!parser.isObjectEnd()) {
                String name = parser.currentFieldName();
                switch (name) {
                    case "member":
                        parser.readObjectStart();
                        member = parser.parseMember();
                        break;
                    case "count":
                        parser.readScalar();
                        count = parser.readInt();
                        break;
                    default:
                        parser.skipValue();
                        break;
                }
            }
            parser.endObject();
            // Elements with no "member" are dropped while order is kept. For example, three
            // elements where only the second lacks "member" give a two-entry list holding the
            // first and third.
            if (member != null) {
                entries.add(new RankingEntry(member, count));
            }
        }
        parser.endArray();
        return entries;
    }

    /**
     * Reads {"begin_time": "...", "end_time": "..."}; the times arrive as strings.
     */
    private Period readPeriod(ResponseJsonParser parser) throws IOException {
        // A missing begin_time or end_time stays 0.
        Period period = new Period();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "begin_time":
                    parser.readScalar();
                    // The server sends the timestamps as JSON strings, so they are read as strings
                    // and converted to long.
                    period.beginTime = parser.readStringAsLong();
                    break;
                case "end_time":
                    parser.readScalar();
                    period.endTime = parser.readStringAsLong();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return period;
    }

    @Override
    public String getReqName() {
        return "WeeklyRankingListRequest";
    }

    @Override
    protected WeeklyRankingListResponse createEmptyData() {
        return new WeeklyRankingListResponse();
    }

    /**
     * An immutable pair of a ranked member and the tally counted for that list.
     */
    public static class RankingEntry {
        private final Member member;
        private final int count;

        public RankingEntry(Member member, int count) {
            this.member = member;
            this.count = count;
        }

        public Member getMember() {
            return member;
        }

        public int getCount() {
            return count;
        }
    }

    /** The ranking's week, as begin and end timestamps. */
    public static class Period {
        private long beginTime;
        private long endTime;

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /**
     * The three lists are never null; a missing key leaves its list empty.
     */
    public static class WeeklyRankingListResponse extends FlagHolder {
        private List<RankingEntry> topTopics = new ArrayList<>();
        private List<RankingEntry> topDigests = new ArrayList<>();
        private List<RankingEntry> topLikes = new ArrayList<>();
        /**
         * Defaults to a zeroed Period, so getPeriod does not return null when the reply has no
         * "period".
         */
        private Period period = new Period();

        public List<RankingEntry> getTopTopics() {
            return topTopics;
        }

        public List<RankingEntry> getTopDigests() {
            return topDigests;
        }

        public List<RankingEntry> getTopLikes() {
            return topLikes;
        }

        public Period getPeriod() {
            return period;
        }
    }

    /**
     * The listener type the builder's constructor requires; it receives the parsed
     * WeeklyRankingListResponse.
     */
    public static abstract class WeeklyRankingListBuilderBase extends RequestListener<WeeklyRankingListResponse> {
    }

    public static class WeeklyRankingListBuilder extends RequestBuilder<WeeklyRankingListRequest> {
        private final long groupId;
        private final RankingDateType dateType;
        private final int count;

        /**
         * dateType may be null, which leaves date_type out of the URL; groupId and count are sent
         * as given.
         */
        public WeeklyRankingListBuilder(@NonNull WeeklyRankingListBuilderBase listener, long groupId, RankingDateType dateType, int count) {
            super(listener);
            this.groupId = groupId;
            this.dateType = dateType;
            this.count = count;
        }

        @Override
        protected WeeklyRankingListRequest createRequest() {
            // getListener returns the listener passed to super in the constructor.
            return new WeeklyRankingListRequest(this, getListener());
        }
    }
}
