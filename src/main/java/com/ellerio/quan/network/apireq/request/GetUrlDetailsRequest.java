/*
 * Asks the server for details of a given URL and reads back a topic id, a group id, a billing
 * target type, a coupon code, a pay source and an inviter id. UrlDetailsBuilder holds the URL and
 * listener, and createRequest passes the builder to the private constructor, which reads the URL
 * back through the static getter. readRespData writes each known field into UrlDetailsResponse
 * through that class's package-level static assign methods. Callers then read the values through
 * getters, some of which supply defaults.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.BillingTargetType;
import app.checkin3.PaySource;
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
 * 获取 url 的详细信息，从中得到部分参数。
 */
public class GetUrlDetailsRequest extends ApiRequest<GetUrlDetailsRequest.UrlDetailsResponse> {
    private GetUrlDetailsRequest(final UrlDetailsBuilder builder) {
        super(HttpMethod.GET, buildUrl(UrlDetailsBuilder.getUrl(builder)), builder.getListener());
    }

    /**
     * The input URL is sent as the "url" query parameter of {baseUrl}/url_details, not as the
     * request target itself.
     */
    private static String buildUrl(final String url) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("url_details");

        urlBuilder.appendString("url", url);
        return urlBuilder.toString();
    }

    @Override
    protected UrlDetailsResponse readRespData(final ResponseJsonParser parser) throws IOException {
        final UrlDetailsResponse result = new UrlDetailsResponse();
        parser.beginObject();
        // Known fields are matched by name in any order. The rest are skipped so the parser moves
        // on to the next field.
        while (!parser.isObjectEnd()) {
            final String field = parser.currentFieldName();
            switch (field) {
                case "topic_id":
                    parser.readScalar();
                    UrlDetailsResponse.assignTopicId(result, parser.readLong());
                    break;
                case "group_id":
                    parser.readScalar();
                    UrlDetailsResponse.assignGroupId(result, parser.readLong());
                    break;
                case "type":
                    parser.readScalar();
                    // The "type" string is mapped with BillingTargetType.getByValue, and whatever
                    // it returns, null included, is stored. getType later swaps null for UNKNOWN.
                    UrlDetailsResponse.assignType(result, BillingTargetType.getByValue(parser.readString()));
                    break;
                case "coupon_code":
                    parser.readScalar();
                    UrlDetailsResponse.assignCouponCode(result, parser.readString());
                    break;
                case "source":
                    parser.readScalar();
                    final String sourceValue = parser.readString();
                    // The result of PaySource.getByValue is stored as is; getSource applies no
                    // default.
                    UrlDetailsResponse.assignSource(result, PaySource.getByValue(sourceValue));
                    break;
                case "inviter_id":
                    parser.readScalar();
                    UrlDetailsResponse.assignInviterId(result, parser.readLong());
                    break;
                default:
                    // Not interested
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetUrlDetailsRequest";
    }

    @Override
    protected UrlDetailsResponse createEmptyData() {
        return new UrlDetailsResponse();
    }

    public static abstract class UrlDetailsBaseBuilder extends RequestListener<UrlDetailsResponse> {
    }

    public static class UrlDetailsBuilder extends RequestBuilder<GetUrlDetailsRequest> {
        private String url;

        static String getUrl(UrlDetailsBuilder builder) {
            return builder.url;
        }

        public UrlDetailsBuilder(final String url, @NonNull final UrlDetailsBaseBuilder listener) {
            super(listener);
            this.url = url;
        }

        @Override
        protected GetUrlDetailsRequest createRequest() {
            return new GetUrlDetailsRequest(this);
        }
    }

    public static class UrlDetailsResponse extends FlagHolder {
        /**
         * Boxed so that a field absent from the reply stays null rather than 0.
         */
        private Long topicId;
        private Long groupId;
        private String couponCode;
        private BillingTargetType type;
        private PaySource source;
        private Long inviterId;

        @NonNull
        public Long getGroupId() {
            // A missing group id comes back as 0. For example, a reply with only topic_id 5 gives
            // getGroupId() 0 and getTopicId() 5.
            return groupId == null ? 0L : groupId;
        }

        @NonNull
        public Long getTopicId() {
            return topicId == null ? 0L : topicId;
        }

        public BillingTargetType getType() {
            return type == null ? BillingTargetType.UNKNOWN : type;
        }

        /**
         * Unlike the id getters above, getCouponCode, getInviterId and getSource return null when
         * the field was absent.
         */
        public String getCouponCode() {
            return couponCode;
        }

        public Long getInviterId() {
            return inviterId;
        }

        public PaySource getSource() {
            return source;
        }

        /**
         * Package-level static setters let readRespData fill the private fields without any public
         * mutators.
         */
        static void assignTopicId(UrlDetailsResponse response, Long topicId) {
            response.topicId = topicId;
        }

        static void assignGroupId(UrlDetailsResponse response, Long groupId) {
            response.groupId = groupId;
        }

        static void assignCouponCode(UrlDetailsResponse response, String couponCode) {
            response.couponCode = couponCode;
        }

        static void assignType(UrlDetailsResponse response, BillingTargetType type) {
            response.type = type;
        }

        static void assignSource(UrlDetailsResponse response, PaySource source) {
            response.source = source;
        }

        static void assignInviterId(UrlDetailsResponse response, Long inviterId) {
            response.inviterId = inviterId;
        }
    }
}
