/*
 * Fetches a user's activity counters with a GET to users/{userId}/statistics and returns them as
 * ten long fields on one response object. The Builder keeps the user id and the listener, and
 * createRequest hands both to the private constructor, which fixes the URL. readRespData reads
 * each known count key with readScalar and then readLong, skips unknown keys, and leaves any
 * absent count at 0.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

public class GetUserStatisticsRequest extends ApiRequest<GetUserStatisticsRequest.GetUserStatisticsResponse> {

    private GetUserStatisticsRequest(long userId, RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(userId), listener);
    }

    private static String buildPath(long userId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For userId 9, the segments are users, 9 and statistics, in that order.
        urlBuilder.appendPath(PATH_USERS).appendPathLong(userId).appendPath(PATH_STATISTICS);
        return urlBuilder.toString();
    }

    @Override
    protected GetUserStatisticsResponse readRespData(ResponseJsonParser parser) throws IOException {
        final GetUserStatisticsResponse response = new GetUserStatisticsResponse();
        parser.beginObject();
        // Worked example: {"followers_count":12,"notes_count":3,"badge":{}} sets followersCount to
        // 12 and notesCount to 3, skips badge, and leaves the other eight counts at 0.
        while (!parser.isObjectEnd()) {
            // Each case reads exactly one scalar value; supporting a new key takes a FIELD_
            // constant, a case here and a field in the response.
            switch (parser.currentFieldName()) {
                case FIELD_FOLLOWEES_COUNT: {
                    parser.readScalar();
                    response.followeesCount = parser.readLong();
                    break;
                }
                case FIELD_FOLLOWERS_COUNT: {
                    parser.readScalar();
                    response.followersCount = parser.readLong();
                    break;
                }
                case FIELD_NOTES_COUNT: {
                    parser.readScalar();
                    response.notesCount = parser.readLong();
                    break;
                }
                case FIELD_JOINED_GROUPS_COUNT: {
                    parser.readScalar();
                    response.joinedGroupsCount = parser.readLong();
                    break;
                }
                case FIELD_FAVORITES_COUNT: {
                    parser.readScalar();
                    response.favoritesCount = parser.readLong();
                    break;
                }
                case FIELD_ANSWERS_COUNT: {
                    parser.readScalar();
                    response.answersCount = parser.readLong();
                    break;
                }
                case FIELD_GROUP_INVITE_CODES_COUNT: {
                    parser.readScalar();
                    response.groupInviteCodesCount = parser.readLong();
                    break;
                }
                case FIELD_QUESTIONS_COUNT: {
                    parser.readScalar();
                    response.questionsCount = parser.readLong();
                    break;
                }
                case FIELD_UNANSWERED_COUNT: {
                    parser.readScalar();
                    response.unansweredCount = parser.readLong();
                    break;
                }
                case FIELD_TOPICS_COUNT: {
                    parser.readScalar();
                    response.topicsCount = parser.readLong();
                    break;
                }
                default: {
                    // skipValue consumes the value of any unrecognised key so the loop still
                    // reaches the object end.
                    parser.skipValue();
                    break;
                }
            }
        }
        parser.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetUserStatisticsRequest";
    }

    /**
     * Counts are longs that default to 0, so an absent key and a zero count look the same to
     * callers.
     */
    public static class GetUserStatisticsResponse extends FlagHolder {

        private long followeesCount;
        private long followersCount;
        private long notesCount;
        private long joinedGroupsCount;
        private long favoritesCount;
        private long answersCount;
        private long groupInviteCodesCount;
        private long questionsCount;
        private long unansweredCount;
        private long topicsCount;

        public long getFolloweesCount() {
            return followeesCount;
        }

        public long getFollowersCount() {
            return followersCount;
        }

        public long getNotesCount() {
            return notesCount;
        }

        public long getFavoritesCount() {
            return favoritesCount;
        }

        public long getAnswersCount() {
            return answersCount;
        }

        public long getGroupInviteCodesCount() {
            return groupInviteCodesCount;
        }

        public long getQuestionsCount() {
            return questionsCount;
        }

        public long getTopicsCount() {
            return topicsCount;
        }
    }

    public static class Builder extends RequestBuilder<GetUserStatisticsRequest> {

        /**
         * This value is read once, when createRequest builds the URL.
         */
        private long userId;

        public Builder(long userId, @NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
            this.userId = userId;
        }

        @Override
        protected GetUserStatisticsRequest createRequest() {
            return new GetUserStatisticsRequest(userId, getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetUserStatisticsResponse> {
    }

    private static final String PATH_USERS = "users";
    private static final String PATH_STATISTICS = "statistics";

    /**
     * These strings must match the server's keys exactly; a key that differs falls into the
     * default branch, and its count stays 0.
     */
    private static final String FIELD_FOLLOWEES_COUNT = "followees_count";
    private static final String FIELD_FOLLOWERS_COUNT = "followers_count";
    private static final String FIELD_NOTES_COUNT = "notes_count";
    private static final String FIELD_JOINED_GROUPS_COUNT = "joined_groups_count";
    private static final String FIELD_FAVORITES_COUNT = "favorites_count";
    private static final String FIELD_ANSWERS_COUNT = "answers_count";
    private static final String FIELD_GROUP_INVITE_CODES_COUNT = "group_invite_codes_count";
    private static final String FIELD_QUESTIONS_COUNT = "questions_count";
    private static final String FIELD_UNANSWERED_COUNT = "unanswered_count";
    private static final String FIELD_TOPICS_COUNT = "topics_count";

    @Override
    protected GetUserStatisticsResponse createEmptyData() {
        // Returns a response with every count at 0.
        return new GetUserStatisticsResponse();
    }
}
