/*
 * Follows or unfollows a user by sending either POST or DELETE to
 * users/self/followees/{followeeId}. No request body is written and no response fields are read.
 * The builder holds the followee id and the follow flag, and the private constructor reads both
 * through the builder's static accessors when createRequest runs.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

/**
 * 关注/取关 用户
 */
public class FolloweeUpdateRequest extends ApiRequest<FolloweeUpdateRequest.FolloweeUpdateResult> {

    private FolloweeUpdateRequest(FolloweeUpdateBuilder builder, RequestListener reqListener) {
        // follow defaults to false, so the request is a DELETE unless setFollow(true) is called
        // before createRequest. Example: setFollow(true) followed by createRequest gives POST to
        // the same followee path.
        super(FolloweeUpdateBuilder.followOf(builder) ? HttpMethod.POST : HttpMethod.DELETE,
                buildPath(FolloweeUpdateBuilder.followeeIdOf(builder)), reqListener);
    }

    private static String buildPath(long followeeId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users")
                .appendPath("self")
                .appendPath("followees")
                .appendPathLong(followeeId);
        return urlBuilder.toString();
    }

    //========================================= 数据 Begin =====================================================

    @Override
    public String getReqName() {
        return "UpdateFolloweesUserRequest";
    }

    @Override
    protected FolloweeUpdateResult createEmptyData() {
        return new FolloweeUpdateResult();
    }

    public static class FolloweeUpdateResult extends FlagHolder {
        // 这个接口不需要读入其他有用的数据
    }

    public static class FolloweeUpdateBuilder extends RequestBuilder<FolloweeUpdateRequest> {

        private boolean follow;
        private long followeeId;

        public FolloweeUpdateBuilder(long followeeId, @NonNull FolloweeUpdateRequestBase reqListener) {
            super(reqListener);
            this.followeeId = followeeId;
        }

        @Override
        protected FolloweeUpdateRequest createRequest() {
            return new FolloweeUpdateRequest(this, getListener());
        }

        /**
         * Must be called before createRequest, because the HTTP method is chosen in the request
         * constructor and never read again.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        //========================================= 类成员访问 =========================================================

        static boolean followOf(FolloweeUpdateBuilder builder) { return builder.follow; }

        static long followeeIdOf(FolloweeUpdateBuilder builder) { return builder.followeeId; }
    }

    //========================================= 数据 End =====================================================

    public static abstract class FolloweeUpdateRequestBase extends RequestListener<FolloweeUpdateResult> { }
}
