/*
 * Builds the API call that creates a topic in a group, or edits an existing one when a topic ID is
 * given, and reads back the resulting topic. Callers fill a CreateTopicRequestBuilder, whose
 * createRequest picks one of two private constructors by topic type. writeBody then serialises the
 * stored fields into a req_data object whose shape follows the same type split. readRespData turns
 * the reply into a CreateTopicResponse holding the topic and a timeline flag, which goes to a
 * CreateTopicBuilderBase listener.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import app.checkin3.DraftTopicType;

/**
 * 发一个讨论
 */
public class CreateTopicRequest extends ApiRequest<CreateTopicRequest.CreateTopicResponse> {
    /**
     * Chooses the body shape in writeBody; the Q&A constructor always fixes it to q_and_a.
     */
    private DraftTopicType topicType;

    private Long taskId; // 关联的任务

    private Long checkinId; // 关联的打卡

    private String text;
    private List<Long> fileIds;
    @Nullable
    private List<Long> imageIds;

    /**
     * Set only by the Q&A constructor. It stays 0 on the talk, task and solution path, and
     * writeBody only writes it in the Q&A branch.
     */
    private long questioneeId;
    @Nullable
    private String feeOrderNo;
    @Nullable
    private Boolean anonymous;

    @Nullable
    private Long videoId;
    @Nullable
    private Boolean enableWatermark;

    @Nullable
    private Boolean showSolutionsForTask;

    @Nullable
    private Long referencedTopicId;

    @Nullable
    private Boolean showSolutions;

    /**
     * Constructor for talk, task and solution topics. A null topicId means creation by POST to the
     * group's topics path. A non-null topicId means an edit by PUT to that topic's path: groupId
     * 12 and topicId 34 give the segments groups/12/topics/34.
     */
    private CreateTopicRequest(RequestListener<?> listener, DraftTopicType type,
            @Nullable Long taskId, @Nullable Long checkinId,
            long groupId, String text, List<Long> fileIds, @Nullable List<Long> imageIds,
            @Nullable Long topicId,
            @Nullable Long videoId,
            @Nullable Boolean enableWatermark,
            @Nullable Boolean showSolutionsForTask,
            @Nullable Long referencedTopicId,
            @Nullable Boolean showSolutions) {
        super(topicId == null ? HttpMethod.POST : HttpMethod.PUT,
                buildUrl(groupId, topicId),
                listener);
        this.text = text;
        this.fileIds = fileIds;
        this.imageIds = imageIds;
        this.topicType = type;
        this.taskId = taskId;
        this.checkinId = checkinId;
        this.videoId = videoId;
        this.enableWatermark = enableWatermark;
        this.showSolutionsForTask = showSolutionsForTask;
        this.referencedTopicId = referencedTopicId;
        this.showSolutions = showSolutions;
    }

    /**
     * Appends groups, the group ID and topics to the configured base URL, and adds the topic ID as
     * a last segment only when it is present.
     */
    private static String buildUrl(long groupId, Long topicId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPathLong(groupId)
                .appendPath("topics");

        if (topicId != null) {
            builder.appendPathLong(topicId);
        }

        return builder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // Every field goes inside req_data, which the endObject at the end of the method must
        // close.
        writer.beginObject("req_data");

        // These are the same three types that createRequest routes to the full constructor. Any
        // other type falls to the Q&A branch, which writes q_and_a whatever the stored type is.
        if (DraftTopicType.talk == topicType || DraftTopicType.task == topicType
                || DraftTopicType.solution == topicType) {
            writer.putString("type", topicType.mValue);
            // Zero or negative IDs are left out, so passing 0 has the same effect as passing null.
            if (taskId != null && taskId > 0) {
                writer.putLong("task_id", taskId);
            }

            if (checkinId != null && checkinId > 0) {
                writer.putLong("checkin_id", checkinId);
            }

            // The task-specific flag is written only for task topics; talk and solution topics
            // ignore it even when it is set.
            if (showSolutionsForTask != null && DraftTopicType.task == topicType) {
                writer.putBoolean("show_solutions", showSolutionsForTask);
            }

            writer.putLongArray("file_ids", fileIds);
            writer.putBoolean("show_solutions", showSolutions);
            // 如果有视频消息
            if (videoId != null) {
                // The video goes into its own nested object, and a null enableWatermark is sent as
                // false.
                writer.beginObject("video");
                writer.putLong("video_id", videoId);
                writer.putBoolean("enable_watermark",
                        enableWatermark != null && enableWatermark);
                writer.endObject();
            }
        } else {
            // 默认提问形式的讨论
            writer.putString("type", DraftTopicType.q_and_a.mValue);
            writer.putLong("questionee_id", questioneeId);
            writer.putBoolean("anonymous", anonymous);
            // The fee object is added only for a non-empty order number, so both null and "" leave
            // it out.
            if (!TextUtils.isEmpty(feeOrderNo)) {
                writer.beginObject("fee");
                writer.putString("order_no", feeOrderNo);
                writer.endObject();
            }
        }
        // Text, image IDs and the referenced topic ID are written for every type, after the
        // branch.
        writer.putString("text", text);
        writer.putLongArray("image_ids", imageIds);
        writer.putLong("referenced_topic_id", referencedTopicId);
        writer.endObject();
    }

