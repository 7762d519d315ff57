/*
 * Sends a POST or a DELETE for one group member to groups/{groupId}/members/isolates/{memberId}
 * and defines no request body or response parsing of its own. IsolatedMemberBuilder holds both
 * ids, the isolate flag and the listener, and passes them to the private constructor in
 * createRequest.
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

public class IsolatedMemberRequest extends ApiRequest<IsolatedMemberRequest.IsolatedMemberResponse> {

    private IsolatedMemberRequest(final long groupId,
                                  final long memberId,
                                  final boolean isolate,
                                  final RequestListener listener) {
        // Both methods use the URL built below, so flipping the flag changes only the verb: true
        // gives POST and false gives DELETE.
        super(isolate ? HttpMethod.POST : HttpMethod.DELETE, buildUrl(groupId, memberId), listener);
    }

    private static String buildUrl(final long groupId, final long memberId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId)
                .appendPath("members").appendPath("isolates").appendPathLong(memberId);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "IsolatedMemberRequest";
    }

    @Override
    protected IsolatedMemberResponse createEmptyData() {
        return new IsolatedMemberResponse();
    }

    public static abstract class IsolatedMemberBaseBuilder extends RequestListener<IsolatedMemberResponse> {
    }

    public static class IsolatedMemberResponse extends FlagHolder {
    }

    public static class IsolatedMemberBuilder extends RequestBuilder<IsolatedMemberRequest> {
        private long groupId;
        private long memberId;
        /**
         * Decides only the HTTP method; it does not appear in the URL.
         */
        private boolean isolate;

        public IsolatedMemberBuilder(final long groupId, final long memberId,
                                     final boolean isolate,
                                     @NonNull final IsolatedMemberBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.memberId = memberId;
            this.isolate = isolate;
        }

        @Override
        protected IsolatedMemberRequest createRequest() {
            return new IsolatedMemberRequest(groupId, memberId, isolate, getListener());
        }
    }
}
