/*
 * Fetches a group's notice text with a GET to groups/{groupId}/question_notice and returns the
 * single text string from the response data. The Builder stores the group id and its listener, and
 * createRequest passes both to the private constructor, which builds the URL immediately. Response
 * keys other than text are skipped, and text stays null if the server leaves it out.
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

/**
 * <p>提问提醒的请求。
 */
public class GetAskQuestionNoticeRequest extends ApiRequest<GetAskQuestionNoticeRequest.GetAskQuestionNoticeResponse> {

    private GetAskQuestionNoticeRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.GET, buildPath(builder), listener);
    }

    private static String buildPath(Builder builder) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For groupId 42, the segments are groups, 42 and question_notice, in that order.
        urlBuilder.appendPath(PATH_GROUPS)
                .appendPathLong(builder.groupId)
                .appendPath(PATH_QUESTION_NOTICE);
        return urlBuilder.toString();
    }

    @Override
    protected GetAskQuestionNoticeResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        final GetAskQuestionNoticeResponse response = new GetAskQuestionNoticeResponse();
        while (!parser.isObjectEnd()) {
            // Dispatches on the current key, and each branch consumes exactly one value so the
            // loop reaches the object end.
            switch (parser.currentFieldName()) {
                case FIELD_TEXT: {
                    // readScalar moves onto the value before readString reads it; every scalar
                    // field in these requests uses the same two steps.
                    parser.readScalar();
                    response.text = parser.readString();
                    break;
                }
                default: {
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
        return "GetAskQuestionNoticeRequest";
    }

    public static class GetAskQuestionNoticeResponse extends FlagHolder {

        private String text;

        public String getText() {
            return text;
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetAskQuestionNoticeResponse> {
    }

    public static class Builder extends RequestBuilder<GetAskQuestionNoticeRequest> {

        /**
         * This value is read only once, when createRequest builds the URL.
         */
        private long groupId;

        public Builder(long groupId, @NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
            this.groupId = groupId;
        }

        @Override
        protected GetAskQuestionNoticeRequest createRequest() {
            return new GetAskQuestionNoticeRequest(this, getListener());
        }
    }

    private static final String PATH_GROUPS = "groups";
    private static final String PATH_QUESTION_NOTICE = "question_notice";

    private static final String FIELD_TEXT = "text";

    /**
     * Returns a response whose text is null.
     */
    @Override
    protected GetAskQuestionNoticeResponse createEmptyData() {
        return new GetAskQuestionNoticeResponse();
    }
}
