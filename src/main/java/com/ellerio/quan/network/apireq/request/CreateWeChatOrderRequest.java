/*
 * Creates a payment order by POSTing to the wechat_orders path under the API base URL, and reads
 * back the fields needed to start a WeChat payment. A caller builds a CreateWeChatOrderBuilder
 * with the amount, fee type and listener, then sets any optional ids, message, source or coupon
 * code. The builder's createRequest copies every value into a new request. writeBody sends those
 * values inside a req_data object. readRespData fills a WeChatOrderResponse from the reply and
 * marks it with setEnabled(false) when the prepay id or order number is missing.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.checkin3.FeeType;
import app.checkin3.PaySource;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class CreateWeChatOrderRequest extends ApiRequest<CreateWeChatOrderRequest.WeChatOrderResponse> {

    /**
     * Listener type that callers subclass to receive a WeChatOrderResponse; the builder
     * constructor accepts only this subtype.
     */
    public static abstract class CreateWeChatOrderRequestBase extends RequestListener<WeChatOrderResponse> {
        // Base listener.
    }

    /**
     * Holds the payment parameters returned by the server. Fields are set through the static write
     * helpers during parsing and exposed read-only through the getters. Any field absent from the
     * reply stays null.
     */
    public static class WeChatOrderResponse extends FlagHolder {

        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timestamp;
        private String sign;
        private String orderNo;

        /*package*/ static void writePartnerId(WeChatOrderResponse resp, String value) {
            resp.partnerId = value;
        }

        /*package*/ static void writePrepayId(WeChatOrderResponse resp, String value) {
            resp.prepayId = value;
        }

        /*package*/ static void writePackageValue(WeChatOrderResponse resp, String value) {
            resp.packageValue = value;
        }

        /*package*/ static void writeNonceStr(WeChatOrderResponse resp, String value) {
            resp.nonceStr = value;
        }

        /*package*/ static void writeTimestamp(WeChatOrderResponse resp, String value) {
            resp.timestamp = value;
        }

        /*package*/ static void writeSign(WeChatOrderResponse resp, String value) {
            resp.sign = value;
        }

        /*package*/ static void writeOrderNo(WeChatOrderResponse resp, String value) {
            resp.orderNo = value;
        }

        /*package*/ static String readPrepayId(WeChatOrderResponse resp) {
            return resp.prepayId;
        }


        /*package*/ static String readOrderNo(WeChatOrderResponse resp) {
            return resp.orderNo;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }

    public static class CreateWeChatOrderBuilder extends RequestBuilder<CreateWeChatOrderRequest> {

        /**
         * amount is a primitive and is always sent. Every other field is nullable and stays null
         * unless its setter is called.
         */
        private long amount;
        private FeeType type;
        private Long groupId;
        private PaySource source;
        private Long topicId;
        private Long commentId;
        private String message;
        private Long imageId;
        private Long userId;
        private Long inviterId;
        private String couponCode;

        public CreateWeChatOrderBuilder(long amount, FeeType type, @NonNull CreateWeChatOrderRequestBase listener) {
            super(listener);
            this.amount = amount;
            this.type = type;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public void setSource(PaySource source) {
            this.source = source;
        }

        public void setTopicId(Long topicId) {
            this.topicId = topicId;
        }

        public void setCommentId(Long commentId) {
            this.commentId = commentId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setImageId(Long imageId) {
            this.imageId = imageId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setInviterId(Long inviterId) {
            this.inviterId = inviterId;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        /**
         * Returns true regardless of which optional fields were set.
         */
        @Override
        protected boolean shouldExecute() {
            return true;
        }

        @Override
        protected CreateWeChatOrderRequest createRequest() {
            return new CreateWeChatOrderRequest(this);
        }
    }

    /**
     * Snapshot of the builder's values, taken in the constructor. Setter calls on the builder
     * after createRequest do not change a request that already exists.
     */
    private long amount;
    private Long groupId;
    private FeeType type;
    private PaySource source;
    private Long topicId;
    private Long commentId;
    private String message;
    private Long imageId;
    private Long userId;
    private Long inviterId;
    private String couponCode;

    private CreateWeChatOrderRequest(CreateWeChatOrderBuilder builder) {
        // The URL is fixed, so every order detail travels in the body rather than the query.
        super(HttpMethod.POST, buildUrl(), builder.getListener());

        this.amount = builder.amount;
        this.type = builder.type;
        this.groupId = builder.groupId;
        this.source = builder.source;
        this.topicId = builder.topicId;
        this.commentId = builder.commentId;
        this.message = builder.message;
        this.imageId = builder.imageId;
        this.userId = builder.userId;
        this.inviterId = builder.inviterId;
        this.couponCode = builder.couponCode;
    }

    /**
     * Yields the API base URL extended with the single path segment wechat_orders; no builder
     * value goes into it.
     */
    private static String buildUrl() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("wechat_orders");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // Every field is written under req_data in this order, including ones still null; how null
        // is handled is up to JsonBodyWriter. For example, a builder with amount 500 and group id
        // 12 contributes amount 500 and group_id 12.
        writer.beginObject("req_data")
                .putObject("type", type)
                .putLong("group_id", groupId)
                .putLong("topic_id", topicId)
                .putLong("comment_id", commentId)
                .putLong("user_id", userId)
                .putObject("source", source)
                .putObject("inviter_id", inviterId)
                .putString("coupon_code", couponCode)
                .putString("message", message)
                .putLong("image_id", imageId)
                .putLong("amount", amount)
                .endObject();
    }

    @Override
    protected WeChatOrderResponse readRespData(ResponseJsonParser parser) throws IOException {
        WeChatOrderResponse resp = new WeChatOrderResponse();

        // Walks the reply object key by key. The seven known keys are read as strings, and any
        // other key's value is skipped so the loop keeps moving toward the object's end. A later
        // duplicate key overwrites an earlier one.
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // Server keys are lowercase without separators (partnerid, prepayid, noncestr),
                // except order_no. A key renamed on either side leaves its field null.
                case "partnerid":
                    parser.readScalar();
                    WeChatOrderResponse.writePartnerId(resp, parser.readString());
                    break;
                case "prepayid":
                    parser.readScalar();
                    WeChatOrderResponse.writePrepayId(resp, parser.readString());
                    break;
                case "package":
                    parser.readScalar();
                    WeChatOrderResponse.writePackageValue(resp, parser.readString());
                    break;
                case "noncestr":
                    parser.readScalar();
                    WeChatOrderResponse.writeNonceStr(resp, parser.readString());
                    break;
                case "timestamp":
                    parser.readScalar();
                    WeChatOrderResponse.writeTimestamp(resp, parser.readString());
                    break;
                case "sign":
                    parser.readScalar();
                    WeChatOrderResponse.writeSign(resp, parser.readString());
                    break;
                case "order_no":
                    parser.readScalar();
                    WeChatOrderResponse.writeOrderNo(resp, parser.readString());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        // A reply lacking a prepay id or an order number (null or empty per TextUtils.isEmpty) is
        // flagged with setEnabled(false); the other five fields are not checked. The check runs
        // before endObject closes the reply object.
        if (TextUtils.isEmpty(WeChatOrderResponse.readPrepayId(resp))
                || TextUtils.isEmpty(WeChatOrderResponse.readOrderNo(resp))) {
            resp.setEnabled(false);
        }

        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "CreateWeChatOrdersRequest";
    }

    @Override
    protected WeChatOrderResponse createEmptyData() {
        return new WeChatOrderResponse();
    }
}
