/*
 * Reads how a group's service fee is split, with a GET to groups/{groupId}/service_fee. Two
 * numeric fields of the reply are copied into the response as longs: wx_fee_percentage into
 * wxFeePercentage and zsxq_fee_percentage into platformFeePercentage. The builder holds the group
 * id and listener and hands them to the private constructor in createRequest.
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

/**
 * 获取团队服务费
 */
public class GetGroupServiceFeeRequest
        extends ApiRequest<GetGroupServiceFeeRequest.GetGroupServiceFeeResponse> {

    private GetGroupServiceFeeRequest(long groupId, RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(groupId), listener);
    }

    private static String buildPath(long groupId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPathLong(groupId).appendPath("service_fee");
        return builder.toString();
    }

    @Override
    protected GetGroupServiceFeeResponse readRespData(ResponseJsonParser parser) throws IOException {
        // A field missing from the reply leaves its long at 0, and the getters cannot tell that
        // apart from a real 0.
        parser.beginObject();
        GetGroupServiceFeeResponse data = new GetGroupServiceFeeResponse();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "wx_fee_percentage":
                    parser.readScalar();
                    data.wxFeePercentage = parser.readLong();
                    break;
                case "zsxq_fee_percentage":
                    parser.readScalar();
                    // The JSON key and the Java field have different names here, so a rename on
                    // either side means updating this case to keep the mapping in step.
                    data.platformFeePercentage = parser.readLong();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetGroupServiceFeeRequest";
    }

    @Override
    protected GetGroupServiceFeeResponse createEmptyData() {
        return new GetGroupServiceFeeResponse();
    }

    public static class GetGroupServiceFeeRequestBuilder
            extends RequestBuilder<GetGroupServiceFeeRequest> {

        private long groupId;

        public GetGroupServiceFeeRequestBuilder(long groupId,
                                                @NonNull GetGroupServiceFeeBuilderBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupServiceFeeRequest createRequest() {
            return new GetGroupServiceFeeRequest(groupId, getListener());
        }
    }

    public static abstract class GetGroupServiceFeeBuilderBase
            extends RequestListener<GetGroupServiceFeeResponse> {

    }

    public static class GetGroupServiceFeeResponse extends FlagHolder {

        /**
         * Both values are kept exactly as sent, with no scaling or range check, so a reply value
         * of 6 is returned as 6.
         */
        private long platformFeePercentage;

        private long wxFeePercentage;

        public long getWxFeePercentage() {
            return wxFeePercentage;
        }

        public long getPlatformFeePercentage() {
            return platformFeePercentage;
        }
    }
}
