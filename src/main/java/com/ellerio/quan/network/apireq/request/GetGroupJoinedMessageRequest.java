/*
 * Fetches a group's joined message with a GET to groups/{groupId}/joined_message under the
 * configured base URL. A caller creates a GetGroupJoinedMessageBuilder with the group id and a
 * BuilderBase listener. Its createRequest passes both to the private constructor, which builds the
 * path once. readRespData reads the response body into a GetGroupJoinedMessageResponse, and
 * createEmptyData gives the base class a response with default values.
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
 * 获取小组的欢迎语
 */
public class GetGroupJoinedMessageRequest extends ApiRequest<GetGroupJoinedMessageRequest.GetGroupJoinedMessageResponse> {

    public abstract static class BuilderBase extends RequestListener<GetGroupJoinedMessageResponse> {

    }

    public static class GetGroupJoinedMessageBuilder extends RequestBuilder<GetGroupJoinedMessageRequest> {

        private Long groupId;

        public GetGroupJoinedMessageBuilder(Long groupId,
                                            @NonNull GetGroupJoinedMessageRequest.BuilderBase callback) {
            super(callback);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupJoinedMessageRequest createRequest() {
            return new GetGroupJoinedMessageRequest(groupId, getListener());
        }
    }

    public static class GetGroupJoinedMessageResponse extends FlagHolder {
        /**
         * Holds the JSON "text" value and stays null when the body has no such key.
         */
        private String text;
        /**
         * Filled from the JSON key "enabled", not "enabled3", and stays false when that key is
         * absent.
         */
        private boolean enabled3;

        public String getText() {
            return text;
        }

        public boolean isEnabled3() {
            return enabled3;
        }
    }

    private GetGroupJoinedMessageRequest(Long groupId, RequestListener callback) {
        // buildPath is static because it runs inside the super call, before any instance field can
        // be used.
        super(HttpMethod.GET, buildPath(groupId), callback);
    }

    private static String buildPath(Long groupId) {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Segments are added in this order, so for group 15 the URL ends in
        // groups/15/joined_message.
        urlHelper.appendPath("groups").appendPathLong(groupId).appendPath("joined_message");
        return urlHelper.toString();
    }

    @Override
    protected GetGroupJoinedMessageResponse createEmptyData() {
        return new GetGroupJoinedMessageResponse();
    }

    @Override
    public String getReqName() {
        return "GetGroupJoinedMessageRequest";
    }

    @Override
    protected GetGroupJoinedMessageResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetGroupJoinedMessageResponse resp = new GetGroupJoinedMessageResponse();

        jsonParser.beginObject();
        // Walks the response object field by field. Each case must consume its own value, and
        // unknown keys are skipped with skipValue so the parser moves on to the next field.
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "text":
                    // readScalar comes before the typed read in each scalar case, so keep that
                    // order when adding fields.
                    jsonParser.readScalar();
                    resp.text = jsonParser.readString();
                    break;
                case "enabled":
                    jsonParser.readScalar();
                    resp.enabled3 = jsonParser.readBoolean();
                    break;
                default:
                    jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        return resp;
    }
}
