/*
 * Sets a group's question notice text with a POST to groups/{groupId}/question_notice. The builder
 * takes the group id and the text. The constructor uses the id only to build the URL and keeps the
 * text for writeBody, which sends it inside req_data. The client keeps nothing from the reply, so
 * readRespData skips every key and returns an empty SetQuestionNoticeResponse.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 设置问题提醒
 * */
public class SetQuestionNoticeRequest extends ApiRequest<SetQuestionNoticeRequest.SetQuestionNoticeResponse> {

    public static abstract class SetQuestionNoticeRequestBase extends RequestListener<SetQuestionNoticeResponse> {
        // Base listener.
    }

    /**
     * Carries no fields of its own, only what FlagHolder provides.
     */
    public static class SetQuestionNoticeResponse extends FlagHolder {
    }

    public static class SetQuestionNoticeBuilder extends RequestBuilder<SetQuestionNoticeRequest> {

        private long groupId;
        private String text;

        public SetQuestionNoticeBuilder(long groupId, String text, @NonNull SetQuestionNoticeRequestBase listener) {
            super(listener);
            this.groupId = groupId;
            this.text = text;
        }

        /*package*/ static long getGroupId(SetQuestionNoticeBuilder builder) {
            return builder.groupId;
        }

        /*package*/ static String getText(SetQuestionNoticeBuilder builder) {
            return builder.text;
        }

        @Override
        protected SetQuestionNoticeRequest createRequest() {
            return new SetQuestionNoticeRequest(this, getListener());
        }
    }

    /**
     * Only the text survives construction; the group id lives solely in the URL.
     */
    private String text;

    private SetQuestionNoticeRequest(SetQuestionNoticeBuilder builder, RequestListener listener) {
        super(HttpMethod.POST, buildUrl(builder), listener);

        this.text = SetQuestionNoticeBuilder.getText(builder);
    }

    /**
     * For example, groupId 9 gives the base URL followed by the path segments groups, 9 and
     * question_notice.
     */
    private static String buildUrl(SetQuestionNoticeBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(SetQuestionNoticeBuilder.getGroupId(builder))
                .appendPath("question_notice");

        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        writer.beginObject("req_data");
        // A null or empty text leaves req_data as an empty object, so the text key is absent
        // rather than sent blank.
        if (!TextUtils.isEmpty(text)) {
            writer.putString("text", text);
        }
        writer.endObject();
    }

    @Override
    protected SetQuestionNoticeResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        SetQuestionNoticeResponse resp = new SetQuestionNoticeResponse();
        // Every key is skipped so the loop still consumes the whole reply object before endObject.
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "SetQuestionNoticeRequest";
    }

    @Override
    protected SetQuestionNoticeResponse createEmptyData() {
        return new SetQuestionNoticeResponse();
    }
}
