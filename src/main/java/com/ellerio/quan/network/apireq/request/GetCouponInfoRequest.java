/*
 * Fetches one coupon by id with a GET to coupons/{couponId} and builds a CouponInfo from the
 * nested "coupon" object in the reply. readRespData walks the top-level object and, on "coupon",
 * hands the parser to parseCouponInfo. That method fills amount, quantity, status and type, and
 * reads the validity window through parseValidity. Each level follows the same sequence:
 * beginObject, a loop until isObjectEnd that reads fields by name, then endObject, so each nested
 * parser closes its own object before control returns to the enclosing loop. The builder holds the
 * coupon id and listener, and the private constructor pulls both from it.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.CouponInfo;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.checkin3.PurchaseType;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 查询优惠券信息
 */
public class GetCouponInfoRequest extends ApiRequest<GetCouponInfoRequest.GetCouponInfoResponse> {

    /**
     * The builder itself is passed in, and both its listener and its coupon id are read from it
     * here rather than passed as separate arguments.
     */
    private GetCouponInfoRequest(GetCouponInfoRequestBuilder builder) {
        super(HttpMethod.GET, buildPath(GetCouponInfoRequestBuilder.getCouponId(builder)),
                builder.getListener());
    }

    private static String buildPath(String couponId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("coupons").appendPath(couponId);
        return builder.toString();
    }

    /**
     * Fields absent from the reply keep whatever default CouponInfo starts with; unrecognised
     * fields go through skipValue.
     */
    private CouponInfo parseCouponInfo(ResponseJsonParser parser) throws IOException {
        CouponInfo info = new CouponInfo();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "amount":
                    parser.readScalar();
                    info.setAmount(parser.readLong());
                    break;
                case "quantity":
                    parser.readScalar();
                    info.setQuantity(parser.readLong());
                    break;
                case "status":
                    parser.readScalar();
                    // Status and type arrive as strings and are mapped through their enums'
                    // getByValue lookups before being stored.
                    info.setStatus(CouponInfo.Status.getByValue(parser.readString()));
                    break;
                case "type":
                    parser.readScalar();
                    info.setType(PurchaseType.getByValue(parser.readString()));
                    break;
                // Validity is a nested object: readObjectStart is called here, then parseValidity
                // opens it with beginObject and writes the time fields into the same CouponInfo.
                case "validity":
                    parser.readObjectStart();
                    parseValidity(parser, info);
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return info;
    }

    private void parseValidity(ResponseJsonParser parser, CouponInfo info) throws IOException {
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "begin_time":
                    parser.readScalar();
                    // begin_time and end_time arrive as strings and are converted with
                    // readStringAsLong before being stored as longs.
                    info.setValidityBeginTime(parser.readStringAsLong());
                    break;
                case "end_time":
                    parser.readScalar();
                    info.setValidityEndTime(parser.readStringAsLong());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
    }

    @Override
    protected GetCouponInfoResponse readRespData(ResponseJsonParser parser) throws IOException {
        // The response is created before parsing, so when no "coupon" field appears, coupon stays
        // null and getCoupon returns null.
        GetCouponInfoResponse data = new GetCouponInfoResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "coupon":
                    // Uses the same nested-object pattern as validity: readObjectStart is called
                    // here, and beginObject runs inside parseCouponInfo.
                    parser.readObjectStart();
                    data.coupon = parseCouponInfo(parser);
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
        return "GetCouponInfoRequest";
    }

    @Override
    protected GetCouponInfoResponse createEmptyData() {
        return new GetCouponInfoResponse();
    }

    public static class GetCouponInfoRequestBuilder
            extends RequestBuilder<GetCouponInfoRequest> {

        private String couponId;

        public GetCouponInfoRequestBuilder(String couponId,
                                           @NonNull GetCouponInfoBuilderBase respListener) {
            super(respListener);
            this.couponId = couponId;
        }

        static String getCouponId(GetCouponInfoRequestBuilder builder) {
            return builder.couponId;
        }

        @Override
        protected GetCouponInfoRequest createRequest() {
            return new GetCouponInfoRequest(this);
        }
    }

    public static abstract class GetCouponInfoBuilderBase
            extends RequestListener<GetCouponInfoResponse> {

    }

    public static class GetCouponInfoResponse extends FlagHolder {

        private CouponInfo coupon;

        public CouponInfo getCoupon() {
            return coupon;
        }
    }
}
