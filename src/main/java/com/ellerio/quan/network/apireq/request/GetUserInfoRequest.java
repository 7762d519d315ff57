/*
 * Loads a user profile with a GET to users/self when the id matches the session's user, or to
 * users/{id} otherwise. GetUserInfoBuilder keeps the id and the listener, and createRequest passes
 * both to the private constructor. readRespData walks the top-level object and reads the user and
 * accounts objects, the followed flag in user_specific, the chat identifier, the identity status
 * and two boolean flags. It marks the response with setEnabled(false) when no user was read.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import app.checkin3.CardInfo;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetUserInfoRequest extends ApiRequest<GetUserInfoRequest.GetUserInfoResponse> {

    public abstract static class BuilderBase extends RequestListener<GetUserInfoResponse> {
    }

    public static class GetUserInfoBuilder extends RequestBuilder<GetUserInfoRequest> {

        private long userId;

        public GetUserInfoBuilder(long userId, @NonNull BuilderBase listener) {
            super(listener);
            this.userId = userId;
        }

        @Override
        protected GetUserInfoRequest createRequest() {
            return new GetUserInfoRequest(userId, getListener());
        }
    }

    public static class GetUserInfoResponse extends FlagHolder {
        private User user;
        private Accounts accounts;
        /**
         * Final and always present. followed stays false unless user_specific holds a non-null
         * followed value.
         */
        private final FollowedState userSpecific = new FollowedState();
        /**
         * Starts empty and is overwritten only when the body has a "chat" object.
         */
        private String identifier = "";
        /**
         * Stays CardInfo.UNKNOWN when the body has no identity_status key.
         */
        private CardInfo identityStatus = CardInfo.UNKNOWN;
        /**
         * Boxed, so null means the key was absent, which differs from an explicit false.
         */
        private Boolean associatedEnterprise;
        private Boolean subscribedWechat;

        public Accounts getAccounts() {
            return accounts;
        }

        public Boolean getAssociatedEnterprise() {
            return associatedEnterprise;
        }

        public String getIdentifier() {
            return identifier;
        }

        public CardInfo getIdentityStatus() {
            return identityStatus;
        }

        public User getUser() {
            return user;
        }

        public FollowedState getUserSpecific() {
            return userSpecific;
        }
    }

    public static class FollowedState {
        private boolean followed;

        public boolean isFollowed() {
            return followed;
        }
    }

    /**
     * This constructor takes a Long while buildPath takes a long, so the value is unboxed. The
     * builder always passes its primitive field, so the value is never null on that path.
     */
    private GetUserInfoRequest(final Long userId, RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(userId), listener);
    }

    private static String buildPath(long userId) {
        UrlBuilder urlHelper = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Compares the id with the session's user id. With a session id of 42, asking for 42 gives
        // users/self and asking for 7 gives users/7 through string concatenation.
        urlHelper.appendPath("users").appendPath(userId == Session.INSTANCE.getUserId() ? "self" : ("" + userId));
        return urlHelper.toString();
    }

    @Override
    public String getReqName() {
        return "GetUserInfoRequest";
    }

    @Override
    protected GetUserInfoResponse createEmptyData() {
        return new GetUserInfoResponse();
    }

    @Override
    protected GetUserInfoResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();

        GetUserInfoResponse resp = new GetUserInfoResponse();
        while (!jsonParser.isObjectEnd()) {
            String field = jsonParser.currentFieldName();
            switch (field) {
                case "user":
                    // Each nested object is opened with readObjectStart before its parse method
                    // reads it.
                    jsonParser.readObjectStart();
                    resp.user = jsonParser.parseUser();
                    break;

                case "accounts":
                    jsonParser.readObjectStart();
                    resp.accounts = jsonParser.parseAccounts();
                    break;

                case "user_specific":
                    jsonParser.readObjectStart();
                    // Only "followed" is read from user_specific, and the null check keeps the
                    // default false when that field is missing.
                    Boolean followed = JsonFieldReader.readBooleanField(jsonParser, "followed");
                    if (followed != null) {
                        resp.userSpecific.followed = followed;
                    }
                    break;

                case "chat":
                    jsonParser.readObjectStart();
                    // Replaces the default empty identifier with the value read from the chat
                    // object.
                    resp.identifier = JsonFieldReader.readStringField(jsonParser, "identifier");
                    break;

                case "identity_status":
                    jsonParser.readScalar();
                    // The raw string is mapped to a CardInfo through getByValue.
                    resp.identityStatus = CardInfo.getByValue(jsonParser.readString());
                    break;
                case "associated_enterprise":
                    jsonParser.readScalar();
                    resp.associatedEnterprise = jsonParser.readBoolean();
                    break;
                case "subscribed_wechat":
                    jsonParser.readScalar();
                    resp.subscribedWechat = jsonParser.readBoolean();
                    break;
                default:
                    jsonParser.skipValue();
            }
        }

        // 没有user节点时视为请求失败。
        if (resp.user == null) {
            resp.setEnabled(false);
        }

        jsonParser.endObject();
        return resp;
    }
}
