/*
 * Requests aggregated transaction statistics for a period unit and a time range, and returns them
 * as a list. Builder's chained setters collect the type and the two bounds. buildPath appends them
 * as query values after transactions/statistics. readRespData reads the "statistics" array with
 * the parser's statistic-list reader.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.PeriodUnit;
import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.TransactionStatistic;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetTransactionsStatisticsRequest extends ApiRequest<GetTransactionsStatisticsRequest.Response> {

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GetTransactionsStatisticsRequest> {
        private PeriodUnit type;
        private Long beginTime;
        private Long endTime;

        /**
         * Only the listener is required. The type and both bounds stay null until their setters
         * are called.
         */
        public Builder(@NonNull BaseBuilder builder) {
            super(builder);
        }

        /**
         * Each setter returns the builder, so calls can be chained, as in new
         * Builder(listener).setType(t).setBeginTime(b).setEndTime(e).
         */
        public Builder setType(PeriodUnit type) {
            this.type = type;
            return this;
        }

        public Builder setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        protected GetTransactionsStatisticsRequest createRequest() {
            return new GetTransactionsStatisticsRequest(this);
        }
    }

    public static class Response extends FlagHolder {
        private List<TransactionStatistic> statistics;

        public List<TransactionStatistic> getStatistics() {
            // Returns an empty list instead of null when no "statistics" field was read.
            return statistics == null ? Collections.emptyList() : statistics;
        }
    }

    private GetTransactionsStatisticsRequest(Builder builder) {
        super(HttpMethod.GET, buildPath(builder), builder.getListener());
    }

    private static String buildPath(Builder builder) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("transactions")
                .appendPath("statistics");
        // All three values are appended without a null check, unlike in the solutions request. The
        // bounds go through appendEncodedLong rather than being formatted as ISO text.
        b.appendObject("type", builder.type);
        b.appendEncodedLong("begin_time", builder.beginTime);
        b.appendEncodedLong("end_time", builder.endTime);
        return b.toString();
    }

    @Override
    protected GetTransactionsStatisticsRequest.Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        // The Response is created before the object is opened. The order makes no difference,
        // since nothing is read into the Response until the loop runs.
        GetTransactionsStatisticsRequest.Response response = new GetTransactionsStatisticsRequest.Response();
        jsonParser.beginObject();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            switch (name) {
                case "statistics":
                    jsonParser.readArrayStart();
                    // A repeated "statistics" key replaces the earlier list.
                    response.statistics = jsonParser.parseTransactionStatisticList();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetTransactionsStatisticsRequest";
    }

    @Override
    protected GetTransactionsStatisticsRequest.Response createEmptyData() {
        return new GetTransactionsStatisticsRequest.Response();
    }
}
