/*
 * Adds or removes a user as a guest of a group. The same groups/{groupId}/members/guests/{userId}
 * path is sent as POST when guest is true and as DELETE when it is false. The builder takes the
 * group id, user id, flag and callback in its constructor, and the response type carries no fields
 * of its own.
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

public class SetGuestRequest extends ApiRequest<SetGuestRequest.SetGuestResponse> {
    private SetGuestRequest(SetGuestBuilder setGuestBuilder, RequestListener<?> requestListener) {
        // The flag picks the method. For group 5, user 9 and guest true, this is a POST to the
        // segments groups, 5, members, guests, 9; with guest false, the same path is sent as
        // DELETE.
        super(setGuestBuilder.guest ? HttpMethod.POST : HttpMethod.DELETE, buildPath(setGuestBuilder.groupId, setGuestBuilder.userId), requestListener);
    }

    private static String buildPath(long groupId, long userId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("members").appendPath("guests").appendPathLong(userId);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "SetGuestRequest";
    }

    @Override
    protected SetGuestResponse createEmptyData() {
        return new SetGuestResponse();
    }

    public static class SetGuestResponse extends FlagHolder {
    }

    public static abstract class SetGuestCallback extends RequestListener<SetGuestResponse> {
    }

    public static class SetGuestBuilder extends RequestBuilder<SetGuestRequest> {
        private boolean guest;
        private long groupId;
        private long userId;

        public SetGuestBuilder(long groupId, long userId, boolean guest, @NonNull SetGuestCallback setGuestCallback) {
            super(setGuestCallback);
            this.groupId = groupId;
            this.userId = userId;
            this.guest = guest;
        }

        @Override
        protected SetGuestRequest createRequest() {
            return new SetGuestRequest(this, getListener());
        }
    }
}
