/*
 * Fetches the rewards attached to one topic with a GET to topics/{topicId}/rewards and returns
 * them in a GetTopicRewardsResponse. GetTopicRewardsBuilder fixes the topic id in its constructor.
 * createRequest passes the builder, and the request constructor reads both the id and the listener
 * from it.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Reward;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetTopicRewardsRequest extends ApiRequest<GetTopicRewardsRequest.GetTopicRewardsResponse> {

    private GetTopicRewardsRequest(GetTopicRewardsBuilder builder) {
        super(HttpMethod.GET, buildPath(GetTopicRewardsBuilder.getTopicId(builder)), builder.getListener());
    }

    /**
     * For topicId 12, the segments after the base URL are topics, 12, rewards.
     */
    private static String buildPath(long topicId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("rewards");
        return urlBuilder.toString();
    }

    @Override
    protected GetTopicRewardsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetTopicRewardsResponse response = new GetTopicRewardsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // The array is opened with readArrayStart and parsed whole by parseRewardList. A
                // second rewards field in the same object would replace the first list.
                case "rewards": {
                    parser.readArrayStart();
                    response.setRewards(parser.parseRewardList());
                    break;
                }
                default: {
                    parser.skipValue();
                }
            }
        }
        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetTopicRewardsRequest";
    }

    @Override
    protected GetTopicRewardsResponse createEmptyData() {
        return new GetTopicRewardsResponse();
    }

    public static class GetTopicRewardsBuilder extends RequestBuilder<GetTopicRewardsRequest> {
        private long topicId;

        public GetTopicRewardsBuilder(long topicId, @NonNull GetTopicRewardsRequestBuilder listener) {
            super(listener);

            this.topicId = topicId;
        }

        static long getTopicId(GetTopicRewardsBuilder builder) {
            return builder.topicId;
        }

        @Override
        protected GetTopicRewardsRequest createRequest() {
            return new GetTopicRewardsRequest(GetTopicRewardsBuilder.this);
        }
    }

    public static class GetTopicRewardsResponse extends FlagHolder {
        /**
         * Starts as an immutable empty list, which a reply without rewards keeps.
         */
        List<Reward> rewards = Collections.emptyList();

        public List<Reward> getRewards() {
            return rewards;
        }

        public void setRewards(List<Reward> rewards) {
            this.rewards = rewards;
        }
    }

    /**
     * Abstract listener type parameterised on GetTopicRewardsResponse. Callers subclass it and
     * pass an instance to the builder.
     */
    public static abstract class GetTopicRewardsRequestBuilder extends RequestListener<GetTopicRewardsResponse> {
    }
}
