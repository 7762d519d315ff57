/*
 * Fetches the fee breakdown for one member of a group and maps each numeric field of the reply
 * onto a Response. Builder takes the group id and member id, and buildPath forms
 * groups/{group}/members/{member}/membership_fee. readRespData walks the top-level object and
 * reads six amount fields with readLong. Fields absent from the reply keep the default 0.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class GetMembershipFeeRequest extends ApiRequest<GetMembershipFeeRequest.Response> {
    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GetMembershipFeeRequest> {
        private long memberId;
        private long groupId;


        /**
         * The group id comes first here, even though the fields declare memberId first. Swapping
         * the two arguments would address a different group and member in the path.
         */
        public Builder(long groupId, long memberId, @NonNull BaseBuilder builder) {
            super(builder);
            this.memberId = memberId;
            this.groupId = groupId;
        }

        @Override
        protected GetMembershipFeeRequest createRequest() {
            return new GetMembershipFeeRequest(this);
        }
    }

    public static class Response extends FlagHolder {
        /**
         * All six amounts default to 0, so to a caller a missing key and a zero amount look the
         * same.
         */
        private long amount;
        private long couponAmount;
        private long wxFee;
        private long zsxqFee;
        private long returnedFee;// 退款金额
        private long commissionFee;

        public long getAmount() {
            return amount;
        }

        public long getCommissionFee() {
            return commissionFee;
        }

        public long getCouponAmount() {
            return couponAmount;
        }

        public long getReturnedFee() {
            return returnedFee;
        }

        public long getWxFee() {
            return wxFee;
        }

        public long getZsxqFee() {
            return zsxqFee;
        }
    }

    private GetMembershipFeeRequest(Builder builder) {
        // The ids are passed to buildPath as group then member, matching the order of the path
        // segments.
        super(HttpMethod.GET, buildPath(builder.groupId, builder.memberId), builder.getListener());
    }

    private static String buildPath(long groupId, long memberId) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("members")
                .appendPathLong(memberId)
                .appendPath("membership_fee");
        return b.toString();
    }

    @Override
    protected GetMembershipFeeRequest.Response readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetMembershipFeeRequest.Response response = new GetMembershipFeeRequest.Response();
        for (; ; ) {
            if (jsonParser.isObjectEnd()) {
                break;
            }

            final String name = jsonParser.currentFieldName();
            // Each recognised key maps to exactly one field. A repeated key overwrites the earlier
            // value, and unknown keys fall through to skipValue.
            switch (name) {
                case "amount":
                    // readScalar comes before each readLong. These amounts use readLong directly,
                    // whereas the ranking request reads its times through readStringAsLong.
                    jsonParser.readScalar();
                    response.amount = jsonParser.readLong();
                    break;
                case "coupon_amount":
                    jsonParser.readScalar();
                    response.couponAmount = jsonParser.readLong();
                    break;
                case "wx_fee":
                    jsonParser.readScalar();
                    response.wxFee = jsonParser.readLong();
                    break;
                case "zsxq_fee":
                    jsonParser.readScalar();
                    response.zsxqFee = jsonParser.readLong();
                    break;
                case "returned_fee":
                    jsonParser.readScalar();
                    response.returnedFee = jsonParser.readLong();
                    break;
                case "commission_fee":
                    jsonParser.readScalar();
                    response.commissionFee = jsonParser.readLong();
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
        return "GetMembershipFeeRequest";
    }

    @Override
    protected GetMembershipFeeRequest.Response createEmptyData() {
        // Supplies a Response with every amount at 0.
        return new GetMembershipFeeRequest.Response();
    }
}
