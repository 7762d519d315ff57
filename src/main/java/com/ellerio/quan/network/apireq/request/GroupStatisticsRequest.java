/*
 * Fetches a group's statistics with GET on groups/{groupId}/statistics and parses the response
 * into a GroupStatisticsResult of counters. readRespData walks the top-level object, storing four
 * counts directly. It hands the nested privileged object to readPrivileged, which stores three
 * more counts into the same result. The builder only carries the group id, which createRequest
 * passes to the private constructor.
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
 * 获取圈子的统计数据
 */
public class GroupStatisticsRequest extends ApiRequest<GroupStatisticsRequest.GroupStatisticsResult> {

    private GroupStatisticsRequest(long groupId, RequestListener reqListener) {
        super(HttpMethod.GET, buildPath(groupId), reqListener);
    }

    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups")
                .appendPathLong(groupId).appendPath("statistics");
        return urlBuilder.toString();
    }

    //====================================== 数据 Begin =========================================================

    private void readPrivileged(ResponseJsonParser rjp, GroupStatisticsResult result) throws IOException {
        rjp.beginObject();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                // Each count is read as a scalar and then as a long; a count missing from the
                // response keeps the field's default of 0.
                case "expired_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setExpiredCount(result, rjp.readLong());
                    break;
                case "isolates_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setIsolatesCount(result, rjp.readLong());
                    break;
                case "trials_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setTrialsCount(result, rjp.readLong());
                    break;
                // Unrecognised keys go through skipValue so that the loop moves on to the next
                // field instead of stopping on an unread value.
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
    }

    @Override
    protected GroupStatisticsResult readRespData(ResponseJsonParser rjp) throws IOException {
        // The top-level object is opened before the result is created. The order of fields in the
        // response does not matter, because each key is matched by name.
        rjp.beginObject();
        GroupStatisticsResult result = new GroupStatisticsResult();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                // privileged is the only nested object here, and its three counts land in the same
                // result as the top-level ones. Example: {answers_count: 4, privileged:
                // {trials_count: 2}} gives answersCount 4, trialsCount 2 and every other count 0.
                case "privileged":
                    rjp.readObjectStart();
                    readPrivileged(rjp, result);
                    break;
                case "answers_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setAnswersCount(result, rjp.readLong());
                    break;
                case "digests_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setDigestsCount(result, rjp.readLong());
                    break;
                case "tasks_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setTasksCount(result, rjp.readLong());
                    break;
                case "topics_count":
                    rjp.readScalar();
                    GroupStatisticsResult.setTopicsCount(result, rjp.readLong());
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetGroupStatisticsRequest";
    }

    @Override
    protected GroupStatisticsResult createEmptyData() {
        return new GroupStatisticsResult();
    }


    /**
     * All seven counts are plain longs that default to 0; within this class they are written only
     * by the static setters during parsing.
     */
    public static class GroupStatisticsResult extends FlagHolder {
        private long answersCount;
        private long digestsCount;
        private long expiredCount;
        private long isolatesCount;
        private long tasksCount;
        private long topicsCount;
        private long trialsCount;

        public long getExpiredCount() {
            return expiredCount;
        }

        public long getIsolatesCount() {
            return isolatesCount;
        }

        public long getTrialsCount() {
            return trialsCount;
        }

        static void setAnswersCount(GroupStatisticsResult result, long answersCount) { result.answersCount = answersCount; }
        static void setDigestsCount(GroupStatisticsResult result, long digestsCount) { result.digestsCount = digestsCount; }
        static void setExpiredCount(GroupStatisticsResult result, long expiredCount) { result.expiredCount = expiredCount; }
        static void setIsolatesCount(GroupStatisticsResult result, long isolatesCount) { result.isolatesCount = isolatesCount; }
        static void setTasksCount(GroupStatisticsResult result, long tasksCount) { result.tasksCount = tasksCount; }
        static void setTopicsCount(GroupStatisticsResult result, long topicsCount) { result.topicsCount = topicsCount; }
        static void setTrialsCount(GroupStatisticsResult result, long trialsCount) { result.trialsCount = trialsCount; }
    }

    public static class GroupStatisticsBuilder extends RequestBuilder<GroupStatisticsRequest> {

        private long groupId;

        public GroupStatisticsBuilder(long groupId, @NonNull GroupStatisticsRequestBase reqListener) {
            super(reqListener);
            this.groupId = groupId;
        }

        @Override
        protected GroupStatisticsRequest createRequest() {
            return new GroupStatisticsRequest(groupId, getListener());
        }
    }

    //====================================== 数据 End =========================================================

    public static abstract class GroupStatisticsRequestBase extends RequestListener<GroupStatisticsResult> { }
}
