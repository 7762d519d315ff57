/*
 * Binds a bank card by sending a POST to users/self/bank_card. The JSON body carries an account, a
 * phone number with its verify code, and a ref. Callers fill a Builder through its setters. The
 * RequestBuilder base then calls createRequest, which copies the four values into the request
 * through the Builder's static getters. writeBody serializes them, and the response is a
 * FlagHolder subtype with no fields of its own, so success brings back no extra data.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 绑定银行卡
 */
public class BindBankCardRequest extends ApiRequest<BindBankCardRequest.BindBankCardResponse> {
    /**
     * These values are copied from the Builder once, at construction. Setter calls made on the
     * Builder after createRequest do not reach this request.
     */
    private String account;
    private String phoneNumber;
    private String ref;
    private String verifyCode;

    private BindBankCardRequest(RequestListener listener,  Builder builder) {
        super(HttpMethod.POST, buildPath(), listener);
        this.account = Builder.getAccount(builder);
        this.phoneNumber = Builder.getPhoneNumber(builder);
        this.verifyCode = Builder.getVerifyCode(builder);
        this.ref = Builder.getRef(builder);
    }

    /**
     * The path takes no parameters, so every request of this kind goes to the same URL under the
     * configured base.
     */
    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("bank_card");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        // The body shape is
        // {"req_data":{"account":..,"phone":{"phone_number":..,"verify_code":..},"ref":..}}. The
        // inner endObject closes "phone" before ref is written, which keeps ref beside account
        // rather than inside phone.
        jw.beginObject("req_data");
        {
            // Any field whose setter was never called is still null when it is written here.
            jw.putString("account", account);
            jw.beginObject("phone");
            {
                jw.putString("phone_number", phoneNumber);
                jw.putString("verify_code", verifyCode);
            }
            jw.endObject();
            jw.putString("ref", ref);
        }
        jw.endObject();
    }

    @Override
    public String getReqName() {
        return "BindBankCardRequest";
    }

    @Override
    protected BindBankCardResponse createEmptyData() {
        return new BindBankCardResponse();
    }

    public static class BindBankCardResponse extends FlagHolder {
    }

    /**
     * Callers subclass this to receive the response. The Builder constructor accepts only this
     * type, which ties the listener to the matching response class.
     */
    public static abstract class BindBankCardRequestOptions extends RequestListener<BindBankCardRequest.BindBankCardResponse> {

    }

    public static class Builder extends RequestBuilder<BindBankCardRequest> {
        private String account;
        private String phoneNumber;
        private String ref;
        private String verifyCode;

        public Builder(@NonNull BindBankCardRequestOptions requestOptions) {
            super(requestOptions);
        }

        @Override
        protected BindBankCardRequest createRequest() {
            return new BindBankCardRequest(getListener(), this);
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        /**
         * These package-private static accessors let the request's private constructor read the
         * Builder's private fields.
         */
        static String getAccount(Builder builder) {
            return builder.account;
        }

        static String getPhoneNumber(Builder builder) {
            return builder.phoneNumber;
        }

        static String getRef(Builder builder) {
            return builder.ref;
        }

        static String getVerifyCode(Builder builder) {
            return builder.verifyCode;
        }
    }
}
