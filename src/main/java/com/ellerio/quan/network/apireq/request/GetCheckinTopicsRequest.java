/*
 * Fetches the topics of one checkin in a group for a time window and parses the "topics" array of
 * the reply. CheckinTopicsBuilder holds the group, the checkin, the window bounds and the count.
 * Its createRequest hands the builder to the private constructor, and buildUrl reads those values
 * back through the builder's static getters. readRespData fills a CheckinTopicsResponse whose list
 * starts empty, so a reply without "topics" yields an empty list, not null.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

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
import java.util.Collections;
import java.util.List;

/**
 * Gets the topics of a checkin in a group.
 */
public class GetCheckinTopicsRequest extends ApiRequest<GetCheckinTopicsRequest.CheckinTopicsResponse> {
    private GetCheckinTopicsRequest(final CheckinTopicsBuilder builder) {
        super(HttpMethod.GET, buildUrl(builder), builder.getListener());
    }

    /**
     * Builds groups/{groupId}/checkins/{checkinId}/topics and then appends all three query
     * parameters unconditionally. The builder's Long bounds go to DateUtils2.formatIsoTime as they
     * are, including null when they were never set.
     */
    private static String buildUrl(final CheckinTopicsBuilder builder) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // /groups/{group_id}/checkins/{checkin_id}/topics?begin_time=&end_time=&count=
        urlBuilder.appendPath("groups").appendPathLong(CheckinTopicsBuilder.getGroupId(builder))
                .appendPath("checkins").appendPathLong(CheckinTopicsBuilder.getCheckinId(builder))
                .appendPath("topics");

        urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(CheckinTopicsBuilder.getBeginTime(builder)))
                .appendString("end_time", DateUtils2.formatIsoTime(CheckinTopicsBuilder.getEndTime(builder)))
                .appendLong("count", CheckinTopicsBuilder.getCount(builder));

        return urlBuilder.toString();
    }

    @Override
    protected CheckinTopicsResponse readRespData(final ResponseJsonParser parser) throws IOException {
        final CheckinTopicsResponse result = new CheckinTopicsResponse();
        parser.beginObject();
        // Walks every field of the top-level object. Any field other than "topics" is skipped so
        // the parser stays aligned with the next field name.
        while (!parser.isObjectEnd()) {
            final String fieldName = parser.currentFieldName();
            if ("topics".equals(fieldName)) {
                // The array start is consumed here, before parseTopicList runs.
                parser.readArrayStart();
                result.setTopics(parser.parseTopicList());
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetCheckinTopicsRequest";
    }

    @Override
    protected CheckinTopicsResponse createEmptyData() {
        return new CheckinTopicsResponse();
    }

    public static class CheckinTopicsResponse extends FlagHolder {
        /**
         * Starts as Collections.emptyList(), which cannot be modified; setTopics replaces the list
         * rather than adding to it.
         */
        List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }

        public void setTopics(final List<Topic> topics) {
            this.topics = topics;
        }
    }

    public static abstract class CheckinTopicsBaseBuilder extends RequestListener<CheckinTopicsResponse> {
    }

    public static class CheckinTopicsBuilder extends RequestBuilder<GetCheckinTopicsRequest> {
        /**
         * Boxed so that an unset bound is null. The three-argument constructor leaves both bounds
         * null and count at 0.
         */
        private Long beginTime;
        private Long endTime;
        private long count;
        private long groupId;
        private long checkinId;

        static Long getBeginTime(CheckinTopicsBuilder builder) {
            return builder.beginTime;
        }

        static long getCheckinId(CheckinTopicsBuilder builder) {
            return builder.checkinId;
        }

        static long getCount(CheckinTopicsBuilder builder) {
            return builder.count;
        }

        static Long getEndTime(CheckinTopicsBuilder builder) {
            return builder.endTime;
        }

        static long getGroupId(CheckinTopicsBuilder builder) {
            return builder.groupId;
        }

        /**
         * Takes groupId before checkinId, while the six-argument constructor takes checkinId
         * first. Swapping the arguments builds a URL for the wrong group and checkin.
         */
        public CheckinTopicsBuilder(final long groupId,
                                   final long checkinId,
                                   @NonNull final CheckinTopicsBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.checkinId = checkinId;
        }

        public CheckinTopicsBuilder(final long checkinId,
                                    final long groupId,
                                    final Long beginTime,
                                    final Long endTime,
                                    final long count,
                                    @NonNull final CheckinTopicsBaseBuilder listener) {
            super(listener);
            this.checkinId = checkinId;
            this.endTime = endTime;
            this.beginTime = beginTime;
            this.count = count;
            this.groupId = groupId;
        }

        @Override
        protected GetCheckinTopicsRequest createRequest() {
            return new GetCheckinTopicsRequest(this);
        }

        /**
         * Count is not final and is read only when createRequest builds the URL, so it can be
         * changed after either constructor until then.
         */
        public void setCount(final long count) {
            this.count = count;
        }
    }
}
