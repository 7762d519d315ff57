/*
 * Fetches a page of a topic's comments, optionally with its sticky comments, using GET on
 * topics/{topicId}/comments. The builder collects the topic id, page size, begin time, sticky flag
 * and sort. The private constructor reads these through the builder's static accessors to build
 * the query string, and it reuses the builder's listener. readRespData parses the comments and
 * sticky_comments arrays into two lists, and the result's getters turn a missing list into an
 * empty one.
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
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取话题的评论. 包括普通评论和置顶评论.
 */
public class TopicCommentsRequest extends ApiRequest<TopicCommentsRequest.TopicCommentsResult> {

    private TopicCommentsRequest(TopicCommentsBuilder builder) {
        // Everything is fixed at construction, so all builder setters must run before
        // createRequest.
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath(TopicCommentsBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics")
                .appendPathLong(TopicCommentsBuilder.topicIdOf(builder))
                .appendPath("comments");
        // All five query parameters are appended on every call without a null check here; the
        // begin and end times go through DateUtils2.formatIsoTime first.
        urlBuilder.appendBoolean("with_sticky", TopicCommentsBuilder.withStickyOf(builder));
        urlBuilder.appendLong("count", TopicCommentsBuilder.countOf(builder));
        urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(TopicCommentsBuilder.beginTimeOf(builder)));
        urlBuilder.appendString("end_time", DateUtils2.formatIsoTime(TopicCommentsBuilder.endTimeOf(builder)));
        urlBuilder.appendString("sort", TopicCommentsBuilder.sortOf(builder));
        return urlBuilder.toString();
    }

    //=================================== 数据 Begin ============================================================

    @Override
    protected TopicCommentsResult readRespData(ResponseJsonParser rjp) throws IOException {
        TopicCommentsResult result = new TopicCommentsResult();
        rjp.beginObject();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                case "comments":
                    // Both arrays are parsed with parseCommentList; if a key appears again, its
                    // new list replaces the earlier one.
                    rjp.readArrayStart();
                    TopicCommentsResult.setComments(result, rjp.parseCommentList());
                    break;
                case "sticky_comments":
                    rjp.readArrayStart();
                    TopicCommentsResult.setStickyComments(result, rjp.parseCommentList());
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetTopicCommentsRequest";
    }

    @Override
    protected TopicCommentsResult createEmptyData() {
        return new TopicCommentsResult();
    }

    public static class TopicCommentsResult extends FlagHolder {

        private List<Comment> comments;
        private List<Comment> stickyComments;

        // 避免返回 null 造成调用麻烦
        @NonNull
        public List<Comment> getComments() {
            // Collections.emptyList is immutable, so callers may read the returned list, but
            // adding to it throws UnsupportedOperationException.
            return comments == null ? Collections.<Comment>emptyList() : comments;
        }

        @NonNull
        public List<Comment> getStickyComments() {
            return stickyComments == null ? Collections.<Comment>emptyList() : stickyComments;
        }

        static void setComments(TopicCommentsResult result, List<Comment> comments) { result.comments = comments; }

        static void setStickyComments(TopicCommentsResult result, List<Comment> stickyComments) { result.stickyComments = stickyComments; }
    }

    public static class TopicCommentsBuilder extends RequestBuilder<TopicCommentsRequest> {

        private long topicId;
        private long count;
        private String descOrder = "desc";
        private String ascOrder = "asc";
        private Long endTime = null;
        private Long beginTime = null;
        private Boolean withSticky;
        /**
         * sort stays null until setBeginTime sets it; no other setter writes it.
         */
        private String sort = null;

        public TopicCommentsBuilder(long topicId, long count, @NonNull TopicCommentsRequestBase reqListener) {
            super(reqListener);
            this.topicId = topicId;
            this.count = count;
        }

        @Override
        protected TopicCommentsRequest createRequest() {
            return new TopicCommentsRequest(this);
        }

        /**
         * sort is filled only while it is still null, so the first call sets it to asc and later
         * calls keep that value. Example: setBeginTime(1000L) on a new builder sends sort=asc,
         * with begin_time formatted from 1000. A null argument also sets asc.
         */
        public TopicCommentsBuilder setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
            // 如果设置了起始时间, 就使用升序
            if (sort == null) {
                sort = ascOrder;
            }
            return this;
        }

        /**
         * withSticky is a Boolean that stays null unless this method is called.
         */
        public TopicCommentsBuilder setWithSticky(Boolean withSticky) {
            this.withSticky = withSticky;
            return this;
        }

        //============================== 类成员访问 =======================================================================

        static long topicIdOf(TopicCommentsBuilder builder) { return builder.topicId; }

        static Long endTimeOf(TopicCommentsBuilder builder) { return builder.endTime; }

        static Long beginTimeOf(TopicCommentsBuilder builder) { return builder.beginTime; }

        static String sortOf(TopicCommentsBuilder builder) { return builder.sort; }

        static Boolean withStickyOf(TopicCommentsBuilder builder) { return builder.withSticky; }
        static long countOf(TopicCommentsBuilder builder) { return builder.count; }
    }

    //=================================== 数据 End ============================================================

    public static abstract class TopicCommentsRequestBase extends RequestListener<TopicCommentsResult> { }
}
