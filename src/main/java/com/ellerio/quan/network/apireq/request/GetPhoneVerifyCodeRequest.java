/*
 * Sends a GET that asks for a phone verification code, with the phone number and country code as
 * query parameters. The builder holds both strings, and createRequest passes it to the private
 * constructor, which reads them through the static accessors and hands them to buildUrl. The
 * response type adds no fields to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import app.cookie.HttpMethod;

public class GetPhoneVerifyCodeRequest extends ApiRequest<GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeResponse> {
    public static class GetPhoneVerifyCodeRequestBuilder extends RequestBuilder<GetPhoneVerifyCodeRequest> {
        private String phoneNumber;
        private String countryCode;

        public GetPhoneVerifyCodeRequestBuilder(String phoneNumber,
                                                String countryCode,
                                                @NonNull GetPhoneVerifyCodeRequestBaseBuilder listener) {
            super(listener);
            this.phoneNumber = phoneNumber;
            this.countryCode = countryCode;
        }

        /**
         * These static accessors have package access, so the enclosing request can read the
         * private strings without public getters.
         */
        static String getCountryCode(GetPhoneVerifyCodeRequestBuilder builder) {
            return builder.countryCode;
        }

        static String getPhoneNumber(GetPhoneVerifyCodeRequestBuilder builder) {
            return builder.phoneNumber;
        }

        @Override
        protected GetPhoneVerifyCodeRequest createRequest() {
            return new GetPhoneVerifyCodeRequest(this, getListener());
        }
    }

    /**
     * Holds no data of its own, and createEmptyData returns a fresh instance.
     */
    public static class GetPhoneVerifyCodeResponse extends FlagHolder{
        public GetPhoneVerifyCodeResponse(){

        }
    }

    public static abstract class GetPhoneVerifyCodeRequestBaseBuilder extends RequestListener<GetPhoneVerifyCodeResponse> {
    }

    private GetPhoneVerifyCodeRequest(GetPhoneVerifyCodeRequestBuilder builder,
                                      RequestListener listener) {
        // Both strings are pulled from the builder inside the super call, so the URL is fixed at
        // construction.
        super(HttpMethod.GET,
                buildUrl(GetPhoneVerifyCodeRequestBuilder.getPhoneNumber(builder),
                        GetPhoneVerifyCodeRequestBuilder.getCountryCode(builder)),
                listener);
    }

    private static String buildUrl(String phoneNumber, String countryCode) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // The phone_number and country_code query values follow the verify_code path segment in
        // that order, each passed as the string it was given.
        urlBuilder.appendPath("verify_code")
                .appendString("phone_number", phoneNumber)
                .appendString("country_code", countryCode);
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        // Unlike the other request names here, this one has no Request suffix.
        return "GetPhoneVerifyCode";
    }

    @Override
    protected GetPhoneVerifyCodeResponse createEmptyData() {
        return new GetPhoneVerifyCodeResponse();
    }

}
