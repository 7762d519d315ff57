/*
 * Queries the status of a WeChat order by id with a GET to wechat_orders/{orderId} and turns the
 * JSON reply into a response holding one OrderStatus. Callers go through the nested builder,
 * because the request constructor is private. The builder keeps the order id and listener and
 * passes them on in createRequest. When no status could be read, the parsed response is marked
 * with setEnabled(false).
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
import app.checkin3.OrderStatus;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 查询微信订单状态
 */
public class CheckWeChatOrderRequest
        extends ApiRequest<CheckWeChatOrderRequest.CheckWeChatOrderResponse> {

    private CheckWeChatOrderRequest(String orderId, RequestListener<?> respListener) {
        super(HttpMethod.GET, buildPath(orderId), respListener);
    }

    /**
     * Example: orderId "abc" yields the base URL followed by /wechat_orders/abc.
     */
    private static String buildPath(String orderId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("wechat_orders").appendPath(orderId);
        return builder.toString();
    }

    @Override
    protected CheckWeChatOrderResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();

        CheckWeChatOrderResponse data = new CheckWeChatOrderResponse();
        while (!parser.isObjectEnd()) {
            if ("result".equals(parser.currentFieldName())) {
                parser.readScalar();
                // The raw string is mapped through OrderStatus.getByValue, and the mapped value,
                // not the string, is stored.
                data.result = OrderStatus.getByValue(parser.readString());
            } else {
                parser.skipValue();
            }
        }
        // Runs after the loop, so it covers both a reply with no "result" field and a value that
        // getByValue mapped to null; either way the response is disabled.
        if (data.result == null) {
            data.setEnabled(false);
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "CheckWeChatOrderRequest";
    }

    @Override
    protected CheckWeChatOrderResponse createEmptyData() {
        return new CheckWeChatOrderResponse();
    }

    public static class CheckWeChatOrderRequestBuilder
            extends RequestBuilder<CheckWeChatOrderRequest> {

        private String orderId;

        public CheckWeChatOrderRequestBuilder(String orderId,
                                              @NonNull CheckWeChatOrderBuilderBase respListener) {
            super(respListener);
            this.orderId = orderId;
        }

        @Override
        protected CheckWeChatOrderRequest createRequest() {
            return new CheckWeChatOrderRequest(orderId, getListener());
        }
    }

    public static abstract class CheckWeChatOrderBuilderBase
            extends RequestListener<CheckWeChatOrderResponse> {

    }

    /**
     * Response holder whose result stays null unless the reply carried a "result" that mapped to a
     * status.
     */
    public static class CheckWeChatOrderResponse extends FlagHolder {

        private OrderStatus result;

        public OrderStatus getResult() {
            return result;
        }
    }
}
