/*
 * Asks for a bank card verification code by sending a GET to users/self/bank_card/verify_code with
 * the bank account and phone number, and returns the reference string from the reply.
 * GetBankCardVerifyCodeBuilder holds the two values. createRequest hands the builder to the
 * private constructor, and buildPath reads the values there once, so later setter calls do not
 * change a request that is already built. readRespData fills a GetBankCardVerifyCodeResponse from
 * the ref field.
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

public class GetBankCardVerifyCodeRequest extends ApiRequest<GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeResponse> {

    private GetBankCardVerifyCodeRequest(GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder builder, RequestListener listener) {
        super(HttpMethod.GET, GetBankCardVerifyCodeRequest.buildPath(builder), listener);
    }

    /**
     * After the four path segments, both values are appended through appendString under the names
     * bank_account and phone_number. They are passed even when a setter was never called and the
     * field is still null.
     */
    private static String buildPath(GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("bank_card").appendPath("verify_code");
        urlBuilder.appendString("bank_account", GetBankCardVerifyCodeBuilder.getBankAccount(builder));
        urlBuilder.appendString("phone_number", GetBankCardVerifyCodeBuilder.getPhoneNumber(builder));
        return urlBuilder.toString();
    }

    @Override
    protected GetBankCardVerifyCodeResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetBankCardVerifyCodeResponse respData = new GetBankCardVerifyCodeResponse();
        // Walks the top-level object one field at a time. ref is read as a scalar string, and
        // every other field is skipped. reference stays null when ref is absent, and a repeated
        // ref keeps the last value.
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            if (name.equals("ref")) {
                parser.readScalar();
                GetBankCardVerifyCodeResponse.setReference(respData, parser.readString());
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return respData;
    }

    @Override
    public String getReqName() {
        return "GetBankCardVerifyCodeRequest";
    }

    @Override
    protected GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeResponse createEmptyData() {
        return new GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeResponse();
    }

    public static class GetBankCardVerifyCodeBuilder extends RequestBuilder<GetBankCardVerifyCodeRequest> {
        private String bankAccount;
        private String phoneNumber;

        /**
         * Both fields start as null. setBankAccount and setPhoneNumber must be called before
         * createRequest for their values to be used in the URL.
         */
        public GetBankCardVerifyCodeBuilder(@NonNull GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeRequestBuilder listener) {
            super(listener);
        }

        static String getBankAccount(GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder builder) { return builder.bankAccount; }

        static String getPhoneNumber(GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder builder) {
            return builder.phoneNumber;
        }

        @Override
        protected GetBankCardVerifyCodeRequest createRequest() {
            return new GetBankCardVerifyCodeRequest(GetBankCardVerifyCodeBuilder.this, getListener());
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * reference is filled only by readRespData through setReference and is read through
     * getReference.
     */
    public static class GetBankCardVerifyCodeResponse extends FlagHolder {
        private String reference;

        static void setReference(GetBankCardVerifyCodeResponse respData, String reference) { respData.reference = reference; }

        public String getReference() { return reference; }
    }

    /**
     * Abstract listener type parameterised on GetBankCardVerifyCodeResponse. Callers subclass it
     * and pass an instance to the builder.
     */
    public static abstract class GetBankCardVerifyCodeRequestBuilder extends RequestListener<GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeResponse> {
    }
}
