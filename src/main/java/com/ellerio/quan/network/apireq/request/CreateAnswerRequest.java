/*
 * Sends a user's answer to a topic as a JSON body and reads back the resulting topic. Callers fill
 * a CreateAnswerBuilder with text, image ids, a voice id and length, and two flags. createRequest
 * passes these into the private constructor, which picks PUT when the update flag is set and POST
 * otherwise, both against topics/{topicId}/answer. writeBody then emits only the content parts
 * that are present. readRespData wraps the returned topic in a CreateAnswerResult and disables the
 * result when no topic comes back.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Topic;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.IOException;
import java.util.List;

/**
 * 提交回答
 */
public class CreateAnswerRequest extends ApiRequest<CreateAnswerRequest.CreateAnswerResult> {

    /**
     * Answer content copied from the builder; each may be null, and writeBody decides per field
     * whether it is sent.
     */
    private String text;
    private List<Long> imageIds;
    private Long voiceId;
    private Long voiceLength;
    private Boolean freeAnswer;
    private Boolean silenced;

    private CreateAnswerRequest(RequestListener reqListener, long topicId,
            String text, List<Long> imageIds, Long voiceId, Long voiceLength, boolean update, Boolean freeAnswer, Boolean slienced) {
        // The HTTP method and URL are fixed here at construction, so the builder's update flag
        // must be set before createRequest runs.
        super(update ? HttpMethod.PUT : HttpMethod.POST, buildPath(topicId), reqListener);
        this.text = text;
        this.imageIds = imageIds;
        this.voiceId = voiceId;
        this.voiceLength = voiceLength;
        this.freeAnswer = freeAnswer;
        this.silenced = slienced;
    }

    private static String buildPath(long topicId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics")
                .appendPathLong(topicId)
                .appendPath("answer");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jbw) throws IOException {
        // All fields are nested under req_data. Example: text "hi", no images, and voiceId 7 with
        // voiceLength null give a req_data holding text and the two boolean flags, with no
        // image_ids and no voice object.
        jbw.beginObject("req_data");
        if (!TextUtils.isEmpty(this.text)) {
            jbw.putString("text", this.text);
        }
        if (!CollectionUtils.isEmptyOrNull(this.imageIds)) {
            jbw.putLongArray("image_ids", this.imageIds);
        }
        // The voice object needs both values; if either one is null, the whole object is dropped.
        if (this.voiceId != null && this.voiceLength != null) {
            jbw.beginObject("voice")
                    .putLong("voice_id", this.voiceId)
                    .putLong("length", this.voiceLength)
                    .endObject();
        }
        // Unlike the content fields, both flags are written on every call without any presence
        // check.
        jbw.putBoolean("free_answer", this.freeAnswer);
        jbw.putBoolean("silenced", this.silenced);
        jbw.endObject();
    }

    //===================================== 数据 Begin ========================================================

    @Override
    protected CreateAnswerResult readRespData(ResponseJsonParser rjp) throws IOException {
        CreateAnswerResult result = new CreateAnswerResult();
        // readTopicField pulls the topic field out of the response. A null topic marks the result
        // disabled through setEnabled(false), and getTopic then returns null.
        CreateAnswerResult.setTopic(result, JsonFieldReader.readTopicField(rjp, "topic"));
        if (CreateAnswerResult.topicOf(result) == null) {
            result.setEnabled(false);
        }
        return result;
    }

    @Override
    public String getReqName() {
        return "CreateAnswerRequest";
    }

    @Override
    protected CreateAnswerResult createEmptyData() {
        return new CreateAnswerResult();
    }

    /**
     * Result holder whose topic is set only through the static setTopic during parsing;
     * createEmptyData returns one with no topic.
     */
    public static class CreateAnswerResult extends FlagHolder {
        private Topic topic;

        public Topic getTopic() { return topic; }

        static Topic topicOf(CreateAnswerResult result) { return result.topic; }

        static void setTopic(CreateAnswerResult result, Topic topic) { result.topic = topic; }
    }

    public static class CreateAnswerBuilder extends RequestBuilder<CreateAnswerRequest> {

        private long topicId;
        private String text;
        private List<Long> imageIds;
        private Long voiceId;
        private Long voiceLength;
        private boolean update;
        private Boolean freeAnswer;
        private Boolean silenced;

        /**
         * Only the topic id is required. All content starts null, so shouldExecute returns false
         * until a setter supplies text, images or voice.
         */
        public CreateAnswerBuilder(long topicId, @NonNull CreateAnswerRequestBase reqListener) {
            super(reqListener);
            this.topicId = topicId;
        }

        @Override
        protected boolean shouldExecute() {
            // Returns true when at least one content part would be written by writeBody, using the
            // same three checks. Example: empty text, null images and voiceId 3 with voiceLength
            // 12 give true through the voice clause alone.
            return !TextUtils.isEmpty(this.text) ||
                    !CollectionUtils.isEmptyOrNull(this.imageIds) ||
                    (this.voiceId != null && this.voiceLength != null);
        }

        @Override
        protected CreateAnswerRequest createRequest() {
            return new CreateAnswerRequest(getListener(), topicId, this.text, this.imageIds,
                            this.voiceId, this.voiceLength, this.update, this.freeAnswer, this.silenced);
        }

        public CreateAnswerBuilder setFreeAnswer(Boolean freeAnswer) {
            this.freeAnswer = freeAnswer;
            return this;
        }

        public CreateAnswerBuilder setImageIds(List<Long> imageIds) {
            this.imageIds = imageIds;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a setter chain; true
         * switches the request to PUT.
         */
        public void setUpdate(boolean update) {
            this.update = update;
        }

        public CreateAnswerBuilder setSilenced(Boolean silenced) {
            this.silenced = silenced;
            return this;
        }

        public CreateAnswerBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public CreateAnswerBuilder setVoiceId(Long voiceId) {
            this.voiceId = voiceId;
            return this;
        }

        public CreateAnswerBuilder setVoiceLength(Long voiceLength) {
            this.voiceLength = voiceLength;
            return this;
        }
    }

    //===================================== 数据 End ==========================================================

    public static abstract class CreateAnswerRequestBase extends RequestListener<CreateAnswerResult> { }
}
