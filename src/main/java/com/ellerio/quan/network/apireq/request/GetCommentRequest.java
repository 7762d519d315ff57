/*
 * Fetches one comment with a GET on comments/{commentId} and parses the reply into a holder that
 * exposes the comment. The Builder stores the id. createRequest passes the Builder itself to the
 * private constructor, which reads both the id and the listener from it to form the path.
 * readRespData walks the response object field by field, keeps only "comment", and skips every
 * other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Comment;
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
 * 获取某个评论request
 */
public class GetCommentRequest extends ApiRequest<GetCommentRequest.GetCommentResponse> {

    /**
     * buildPath is static, so it can run inside the super call's arguments. The comment id is read
     * from the Builder at this point.
     */
    private GetCommentRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("comments").appendPathLong(Builder.getCommentId(builder));
        return urlBuilder.toString();
    }

    @Override
    protected GetCommentResponse readRespData(ResponseJsonParser p) throws IOException {
        p.beginObject();

        GetCommentResponse response = new GetCommentResponse();
        // Every branch consumes the current field's value, either by parsing it or by skipping it,
        // before the next end-of-object check.
        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "comment": {
                    // readObjectStart enters the nested comment object before parseComment reads
                    // its contents.
                    p.readObjectStart();
                    GetCommentResponse.setComment(response, p.parseComment());
                    break;
                }

                default: {
                    p.skipValue();
                    break;
                }
            }
        }

        p.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetCommentRequest";
    }

    @Override
    protected GetCommentResponse createEmptyData() {
        return new GetCommentResponse();
    }

    public static class GetCommentResponse extends FlagHolder {
        private Comment comment;                        // 评论.

        /**
         * This returns null when the reply had no "comment" field, because the response then keeps
         * its default value.
         */
        public Comment getComment() {
            return comment;
        }

        static void setComment(GetCommentResponse response, Comment comment) {
            response.comment = comment;
        }
    }

    public static abstract class GetCommentRequestOptions extends RequestListener<GetCommentResponse> {

    }

    public static class Builder extends RequestBuilder<GetCommentRequest> {

        private long commentId;

        public Builder(long commentId, @NonNull GetCommentRequestOptions requestOptions) {
            super(requestOptions);
            this.commentId = commentId;
        }

        @Override
        protected GetCommentRequest createRequest() {
            return new GetCommentRequest(this);
        }

        static long getCommentId(Builder builder) {
            return builder.commentId;
        }
    }
}
