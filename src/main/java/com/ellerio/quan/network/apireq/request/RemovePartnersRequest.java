/*
 * Issues a DELETE that removes one partner from a group, with both ids carried in the path
 * groups/{group}/members/partners/{partner}. Builder stores the ids and passes them, with its
 * listener, to the private constructor. No body writer is overridden, and the response adds
 * nothing to FlagHolder.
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

public class RemovePartnersRequest extends ApiRequest<RemovePartnersRequest.Response> {
    public static class Response extends FlagHolder {

    }

    public static class Builder extends RequestBuilder<RemovePartnersRequest> {
        private long groupId;
        private long partnerId;

        /**
         * groupId comes before partnerId, the same order the constructor and buildPath use.
         */
        public Builder(long groupId, long partnerId, @NonNull BaseBuilder builder) {
            super(builder);
            this.groupId = groupId;
            this.partnerId = partnerId;
        }

        @Override
        protected RemovePartnersRequest createRequest() {
            return new RemovePartnersRequest(groupId, partnerId, getListener());
        }
    }

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    private RemovePartnersRequest(long groupId, long partnerId, RequestListener listener) {
        super(HttpMethod.DELETE, buildPath(groupId, partnerId), listener);
    }

    private static String buildPath(long groupId, long partnerId) {
        // The members segment sits between the group id and partners, so the path is not
        // groups/{group}/partners/{partner}.
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("members")
                .appendPath("partners")
                .appendPathLong(partnerId);
        return b.toString();
    }

    @Override
    public String getReqName() {
        return "RemovePartnersRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }
}
