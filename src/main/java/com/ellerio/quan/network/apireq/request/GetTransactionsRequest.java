/*
 * Fetches a page of transactions with a GET on transactions, passing end_time (formatted as ISO
 * time) and count as query parameters. The builder passes its two primitive values to the private
 * constructor, not itself, and buildPath works from those values. readRespData keeps only the
 * "transactions" array, parses it into Transaction objects and skips any other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetTransactionsRequest extends ApiRequest<GetTransactionsRequest.GetTransactionsResponse> {

    private GetTransactionsRequest(long endTime, long count, RequestListener listener) {
        super(HttpMethod.GET, buildPath(endTime, count), listener);
    }

    /**
     * endTime is a primitive long, so it is always formatted and sent, and there is no way to
     * leave it out. The same holds for count.
     */
    private static String buildPath(long endTime, long count) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("transactions");

        urlBuilder
                .appendString("end_time", DateUtils2.formatIsoTime(endTime))
                .appendLong("count", count);
        return urlBuilder.toString();
    }

    @Override
    protected GetTransactionsResponse readRespData(ResponseJsonParser jp) throws IOException {
        GetTransactionsResponse result = new GetTransactionsResponse();

        jp.beginObject();
        while (!jp.isObjectEnd()) {
            String fieldName = jp.currentFieldName();
            switch (fieldName) {
                // The array is positioned with readArrayStart before parseTransactionList reads
                // it, and the parsed list replaces the default empty one.
                case "transactions":
                    jp.readArrayStart();
                    result.setTransactions(jp.parseTransactionList());
                    break;

                default:
                    jp.skipValue();
                    break;
            }
        }
        jp.endObject();

        return result;
    }

    @Override
    public String getReqName() {
        return "GetTransactionsRequest";
    }

    @Override
    protected GetTransactionsResponse createEmptyData() {
        return new GetTransactionsResponse();
    }


    public static abstract class GetTransactionsCallback extends RequestListener<GetTransactionsResponse> {
    }

    public static class GetTransactionsRequestBuilder extends RequestBuilder<GetTransactionsRequest> {

        private long endTime;
        private long count;

        public GetTransactionsRequestBuilder(long endTime, long count, @NonNull GetTransactionsCallback callback) {
            super(callback);
            this.endTime = endTime;
            this.count = count;
        }

        @Override
        protected GetTransactionsRequest createRequest() {
            return new GetTransactionsRequest(endTime, count, getListener());
        }

    }

    public static class GetTransactionsResponse extends FlagHolder {


        /**
         * Starts as an empty list, so getTransactions returns an empty list rather than null when
         * the reply has no "transactions" field.
         */
        List<Transaction> transactions = new ArrayList<>();

        public List<Transaction> getTransactions() {
            return transactions;
        }

        public void setTransactions(List<Transaction> transactions) {
            this.transactions = transactions;
        }


    }

}
