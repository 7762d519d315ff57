/*
 * Joins a check-in by sending a POST to groups/{groupId}/checkins/{checkinId}/joined_users. There
 * is no writeBody or readRespData override, so the request carries only its path and reads no
 * fields from the reply. The builder's two ids are set through chained setters, not through its
 * constructor.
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
 * 加入打卡
 */
public class JoinCheckinRequest extends ApiRequest<JoinCheckinRequest.JoinCheckinResponse> {

    private JoinCheckinRequest(RequestListener listener, long groupId, long checkinId) {
        super(HttpMethod.POST, buildPath(groupId, checkinId), listener);
    }

    private static String buildPath(long groupId, long checkinId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Example: groupId 3 and checkinId 8 give the base URL followed by
        // /groups/3/checkins/8/joined_users.
        builder.appendPath("groups").appendPathLong(groupId).appendPath("checkins")
                .appendPathLong(checkinId).appendPath("joined_users");
        return builder.toString();
    }

    @Override
    public String getReqName() {
        return "JoinCheckinRequest";
    }

    @Override
    protected JoinCheckinResponse createEmptyData() {
        return new JoinCheckinResponse();
    }

    public static class JoinCheckinRequestBuilder extends RequestBuilder<JoinCheckinRequest> {

        /**
         * Both ids default to 0 until set, and createRequest uses whatever they hold, so
         * setGroupId and setCheckinId must be called before the request is created.
         */
        private long checkinId;
        private long groupId;

        public JoinCheckinRequestBuilder(@NonNull JoinCheckinBuilderBase respListener) {
            super(respListener);
        }

        @Override
        protected JoinCheckinRequest createRequest() {
            return new JoinCheckinRequest(getListener(), groupId, checkinId);
        }

        /**
         * Returns the builder so the setters can be chained.
         */
        public JoinCheckinRequestBuilder setCheckinId(long checkinId) {
            this.checkinId = checkinId;
            return this;
        }

        public JoinCheckinRequestBuilder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }
    }

    public static abstract class JoinCheckinBuilderBase
            extends RequestListener<JoinCheckinResponse> {

    }

    public static class JoinCheckinResponse extends FlagHolder {

        // 成功 读取不到任何数据
    }
}
