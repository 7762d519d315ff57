/*
 * Builds a GET request for a group's invite link and reads the JSON reply into a
 * GetGroupInviteUrlResponse. A GetGroupInviteUrlBuilder holds the group id from its constructor
 * and optional share settings from its setters. createRequest hands the builder to the private
 * constructor, and buildPath turns those fields into the URL. readRespData marks the response
 * disabled when the reply has no invite link, and the builder's callback is passed to the base
 * class as the listener.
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
import app.checkin3.OrderEntryType;
import app.checkin3.PaySource;
import app.checkin3.ShareTarget;
import app.checkin3.ShareType;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetGroupInviteUrlRequest extends ApiRequest<GetGroupInviteUrlRequest.GetGroupInviteUrlResponse> {
    private GetGroupInviteUrlRequest(GetGroupInviteUrlBuilder getGroupInviteUrlBuilder) {
        // The URL is built in a static helper because Java allows no instance method calls before
        // super runs; the builder's listener becomes the request's listener.
        super(HttpMethod.GET, buildPath(getGroupInviteUrlBuilder), getGroupInviteUrlBuilder.getListener());
    }

    private static String buildPath(GetGroupInviteUrlBuilder getGroupInviteUrlBuilder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Path segments come first: groups, the numeric group id, then invite_url. For example,
        // group 42 gives the segments groups, 42, invite_url under the base URL.
        urlBuilder.appendPath("groups").appendPathLong(getGroupInviteUrlBuilder.groupId).appendPath("invite_url");
        // Each setting is then added as a query parameter under the server's key, such as
        // shareTarget under share_from and orderEntryType under order_source; fields left at their
        // null defaults are still handed to the builder.
        urlBuilder.appendObject("type", getGroupInviteUrlBuilder.shareType);
        urlBuilder.appendLong("inviter_id", getGroupInviteUrlBuilder.inviterId);
        urlBuilder.appendString("coupon_code", getGroupInviteUrlBuilder.couponCode);
        urlBuilder.appendObject("source", getGroupInviteUrlBuilder.paySource);
        urlBuilder.appendObject("share_from", getGroupInviteUrlBuilder.shareTarget);
        urlBuilder.appendObject("order_source", getGroupInviteUrlBuilder.orderEntryType);
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupInviteUrlResponse readRespData(ResponseJsonParser responseJsonParser) throws IOException {
        // Fields are read in whatever order they arrive. Each known key is read with readScalar
        // and then the typed read, and any other key's value is skipped so the loop moves on to
        // the next field.
        responseJsonParser.beginObject();
        GetGroupInviteUrlResponse getGroupInviteUrlResponse = new GetGroupInviteUrlResponse();
        while (!responseJsonParser.isObjectEnd()) {
            String currentFieldName = responseJsonParser.currentFieldName();
            if ("invite_url".equals(currentFieldName)) {
                responseJsonParser.readScalar();
                getGroupInviteUrlResponse.inviteUrl = responseJsonParser.readString();
            } else if ("qr_code_id".equals(currentFieldName)) {
                responseJsonParser.readScalar();
                getGroupInviteUrlResponse.qrCodeId = responseJsonParser.readLong();
            } else {
                responseJsonParser.skipValue();
            }
        }
        // A reply without invite_url leaves inviteUrl null, and the response is then flagged
        // disabled before endObject closes the object.
        if (getGroupInviteUrlResponse.inviteUrl == null) {
            getGroupInviteUrlResponse.setEnabled(false);
        }
        responseJsonParser.endObject();
        return getGroupInviteUrlResponse;
    }

    @Override
    public String getReqName() {
        return "GetGroupInviteUrlRequest";
    }

    @Override
    protected GetGroupInviteUrlResponse createEmptyData() {
        return new GetGroupInviteUrlResponse();
    }

    public static class GetGroupInviteUrlResponse extends FlagHolder {
        private String inviteUrl;
        /**
         * Starts at 0, so callers get 0 rather than null when the reply has no qr_code_id.
         */
        private Long qrCodeId = 0L;

        public String getInviteUrl() {
            return this.inviteUrl;
        }

        public Long getQrCodeId() {
            return this.qrCodeId;
        }
    }

    public static abstract class GetGroupInviteUrlCallback extends RequestListener<GetGroupInviteUrlResponse> {
    }

    public static class GetGroupInviteUrlBuilder extends RequestBuilder<GetGroupInviteUrlRequest> {
        private String couponCode;
        private long groupId;
        /**
         * Optional settings stay null until a setter fills them; groupId has no setter and is
         * fixed by the constructor.
         */
        private Long inviterId = null;
        private OrderEntryType orderEntryType = null;
        private PaySource paySource = null;
        private ShareTarget shareTarget = null;
        private ShareType shareType = null;

        public GetGroupInviteUrlBuilder(long groupId, @NonNull GetGroupInviteUrlCallback getGroupInviteUrlCallback) {
            super(getGroupInviteUrlCallback);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupInviteUrlRequest createRequest() {
            return new GetGroupInviteUrlRequest(this);
        }

        /**
         * Setters that return the builder allow chained calls. setShareTarget returns nothing, so
         * it has to be called as its own statement.
         */
        public GetGroupInviteUrlBuilder setInviterId(Long inviterId) {
            this.inviterId = inviterId;
            return this;
        }

        public void setShareTarget(ShareTarget shareTarget) {
            this.shareTarget = shareTarget;
        }

        public GetGroupInviteUrlBuilder setShareType(ShareType shareType) {
            this.shareType = shareType;
            return this;
        }
    }
}
