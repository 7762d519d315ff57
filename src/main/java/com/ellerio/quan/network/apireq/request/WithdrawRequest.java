/*
 * Requests a withdrawal by POSTing to transactions/withdrawals with a JSON body of channel and
 * amount, and reads back a transaction. The builder collects both values through void setters.
 * createRequest hands the builder to the private constructor, which copies the values onto the
 * request so that writeBody can write them under "req_data". readRespData keeps only the
 * "transaction" object from the reply and skips any other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.WithdrawChannel;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class WithdrawRequest extends ApiRequest<WithdrawRequest.WithdrawResponse> {

    private WithdrawChannel channel;
    private long amount;

    private WithdrawRequest(WithdrawRequestBuilder builder, RequestListener listener) {
        super(HttpMethod.POST, buildPath(), listener);

        // amount is a primitive and is 0 when setAmount was never called, and channel is null when
        // setChannel was never called.
        this.amount = builder.amount;
        this.channel = builder.channel;
    }

    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("transactions")
                .appendPath("withdrawals");

        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        // The channel goes out under the key "type" through putObject, and the amount goes out as
        // a plain long.
        jw.beginObject("req_data")
                .putObject("type", channel)
                .putLong("amount", amount)
                .endObject();
    }

    @Override
    protected WithdrawResponse readRespData(ResponseJsonParser jp) throws IOException {
        jp.beginObject();
        WithdrawResponse response = new WithdrawResponse();
        while (!jp.isObjectEnd()) {
            String fieldName = jp.currentFieldName();
            switch (fieldName) {
                case "transaction":
                    // The nested object is positioned with readObjectStart before parseTransaction
                    // reads it. Other fields are skipped so that the loop always advances.
                    jp.readObjectStart();
                    response.setTransaction(jp.parseTransaction());
                    break;
                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "WithdrawRequest";
    }

    @Override
    protected WithdrawResponse createEmptyData() {
        return new WithdrawResponse();
    }

    public static abstract class WithdrawCallback extends RequestListener<WithdrawResponse> {
    }

    public static class WithdrawRequestBuilder extends RequestBuilder<WithdrawRequest> {

        private WithdrawChannel channel;
        private long amount;

        public WithdrawRequestBuilder(@NonNull WithdrawCallback callback) {
            super(callback);
        }


        @Override
        protected WithdrawRequest createRequest() {
            return new WithdrawRequest(this, getListener());
        }


        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setChannel(WithdrawChannel channel) {
            this.channel = channel;
        }
    }

    public static class WithdrawResponse extends FlagHolder {

        /**
         * Null when the reply holds no "transaction" field.
         */
        private Transaction transaction;

        public Transaction getTransaction() {
            return transaction;
        }

        public void setTransaction(Transaction transaction) {
            this.transaction = transaction;
        }

    }

}
