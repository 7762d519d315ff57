/*
 * Issues a DELETE for one checkin inside one group, identified only by the two ids in the path.
 * Builder stores both ids and passes them, together with its listener, straight into the private
 * constructor. No body writer is overridden, and the response type adds nothing to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

public class DeleteGroupCheckinRequest extends ApiRequest<DeleteGroupCheckinRequest.Response> {
    public static class Response extends FlagHolder {

    }

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<DeleteGroupCheckinRequest> {
        private long groupId;
        private long checkinId;

        public Builder(long groupId, long checkinId, @NonNull BaseBuilder builder) {
            super(builder);
            this.groupId = groupId;
            this.checkinId = checkinId;
        }

        @Override
        protected DeleteGroupCheckinRequest createRequest() {
            // Unlike builders that pass themselves, this one passes plain values, so the
            // constructor never receives the builder.
            return new DeleteGroupCheckinRequest(groupId, checkinId, getListener());
        }
    }

    private DeleteGroupCheckinRequest(long groupId, long checkinId, RequestListener listener) {
        super(HttpMethod.DELETE, buildPath(groupId, checkinId), listener);
    }

    /**
     * Segments are appended in the order groups, group id, checkins, checkin id. For group 7 and
     * checkin 9 the segments run groups, 7, checkins, 9.
     */
    private static String buildPath(long groupId, long checkinId) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("checkins")
                .appendPathLong(checkinId);
        return b.toString();
    }

    @Override
    public String getReqName() {
        return "DeleteGroupCheckinRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }
}
