/*
 * Sends an HTTP DELETE for one hashtag under a group's defaults path and defines no request body
 * or response parsing of its own. A caller creates DeleteGroupOwnerHashtagBuilder with both ids
 * and a listener. Its createRequest passes the builder to the private constructor, which reads the
 * ids back through the builder's static getters to build the URL. The response type adds nothing
 * to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

/**
 * 删除圈子的一个默认话题标签。
 */
public class DeleteGroupOwnerHashtagRequest extends ApiRequest<DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagResponse> {
    private DeleteGroupOwnerHashtagRequest(final DeleteGroupOwnerHashtagBuilder builder,
                                           final RequestListener<?> listener) {
        super(HttpMethod.DELETE,
                buildUrl(DeleteGroupOwnerHashtagBuilder.getGroupId(builder), DeleteGroupOwnerHashtagBuilder.getHashtagId(builder)),
                listener);
    }

    /**
     * Produces {baseUrl}/groups/{groupId}/hashtags/defaults/{hashtagId}; for example, groupId 12
     * and hashtagId 34 give {baseUrl}/groups/12/hashtags/defaults/34.
     */
    private static String buildUrl(final long groupId, final long hashtagId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // hashtags/defaults/:hashtag_id
        urlBuilder.appendPath("groups").appendPathLong(groupId)
                .appendPath("hashtags").appendPath("defaults").appendPathLong(hashtagId);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "DeleteGroupOwnerHashtagRequest";
    }

    @Override
    protected DeleteGroupOwnerHashtagResponse createEmptyData() {
        return new DeleteGroupOwnerHashtagResponse();
    }

    public static class DeleteGroupOwnerHashtagResponse extends FlagHolder {
    }

    public static abstract class DeleteGroupOwnerHashtagBaseBuilder extends RequestListener<DeleteGroupOwnerHashtagResponse> {
    }

    public static class DeleteGroupOwnerHashtagBuilder extends RequestBuilder<DeleteGroupOwnerHashtagRequest> {
        private final long groupId;
        private final long hashtagId;

        /**
         * Package-level static accessors let the enclosing request read the private ids without
         * exposing them publicly.
         */
        static long getGroupId(final DeleteGroupOwnerHashtagBuilder builder) {
            return builder.groupId;
        }

        static long getHashtagId(final DeleteGroupOwnerHashtagBuilder builder) {
            return builder.hashtagId;
        }

        /**
         * Both ids are final and fixed here, so one builder always targets the same group and
         * hashtag.
         */
        public DeleteGroupOwnerHashtagBuilder(final long groupId,
                                              final long hashtagId,
                                              @NonNull final DeleteGroupOwnerHashtagBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.hashtagId = hashtagId;
        }

        @Override
        protected DeleteGroupOwnerHashtagRequest createRequest() {
            return new DeleteGroupOwnerHashtagRequest(this, getListener());
        }
    }
}