    @Override
    protected CreateTopicResponse readRespData(ResponseJsonParser parser) throws IOException {
        CreateTopicResponse resp = new CreateTopicResponse();

        parser.beginObject();

        // Walks the fields of the reply in whatever order they arrive. Only topic and
        // show_on_timeline are read; every other field is skipped, so unknown keys are passed
        // over.
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "topic":
                    parser.readObjectStart();
                    resp.topic = parser.parseTopic(null);
                    break;
                case "show_on_timeline":
                    // When the reply has no show_on_timeline, the response keeps its default of
                    // true.
                    parser.readScalar();
                    resp.showOnTimeline = parser.readBoolean();
                    break;
                default:
                    parser.skipValue();
            }
        }

        // 没有返回讨论实体时兜底处理
        if (resp.topic == null) {
            // The response object is still returned, not null, but it is flagged through
            // FlagHolder.setEnabled(false).
            resp.setEnabled(false);
        }

        // Closes the object opened by beginObject once the loop reaches its end.
        parser.endObject();

        return resp;
    }

    /**
     * Constructor for Q&A topics. It always uses POST to the topics path and never edits. It takes
     * no task, check-in, file, video, watermark, solution-visibility or referenced-topic values,
     * so those fields stay null.
     */
    private CreateTopicRequest(RequestListener<?> listener,
            long groupId, long questioneeId, String text, @Nullable List<Long> imageIds,
            @Nullable String feeOrderNo, @Nullable Boolean anonymous) {
        super(HttpMethod.POST, buildUrl(groupId, null), listener);
        this.questioneeId = questioneeId;
        this.feeOrderNo = feeOrderNo;
        this.text = text;
        this.imageIds = imageIds;
        this.anonymous = anonymous;

        this.topicType = DraftTopicType.q_and_a;
    }

    @Override
    public String getReqName() {
        return "CreateTopicRequest";
    }

    /**
     * Collects values through chained setters. Any value that is never set stays null and reaches
     * the request as null.
     */
    public static class CreateTopicRequestBuilder extends RequestBuilder<CreateTopicRequest> {
        private long groupId;
        private String text;
        private List<Long> fileIds;
        @Nullable
        private List<Long> imageIds;

        private Long taskId; // 关联的任务
        private DraftTopicType topicType;
        private Long questioneeId;
        @Nullable
        private String feeOrderNo;
        @Nullable
        private Boolean anonymous;
        @Nullable
        private Long topicId;

        private Long checkinId;
        @Nullable
        private Long videoId;
        @Nullable
        private Boolean enableWatermark;

        @Nullable
        private Boolean showSolutionsForTask;

        @Nullable
        private Long referencedTopicId;

        @Nullable
        private Boolean showSolutions;

        /**
         * The group ID and the listener are required up front; every other value is optional.
         */
        public CreateTopicRequestBuilder(long groupId,
                @NonNull CreateTopicBuilderBase listener) {
            super(listener);

            this.groupId = groupId;
        }

        /**
         * Null or empty input does nothing. Otherwise the IDs are appended to a list created on
         * first use, so repeated calls accumulate and keep duplicates, and fileIds stays null if
         * nothing was ever added.
         */
        public CreateTopicRequestBuilder addFileIds(List<Long> fileIds) {
            if (CollectionUtils.isEmptyOrNull(fileIds)) {
                return this;
            }

            if (this.fileIds == null) {
                this.fileIds = new ArrayList<>();
            }
            this.fileIds.addAll(fileIds);
            return this;
        }

        /**
         * Follows the same accumulation rule as addFileIds, applied to image IDs.
         */
        public CreateTopicRequestBuilder addImageIds(List<Long> imageIds) {
            if (CollectionUtils.isEmptyOrNull(imageIds)) {
                return this;
            }

            if (this.imageIds == null) {
                this.imageIds = new ArrayList<>();
            }
            this.imageIds.addAll(imageIds);
            return this;
        }

        public CreateTopicRequestBuilder setAnonymous(@Nullable Boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public CreateTopicRequestBuilder setCheckinId(Long checkinId) {
            this.checkinId = checkinId;
            return this;
        }

        public CreateTopicRequestBuilder setFeeOrderNo(String feeOrderNo) {
            this.feeOrderNo = feeOrderNo;
            return this;
        }

        /**
         * Read only when createRequest takes the Q&A path.
         */
        public CreateTopicRequestBuilder setQuestioneeId(Long questioneeId) {
            this.questioneeId = questioneeId;
            return this;
        }

        public CreateTopicRequestBuilder setShowSolutionsForTask(
                @Nullable Boolean showSolutionsForTask) {
            this.showSolutionsForTask = showSolutionsForTask;
            return this;
        }

        public CreateTopicRequestBuilder setShowSolutions(
                @Nullable Boolean showSolutions) {
            this.showSolutions = showSolutions;
            return this;
        }

        public CreateTopicRequestBuilder setTaskId(Long taskId) {
            this.taskId = taskId;
            return this;
        }

        public CreateTopicRequestBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * A non-null ID turns the call into a PUT edit, but only for talk, task and solution
         * types; the Q&A path ignores it.
         */
        public CreateTopicRequestBuilder setTopicId(Long topicId) {
            this.topicId = topicId;
            return this;
        }

        public CreateTopicRequestBuilder setTopicType(DraftTopicType topicType) {
            this.topicType = topicType;
            return this;
        }

        public CreateTopicRequestBuilder setVideoId(@Nullable Long videoId) {
            this.videoId = videoId;
            return this;
        }

        public CreateTopicRequestBuilder setEnableWatermark(@Nullable Boolean enableWatermark) {
            this.enableWatermark = enableWatermark;
            return this;
        }

        /**
         * Covers only the core fields. Check-in, video, watermark, solution and referenced-topic
         * values are not included.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "mGroupId=" + groupId +
                    ", mTaskId=" + taskId +
                    ", mText='" + text + '\'' +
                    ", mFiles=" + fileIds +
                    ", mImages=" + imageIds +
                    ", mQuestioneeId=" + questioneeId +
                    ", mFeeOrderNo='" + feeOrderNo + '\'' +
                    ", mAnonymous=" + anonymous +
                    ", mTopicId=" + topicId +
                    ", mTopicType='" + topicType + '\'' +
                    '}';
        }

        /**
         * Returns true whatever fields are set.
         */
        @Override
        protected boolean shouldExecute() {
            return true;
        }

        @Override
        protected CreateTopicRequest createRequest() {
            // A null type, q_and_a, or any type other than these three goes to the Q&A
            // constructor.
            if (DraftTopicType.talk == topicType
                    || DraftTopicType.task == topicType
                    || DraftTopicType.solution == topicType) {
                return new CreateTopicRequest(getListener(), topicType,
                        taskId, checkinId, groupId, text, fileIds, imageIds, topicId,
                        videoId, enableWatermark, showSolutionsForTask,
                        referencedTopicId, showSolutions);
            } else {
                return new CreateTopicRequest(getListener(),
                        groupId, questioneeId, text, imageIds, feeOrderNo, anonymous);
            }
        }

        /**
         * Returns void, so unlike the other setters it can't be chained. The value is logged at
         * info level before it is stored.
         */
        public void setReferencedTopicId(
                @Nullable Long referencedTopicId) {
            Logger2.info("Test", "setReferencedTopicId: " + referencedTopicId);
            this.referencedTopicId = referencedTopicId;
        }
    }

    /**
     * Returns a fresh response with a null topic and showOnTimeline set to true.
     */
    @Override
    protected CreateTopicResponse createEmptyData() {
        return new CreateTopicResponse();
    }

    /**
     * The topic stays null when the reply has none. showOnTimeline starts true and is overwritten
     * only when the reply carries that field.
     */
    public static class CreateTopicResponse extends FlagHolder {
        private Topic topic;

        private boolean showOnTimeline = true;

        public Topic getTopic() {
            return topic;
        }

        public boolean isShowOnTimeline() {
            return showOnTimeline;
        }
    }

    /**
     * 创建讨论请求的回调
     */
    public abstract static class CreateTopicBuilderBase
            extends RequestListener<CreateTopicResponse> {
    }
}
