/*
 * Updates the profile of the self user with a PUT to users/self, sending name, unique id, avatar
 * image id and introduction inside a req_data object, and reads back the updated user. The
 * constructor copies all four values out of the Builder, so setter calls after createRequest do
 * not reach the request. If the reply has no user key, the response gets setEnabled(false) before
 * the parser closes the object.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.User;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

public class UpdateUserInformationRequest extends ApiRequest<UpdateUserInformationRequest.UpdateUserInformationResponse> {

    private String name;
    private String uniqueId;
    /**
     * Boxed, so it stays null unless setAvatarImageId is called, and it is passed unchanged to
     * putLong.
     */
    private Long avatarImageId;
    private String introduction;

    private UpdateUserInformationRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.PUT, buildPath(), listener);
        name = builder.name;
        uniqueId = builder.uniqueId;
        avatarImageId = builder.avatarImageId;
        introduction = builder.introduction;
    }

    private static String buildPath() {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath(PATH_USERS).appendPath(VALUE_SELF);
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // The put calls run for all four keys on every write, whatever their values, inside
        // {"req_data": {...}}.
        writer.beginObject(FIELD_REQ_DATA);
        {
            writer.putString(FIELD_NAME, name);
            writer.putString(FIELD_UNIQUE_ID, uniqueId);
            writer.putLong(FIELD_AVATAR_IMAGE_ID, avatarImageId);
            writer.putString(FIELD_INTRODUCTION, introduction);
        }
        writer.endObject();
    }

    @Override
    protected UpdateUserInformationResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();

        final UpdateUserInformationResponse response = new UpdateUserInformationResponse();
        while (!parser.isObjectEnd()) {
            // Only the user key is read, with parseUser after readObjectStart, and every other key
            // is skipped.
            if (FIELD_USER.equals(parser.currentFieldName())) {
                parser.readObjectStart();
                response.user = parser.parseUser();
            } else {
                parser.skipValue();
            }
        }
        // Runs after the loop, so a user key anywhere in the object prevents the call to
        // setEnabled(false).
        if (response.user == null) response.setEnabled(false);
        parser.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "UpdateUserInformationRequest";
    }

    @Override
    protected UpdateUserInformationResponse createEmptyData() {
        return new UpdateUserInformationResponse();
    }

    private static final String PATH_USERS = "users";
    private static final String VALUE_SELF = "self";

    private static final String FIELD_REQ_DATA = "req_data";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_UNIQUE_ID = "unique_id";
    private static final String FIELD_AVATAR_IMAGE_ID = "avatar_image_id";
    private static final String FIELD_INTRODUCTION = "introduction";

    private static final String FIELD_USER = "user";

    public static class UpdateUserInformationResponse extends FlagHolder {
        /**
         * user is null both in the response from createEmptyData and in any reply that lacks the
         * user key.
         */
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static abstract class BaseBuilder extends RequestListener<UpdateUserInformationResponse> {
    }

    public static class Builder extends RequestBuilder<UpdateUserInformationRequest> {

        private String name;
        private String uniqueId;
        private Long avatarImageId;
        private String introduction;

        public Builder(@NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
        }

        @Override
        protected UpdateUserInformationRequest createRequest() {
            return new UpdateUserInformationRequest(this, getListener());
        }

        /**
         * setName and setAvatarImageId return the builder for chaining, while setUniqueId and
         * setIntroduction return void.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public Builder setAvatarImageId(Long avatarImageId) {
            this.avatarImageId = avatarImageId;
            return this;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
