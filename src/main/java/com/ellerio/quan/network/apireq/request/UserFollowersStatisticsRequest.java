/*
 * Fetches the current user's follower count with GET on users/self/followers/statistics,
 * optionally narrowed by a begin time sent as a query parameter. The builder holds only that begin
 * time. The private constructor reads it through the builder's static accessor while building the
 * URL, and readRespData stores followers_count into the result.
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
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;

/**
 * 获取自己的粉丝统计, 可选传入起始时间
 */
public class UserFollowersStatisticsRequest extends ApiRequest<UserFollowersStatisticsRequest.UserFollowersStatisticsResult> {

    private UserFollowersStatisticsRequest(UserFollowersStatisticsBuilder builder, RequestListener reqListener) {
        super(HttpMethod.GET, buildPath(builder), reqListener);
    }

    private static String buildPath(UserFollowersStatisticsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users")
                .appendPath("self")
                .appendPath("followers")
                .appendPath("statistics");
        // begin_time is added only when a begin time was set, after formatting by
        // DateUtils2.formatIsoTime. Example: no setBeginTime call, or setBeginTime(null), gives
        // the bare statistics path.
        if (UserFollowersStatisticsBuilder.beginTimeOf(builder) != null) {
            urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(UserFollowersStatisticsBuilder.beginTimeOf(builder)));
        }
        return urlBuilder.toString();
    }

    //========================================= 数据 Begin ====================================================

    @Override
    protected UserFollowersStatisticsResult readRespData(ResponseJsonParser rjp) throws IOException {
        rjp.beginObject();
        UserFollowersStatisticsResult result = new UserFollowersStatisticsResult();
        // Fields other than followers_count are skipped, and a missing followers_count leaves the
        // count at 0.
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                case "followers_count":
                    rjp.readScalar();
                    UserFollowersStatisticsResult.setFollowersCount(result, rjp.readLong());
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
        return "GetUserFollowersStatisticsRequest";
    }

    @Override
    protected UserFollowersStatisticsResult createEmptyData() {
        return new UserFollowersStatisticsResult();
    }

    public static class UserFollowersStatisticsResult extends FlagHolder {
        private long followersCount;

        public long getFollowersCount() {
            return followersCount;
        }

        static void setFollowersCount(UserFollowersStatisticsResult result, long followersCount) { result.followersCount = followersCount; }
    }

    public static class UserFollowersStatisticsBuilder extends RequestBuilder<UserFollowersStatisticsRequest> {

        private Long beginTime;

        public UserFollowersStatisticsBuilder(@NonNull UserFollowersStatisticsRequestBase reqListener) {
            super(reqListener);
        }

        @Override
        protected UserFollowersStatisticsRequest createRequest() {
            return new UserFollowersStatisticsRequest(this, getListener());
        }

        /**
         * Returns void and must be called before createRequest, because the URL is built in the
         * request constructor.
         */
        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        //========================== 类成员访问 =======================================================================

        static Long beginTimeOf(UserFollowersStatisticsBuilder builder) { return builder.beginTime; }
    }

    //========================================= 数据 End ======================================================

    public static abstract class UserFollowersStatisticsRequestBase extends RequestListener<UserFollowersStatisticsResult> { }
}
