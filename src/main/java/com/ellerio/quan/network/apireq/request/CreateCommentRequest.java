/*
 * Posts a new comment to a topic at topics/{topicId}/comments on the configured base URL. The
 * Builder collects text, an optional replied comment id and optional image and file id lists. It
 * refuses to run when text and image ids are both empty. It then passes itself to the private
 * constructor, which copies those values into the request. writeBody wraps them in a req_data
 * object. readRespData reads the returned comment into a CreateCommentResult and clears its
 * enabled flag when no comment comes back.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a comment on the specified topic.
 */
public class CreateCommentRequest extends ApiRequest<CreateCommentRequest.CreateCommentResult> {

    private String text;
    private Long repliedCommentId;
    private List<Long> imageIds;
    private List<Long> fileIds;

    private CreateCommentRequest (Builder builder) {
        // The path is built from the builder's topic id before any field is copied, because the
        // super call must come first; topic 42, for example, appends the segments topics, 42 and
        // comments.
        super(HttpMethod.POST, buildPath(builder.topicId), builder.getListener());
        this.text = builder.text;
        this.repliedCommentId = builder.repliedCommentId;
        // The request holds the same list objects as the builder, but a later setImageIds or
        // setFileIds call on the builder makes a new list rather than changing one already handed
        // over.
        this.imageIds = builder.imageIds;
        this.fileIds = builder.fileIds;
    }

    private static String buildPath (long topicId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("comments");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody (JsonBodyWriter bodyWriter) throws IOException {
        // All four values sit inside req_data, and each may be null when the caller never set it;
        // how a null is written is left to JsonBodyWriter.
        bodyWriter.beginObject("req_data");
        bodyWriter.putString("text", text)
                .putLongArray("image_ids", imageIds)
                .putLongArray("file_ids", fileIds)
                .putLong("replied_comment_id", repliedCommentId);
        bodyWriter.endObject();
    }

    @Override
    protected CreateCommentResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        CreateCommentResult data = new CreateCommentResult();
        // The comment is looked up by the field name comment, and a null return means no comment
        // was read.
        data.comment = JsonFieldReader.readCommentField(jsonParser, "comment");
        if (data.comment == null) {
            // Without a comment the result is flagged disabled through FlagHolder, and getComment
            // returns null for it.
            data.setEnabled(false);
        }
        return data;
    }

    @Override
    public String getReqName () {
        return "CreateCommentRequest";
    }

    @Override
    protected CreateCommentResult createEmptyData() {
        // A fresh result has a null comment and FlagHolder's default flag state.
        return new CreateCommentResult();
    }

    public static class Builder extends RequestBuilder<CreateCommentRequest> {

        private String text;    // may be null
        private Long repliedCommentId;  // may be null
        private List<Long> imageIds;    // may be null
        private List<Long> fileIds; // may be null

        /**
         * Set only by the constructor, so the topic cannot change once the builder exists.
         */
        private long topicId;

        public Builder (long topicId, @NonNull BaseBuilder listener) {
            super(listener);
            this.topicId = topicId;
        }

        public Builder setText (@NonNull String text) {
            this.text = text;
            return this;
        }

        public Builder setRepliedCommentId(Long repliedCommentId) {
            this.repliedCommentId = repliedCommentId;
            return this;
        }

        public Builder setImageIds(List<Long> imageIds) {
            // A null or empty list is ignored and any earlier value stays; setImageIds(emptyList)
            // after setImageIds([1, 2]) still leaves [1, 2].
            if (CollectionUtils.isEmptyOrNull(imageIds)) {
                return this;
            }
            // Copying into a new ArrayList keeps later changes to the caller's list out of the
            // request.
            this.imageIds = new ArrayList<>();
            this.imageIds.addAll(imageIds);
            return this;
        }

        public Builder setFileIds(List<Long> fileIds) {
            if (CollectionUtils.isEmptyOrNull(fileIds)) {
                return this;
            }
            // Same copy rule as for images, so the caller may reuse or clear its own list
            // afterwards.
            this.fileIds = new ArrayList<>();
            this.fileIds.addAll(fileIds);
            return this;
        }

        @Override
        protected boolean shouldExecute() {
            // We should not send the request if both text and images are empty.
            return !TextUtils.isEmpty(text) || !CollectionUtils.isEmptyOrNull(imageIds);
        }

        @Override
        protected CreateCommentRequest createRequest () {
            return new CreateCommentRequest(this);
        }
    }

    public static class CreateCommentResult extends FlagHolder {

        /**
         * Filled only by readRespData, so it stays null in a result from createEmptyData.
         */
        private Comment comment;

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Callers subclass this to receive CreateCommentResult callbacks, and the Builder takes it as
     * its listener.
     */
    public static abstract class BaseBuilder extends RequestListener<CreateCommentResult> {
    }
}
