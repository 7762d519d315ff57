/*
 * Fetches the solutions attached to one topic, paged by time window, direction and count, and
 * returns them as a topic list. Builder holds the topic id and the optional paging settings.
 * buildPath appends only the time bounds that were set, then always the direction and the count.
 * readRespData reads the "solutions" array with the parser's topic-list reader.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.Direction;
import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetSolutionsRequest extends ApiRequest<GetSolutionsRequest.Response> {
    public static class Response extends FlagHolder {
        /**
         * Starts as an empty list, so getTopics returns null only if parseTopicList itself returns
         * null.
         */
        private List<Topic> topics = Collections.emptyList();

        public List<Topic> getTopics() {
            return topics;
        }
    }

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GetSolutionsRequest> {
        private long topicId;
        /**
         * Both bounds are Long, so an unset bound stays null and buildPath leaves it out of the
         * query.
         */
        private Long beginTime;
        private Long endTime;
        private Direction direction = Direction.BACKWARD;// default value
        /**
         * Defaults to 0, and it is sent even when setCount was never called.
         */
        private long count;

        public Builder(long topicId, @NonNull BaseBuilder builder) {
            super(builder);
            this.topicId = topicId;
        }

        @Override
        protected GetSolutionsRequest createRequest() {
            // topicId is passed separately even though the builder also holds it. Both carry the
            // same value.
            return new GetSolutionsRequest(topicId, this, getListener());
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setDirection(Direction direction) {
            this.direction = direction;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    private GetSolutionsRequest(long topicId, Builder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(topicId, builder), listener);
    }

    private static String buildPath(long topicId, Builder builder) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("topics")
                .appendPathLong(topicId)
                .appendPath("solutions");
        // The bounds are formatted with formatIsoTime, not with the formatIsoGmt8 helper that the
        // checkined dates request uses.
        if (builder.beginTime != null) {
            b.appendString("begin_time", DateUtils2.formatIsoTime(builder.beginTime));
        }
        if (builder.endTime != null) {
            b.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime));
        }
        // direction must not be null. Reading mValue from a null direction throws
        // NullPointerException, so a call to setDirection(null) only fails here, when the request
        // is built.
        b.appendString("direction", builder.direction.mValue);
        b.appendLong("count", builder.count);
        return b.toString();
    }

    @Override
    protected GetSolutionsRequest.Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetSolutionsRequest.Response response = new GetSolutionsRequest.Response();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                case "solutions":
                    jsonParser.readArrayStart();
                    // A repeated "solutions" key replaces the earlier list, and all other keys are
                    // skipped.
                    response.topics = jsonParser.parseTopicList();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetSolutionsRequest";
    }

    @Override
    protected GetSolutionsRequest.Response createEmptyData() {
        return new GetSolutionsRequest.Response();
    }
}
