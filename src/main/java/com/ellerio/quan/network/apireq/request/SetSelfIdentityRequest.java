/*
 * Binds an identity document to the current user with a POST to users/self/identity. The body is a
 * req_data object holding name, document type, number, country, gender, birthday and image ids.
 * The constructor copies every value from the Builder, so it reads the builder only once. The
 * Response declares no fields of its own, and this class adds no parsing of the reply. The Builder
 * takes name, document type and number up front and the other values through setters.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.checkin3.Gender;
import app.checkin3.IdentityDocType;
import com.ellerio.quan.data.utils.Iso3Codes;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.List;

/**
 * 绑定用户的身份证件。
 */
public class SetSelfIdentityRequest extends ApiRequest<SetSelfIdentityRequest.Response> {
    /**
     * Copies every builder value once at construction, so setter calls made afterwards do not
     * change this request.
     */
    private SetSelfIdentityRequest(Builder builder) {
        super(HttpMethod.POST, buildUrl(), builder.getListener());
        this.name = builder.name;
        this.idType = builder.idType;
        this.idNumber = builder.idNumber;
        this.country = builder.country;
        this.gender = builder.gender;
        this.birthday = builder.birthday;
        this.imageIds = builder.imageIds;
    }

    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users");
        urlBuilder.appendPath("self");
        urlBuilder.appendPath("identity");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter bodyWriter) throws IOException {
        // Enum-like values are written with putObject, plain values with putString, and the id
        // list with putLongArray. Each one goes under its snake_case key.
        bodyWriter.beginObject("req_data")
                .putString("name", name)
                .putObject("id_type", idType)
                .putString("id_number", idNumber)
                .putObject("country", country)
                .putObject("gender", gender)
                .putString("birthday", birthday)
                .putLongArray("image_ids", imageIds)
                .endObject();
    }

    @Override
    public String getReqName() {
        return "SetSelfIdentityRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    private String name;
    private IdentityDocType idType;
    private String idNumber;
    /**
     * 国家的 ISO3 码
     */
    private Iso3Codes.Code country;
    private Gender gender;
    private String birthday;
    private List<Long> imageIds;

    /**
     * Carries only what FlagHolder provides. The identity call returns no data that this class
     * reads.
     */
    public static class Response extends FlagHolder {
    }

    public static class Builder extends RequestBuilder<SetSelfIdentityRequest> {
        /**
         * name, idType and idNumber can be given only through this constructor. country, gender,
         * birthday and imageIds are optional setters.
         */
        public Builder(String name,
                       IdentityDocType idType,
                       String idNumber,
                       @NonNull RequestParams params) {
            super(params);
            this.name = name;
            this.idType = idType;
            this.idNumber = idNumber;
        }

        @Override
        protected SetSelfIdentityRequest createRequest() {
            return new SetSelfIdentityRequest(this);
        }

        public void setCountry(Iso3Codes.Code country) {
            this.country = country;
        }

        public void setGender(Gender gender) {
            this.gender = gender;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Stores the caller's list reference as it is passed in.
         */
        public void setImageIds(List<Long> imageIds) {
            this.imageIds = imageIds;
        }

        private String name;
        private IdentityDocType idType;
        private String idNumber;
        private Iso3Codes.Code country;
        private Gender gender;
        private String birthday;
        private List<Long> imageIds;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
