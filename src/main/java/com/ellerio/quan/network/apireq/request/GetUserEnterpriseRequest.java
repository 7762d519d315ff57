/*
 * Fetches the user's enterprise with a GET to the users/self/enterprise path and parses the
 * amount, join time and enterprise name. The builder takes only a listener, so the URL has no
 * parameters and is the same on every call. readRespData fills the response through static setters
 * with package access and leaves 0 or null for any field the reply omits. createEmptyData returns
 * a response in that same all-default state.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;

/** 获取用户加入的企业。 */
public class GetUserEnterpriseRequest extends ApiRequest<GetUserEnterpriseRequest.GetUserEnterpriseResponse> {
    /**
     * Holds nothing but the listener, because the request needs no input values.
     */
    public static class GetUserEnterpriseRequestBuilder extends RequestBuilder<GetUserEnterpriseRequest> {
        public GetUserEnterpriseRequestBuilder(@NonNull GetUserEnterpriseRequestBaseBuilder listener) {
            super(listener);
        }

        @Override
        protected GetUserEnterpriseRequest createRequest() {
            return new GetUserEnterpriseRequest(getListener());
        }
    }

    public static class GetUserEnterpriseResponse extends FlagHolder {
        private long amount; // 金额。
        private long associatedTime; // 加入企业的时间。
        private String enterpriseName; // 企业名称。

        /**
         * The setters are static, take the response as an argument and have package access. Only
         * code in this package can fill the fields, while other callers get the getters alone.
         */
        static void setAmount(GetUserEnterpriseResponse response, long amount) {
            response.amount = amount;
        }

        static void setAssociatedTime(GetUserEnterpriseResponse response, long associatedTime) {
            response.associatedTime = associatedTime;
        }

        static void setEnterpriseName(GetUserEnterpriseResponse response, String enterpriseName) {
            response.enterpriseName = enterpriseName;
        }

        public long getAmount() {
            return amount;
        }

        public long getAssociatedTime() {
            return associatedTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }
    }


    public static abstract class GetUserEnterpriseRequestBaseBuilder extends RequestListener<GetUserEnterpriseResponse> {
    }

    private GetUserEnterpriseRequest(RequestListener listener) {
        // buildUrl takes no arguments, because every request targets the same path.
        super(HttpMethod.GET, buildUrl(), listener);
    }

    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("enterprise");
        return urlBuilder.toString();
    }

    @Override
    protected GetUserEnterpriseResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetUserEnterpriseResponse response = new GetUserEnterpriseResponse();
        // Fields may arrive in any order, and unknown ones go to skipValue.
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            switch (fieldName) {
                case "associated_time":
                    jsonParser.readScalar();
                    // associated_time is read with readStringAsLong, whereas amount uses readLong.
                    GetUserEnterpriseResponse.setAssociatedTime(response, jsonParser.readStringAsLong());
                    break;
                case "amount":
                    jsonParser.readScalar();
                    GetUserEnterpriseResponse.setAmount(response, jsonParser.readLong());
                    break;
                case "enterprise_name":
                    jsonParser.readScalar();
                    GetUserEnterpriseResponse.setEnterpriseName(response, jsonParser.readString());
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
        return "GetUserEnterpriseRequest";
    }

    @Override
    protected GetUserEnterpriseResponse createEmptyData() {
        return new GetUserEnterpriseResponse();
    }
}
