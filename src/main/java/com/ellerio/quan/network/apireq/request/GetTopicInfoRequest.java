/*
 * Loads info for one topic by id with a GET to topics/{id}/info. The reply is read into a response
 * holding a preview topic, a full topic and a TopicInfoType. The builder stores the id and the
 * callback, and createRequest passes both to the private constructor, which builds the path once.
 * Any of the three fields missing from the reply stays null.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.checkin3.TopicInfoType;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetTopicInfoRequest extends ApiRequest<GetTopicInfoRequest.GetTopicInfoResponse> {
    private GetTopicInfoRequest(long topicId, RequestListener requestListener) {
        super(HttpMethod.GET, buildPath(topicId), requestListener);
    }

    private static String buildPath(long topicId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Example: topic id 7 gives the segments topics, 7, info under the base URL.
        urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("info");
        return urlBuilder.toString();
    }

    @Override
    protected GetTopicInfoResponse readRespData(ResponseJsonParser responseJsonParser) throws IOException {
        responseJsonParser.beginObject();
        GetTopicInfoResponse getTopicInfoResponse = new GetTopicInfoResponse();
        while (!responseJsonParser.isObjectEnd()) {
            String currentFieldName = responseJsonParser.currentFieldName();
            // The order of fields in the reply does not matter, and unknown keys are skipped.
            switch (currentFieldName) {
                case "preview":
                    // preview and topic are both objects entered with readObjectStart and read by
                    // the same parseTopic call with a null argument, so they share one shape.
                    responseJsonParser.readObjectStart();
                    getTopicInfoResponse.preview = responseJsonParser.parseTopic(null);
                    break;
                case "type":
                    responseJsonParser.readScalar();
                    // The type string is mapped through TopicInfoType.getByValue; what an unknown
                    // string maps to is decided by that method.
                    getTopicInfoResponse.type = TopicInfoType.getByValue(responseJsonParser.readString());
                    break;
                case "topic":
                    responseJsonParser.readObjectStart();
                    getTopicInfoResponse.topic = responseJsonParser.parseTopic(null);
                    break;
                default:
                    responseJsonParser.skipValue();
                    break;
            }
        }
        responseJsonParser.endObject();
        return getTopicInfoResponse;
    }

    @Override
    public String getReqName() {
        return "GetTopicInfoRequest";
    }

    @Override
    protected GetTopicInfoResponse createEmptyData() {
        // The empty response has all three fields null.
        return new GetTopicInfoResponse();
    }

    public static class GetTopicInfoResponse extends FlagHolder {
        private Topic preview;
        private Topic topic;
        private TopicInfoType type;

        public Topic getPreview() {
            return this.preview;
        }

        public Topic getTopic() {
            return this.topic;
        }

        public TopicInfoType getType() {
            return this.type;
        }
    }

    public static abstract class GetTopicInfoCallback extends RequestListener<GetTopicInfoResponse> {
    }

    public static class GetTopicInfoBuilder extends RequestBuilder<GetTopicInfoRequest> {
        /**
         * Only the constructor sets this, and there are no setters, so the id cannot change before
         * createRequest.
         */
        private long topicId;

        public GetTopicInfoBuilder(long topicId, @NonNull GetTopicInfoCallback getTopicInfoCallback) {
            super(getTopicInfoCallback);
            this.topicId = topicId;
        }

        @Override
        protected GetTopicInfoRequest createRequest() {
            return new GetTopicInfoRequest(this.topicId, getListener());
        }
    }
}
