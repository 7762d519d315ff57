/*
 * Likes or unlikes a topic. The builder fixes the topic id and like flag at construction, and
 * createRequest passes them to the private constructor. That constructor sends POST to
 * topics/{topicId}/likes when like is true and DELETE otherwise. No body is written, and the
 * result class holds no data.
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
 * 给话题点赞或取消点赞
 */
public class TopicLikeRequest extends ApiRequest<TopicLikeRequest.TopicLikeResult> {

    private TopicLikeRequest(long topicId, boolean like,
            RequestListener reqListener) {
        // Example: new TopicLikeBuilder(42, false, listener) yields DELETE on topics/42/likes,
        // while the same id with true yields POST.
        super(like ? HttpMethod.POST : HttpMethod.DELETE, buildPath(topicId), reqListener);
    }

    private static String buildPath(long topicId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics")
                .appendPathLong(topicId)
                .appendPath("likes");
        return urlBuilder.toString();
    }

    //======================================= 数据 Begin ====================================================

    @Override
    public String getReqName() {
        return "LikeTopicRequest";
    }

    @Override
    protected TopicLikeResult createEmptyData() {
        return new TopicLikeResult();
    }

    /**
     * Carries no fields of its own beyond what FlagHolder provides.
     */
    public static class TopicLikeResult extends FlagHolder { }

    public static class TopicLikeBuilder extends RequestBuilder<TopicLikeRequest> {

        private long topicId;
        private boolean like;

        public TopicLikeBuilder(long topicId, boolean like, @NonNull TopicLikeRequestBase reqListener) {
            super(reqListener);
            this.topicId = topicId;
            this.like = like;
        }


        @Override
        protected TopicLikeRequest createRequest() {
            return new TopicLikeRequest(topicId, like, getListener());
        }
    }

    //======================================= 数据 End ======================================================

    public static abstract class TopicLikeRequestBase extends RequestListener<TopicLikeResult> { }
}
