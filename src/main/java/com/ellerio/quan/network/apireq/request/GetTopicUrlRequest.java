/*
 * Gets a share URL for one topic with a GET to topics/{topicId}/share_url. The optional
 * inviter_id, source and share_from values are added as query parameters. The reply's "share_url"
 * string is stored in the Response, and every other field is skipped. The Builder takes the topic
 * id up front and the optional values through setters.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.PaySource;
import app.checkin3.ShareTarget;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取动弹的分享 url。
 */
public class GetTopicUrlRequest extends ApiRequest<GetTopicUrlRequest.Response> {
    private GetTopicUrlRequest(Builder builder, RequestListener requestListener) {
        // The builder's four fields are unpacked into buildUrl's parameters, so buildUrl does not
        // depend on the Builder type.
        super(HttpMethod.GET, buildUrl(builder.topicId, builder.inviterId, builder.source, builder.shareFrom),
                requestListener);
    }

    /**
     * The topic id becomes a path segment. For example, topic 42 gives …/topics/42/share_url, and
     * the query string follows.
     */
    private static String buildUrl(long topicId, Long inviterId, PaySource source, ShareTarget shareFrom) {
        // 后端生成动弹分享url
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics");
        urlBuilder.appendPathLong(topicId);
        urlBuilder.appendPath("share_url");

        // The three optional values go into the query string, and each defaults to null in the
        // builder.
        urlBuilder.appendLong("inviter_id", inviterId);
        urlBuilder.appendObject("source", source);
        urlBuilder.appendObject("share_from", shareFrom);
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        Response resp = new Response();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            // The constant is on the left of equals, so a null field name falls through to
            // skipValue.
            if ("share_url".equals(name)) {
                parser.readScalar();
                // shareUrl stays null if the reply has no "share_url" field.
                resp.shareUrl = parser.readString();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetTopicUrlRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    public static class Builder extends RequestBuilder<GetTopicUrlRequest> {
        public Builder(long topicId, @NonNull RequestParams requestParams) {
            super(requestParams);
            this.topicId = topicId;
        }

        @Override
        protected GetTopicUrlRequest createRequest() {
            return new GetTopicUrlRequest(this, getListener());
        }

        /**
         * Only this setter returns the builder for chaining. setShareFrom and setInviterId return
         * void.
         */
        public Builder setSource(PaySource source) {
            this.source = source;
            return this;
        }

        public void setShareFrom(ShareTarget shareFrom) {
            this.shareFrom = shareFrom;
        }

        public void setInviterId(Long inviterId) {
            this.inviterId = inviterId;
        }

        private long topicId;
        private Long inviterId;
        private PaySource source = null;
        private ShareTarget shareFrom = null;
    }

    public static class Response extends FlagHolder {
        public String getShareUrl() {
            return shareUrl;
        }

        String shareUrl;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
