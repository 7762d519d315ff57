/*
 * Fetches a group's guest-invite URL from groups/{groupId}/invite_guest_url and reads the string
 * field of the same name. GuestInviteUrlBuilder holds the group id and listener and passes them to
 * the private constructor in createRequest.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetGuestInviteUrlRequest extends ApiRequest<GetGuestInviteUrlRequest.GuestInviteUrlResponse> {
    private GetGuestInviteUrlRequest(final long groupId, final RequestListener<?> listener) {
        super(HttpMethod.GET, buildUrl(groupId), listener);
    }

    private static String buildUrl(final long groupId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("invite_guest_url");
        return urlBuilder.toString();
    }

    @Override
    protected GuestInviteUrlResponse readRespData(final ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        final GuestInviteUrlResponse result = new GuestInviteUrlResponse();
        // Scans every field of the reply object and skips the unknown ones. If "invite_guest_url"
        // appears more than once, the last value read wins.
        while (!parser.isObjectEnd()) {
            final String f = parser.currentFieldName();
            if ("invite_guest_url".equals(f)) {
                parser.readScalar();
                result.inviteGuestUrl = parser.readString();
            } else {
                parser.skipValue();
            }
        }
        // Covers both a reply without the field and a field whose read gave null; either way the
        // response is marked with setEnabled(false).
        if (result.inviteGuestUrl == null) {
            result.setEnabled(false);
        }
        parser.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetGuestInviteUrlRequest";
    }

    @Override
    protected GuestInviteUrlResponse createEmptyData() {
        return new GuestInviteUrlResponse();
    }

    public static abstract class GuestInviteUrlBaseBuilder extends RequestListener<GuestInviteUrlResponse> {
    }

    public static class GuestInviteUrlResponse extends FlagHolder {
        /**
         * Null until readRespData reads it; the response from createEmptyData leaves it null.
         */
        private String inviteGuestUrl;

        public String getInviteGuestUrl() {
            return inviteGuestUrl;
        }
    }

    public static class GuestInviteUrlBuilder extends RequestBuilder<GetGuestInviteUrlRequest> {
        private long groupId;

        public GuestInviteUrlBuilder(final long groupId, @NonNull final GuestInviteUrlBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGuestInviteUrlRequest createRequest() {
            return new GetGuestInviteUrlRequest(groupId, getListener());
        }
    }
}
