/*
 * Unbinds the current user's bank card with a DELETE to users/self/bank_card. The request has no
 * parameters, no body and no parsed fields. The builder only passes the listener to the private
 * constructor.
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

/**
 * 解绑银行卡
 */
public class UnbindBankCardRequest extends ApiRequest<UnbindBankCardRequest.UnbindBankCardResponse> {

    private UnbindBankCardRequest(RequestListener listener) {
        super(HttpMethod.DELETE, buildPath(), listener);
    }

    private static String buildPath() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // The path is fixed: the base URL followed by /users/self/bank_card.
        builder.appendPath("users").appendPath("self").appendPath("bank_card");
        return builder.toString();
    }

    @Override
    public String getReqName() {
        return "UnbindBankCardRequest";
    }

    @Override
    protected UnbindBankCardResponse createEmptyData() {
        return new UnbindBankCardResponse();
    }

    public static class UnbindBankCardRequestBuilder
            extends RequestBuilder<UnbindBankCardRequest> {

        public UnbindBankCardRequestBuilder(
                @NonNull UnbindBankCardBuilderBase respListener) {
            super(respListener);
        }

        @Override
        protected UnbindBankCardRequest createRequest() {
            return new UnbindBankCardRequest(getListener());
        }
    }

    public static abstract class UnbindBankCardBuilderBase
            extends RequestListener<UnbindBankCardResponse> {

    }

    /**
     * Has no fields, and no reply data is read into it.
     */
    public static class UnbindBankCardResponse extends FlagHolder {

        // 返回空数据
    }
}
