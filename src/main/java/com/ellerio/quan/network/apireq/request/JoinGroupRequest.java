/*
 * Submits a request to join a group as a POST to the group's examinations path with a JSON body,
 * and reads back the group and a status string. The builder carries the group id plus the optional
 * message, image id, order number and other body values. The request keeps a reference to the
 * builder because writeBody reads those values when it runs, not in the constructor. readRespData
 * parses the group and status fields, and the static isAllowed and isExamining helpers test a
 * status string.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;

public class JoinGroupRequest extends ApiRequest<JoinGroupRequest.JoinGroupResponse> {
    public static class JoinGroupRequestBuilder extends RequestBuilder<JoinGroupRequest> {
        private long groupId;
        private String message;
        /**
         * The boxed and String fields stay null until set.
         */
        private Boolean payVoucher;
        private Long imageId;
        private String orderNo;
        private String extra;

        public JoinGroupRequestBuilder(@NonNull JoinGroupRequestBaseBuilder listener, long groupId) {
            super(listener);
            this.groupId = groupId;
        }

        static String getExtra(JoinGroupRequestBuilder builder) {
            return builder.extra;
        }

        static String getOrderNo(JoinGroupRequestBuilder builder) {
            return builder.orderNo;
        }

        static long getGroupId(JoinGroupRequestBuilder builder) {
            return builder.groupId;
        }

        static Long getImageId(JoinGroupRequestBuilder builder) {
            return builder.imageId;
        }

        static String getMessage(JoinGroupRequestBuilder builder) {
            return builder.message;
        }

        static Boolean getPayVoucher(JoinGroupRequestBuilder builder) {
            return builder.payVoucher;
        }

        /**
         * Returns the builder so it can be chained, as setMessage does; setImageId returns
         * nothing.
         */
        public JoinGroupRequestBuilder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public void setImageId(Long imageId) {
            this.imageId = imageId;
        }

        public JoinGroupRequestBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        protected JoinGroupRequest createRequest() {
            return new JoinGroupRequest(this);
        }
    }

    public static class JoinGroupResponse extends FlagHolder {
        private Group group;
        private String status;

        /**
         * These are the status values that isAllowed and isExamining compare against.
         */
        private static String allowedStatus = "allowed";
        private static String examiningStatus = "examining";

        static Group getGroup(JoinGroupResponse response) {
            return response.group;
        }

        static String getStatus(JoinGroupResponse response) {
            return response.status;
        }

        static void setGroup(JoinGroupResponse response, Group group) {
            response.group = group;
        }

        static void setStatus(JoinGroupResponse response, String status) {
            response.status = status;
        }

        /**
         * Takes the status as an argument rather than reading the field, and a null status gives
         * false, as it does in isExamining.
         */
        public static boolean isAllowed(String status) {
            return status != null && status.equals(allowedStatus);
        }

        public static boolean isExamining(String status) {
            return status != null && status.equals(examiningStatus);
        }

        public Group getGroup() {
            return group;
        }

        public String getStatus() {
            return status;
        }
    }

    public static abstract class JoinGroupRequestBaseBuilder extends RequestListener<JoinGroupResponse> {
    }

    /**
     * Kept so writeBody can read the builder's values at write time; a change made to the builder
     * after createRequest shows up in the body.
     */
    private JoinGroupRequestBuilder builder;

    private JoinGroupRequest(JoinGroupRequestBuilder builder) {
        super(HttpMethod.POST, buildUrl(JoinGroupRequestBuilder.getGroupId(builder)),
                builder.getListener());
        this.builder = builder;
    }

    private static String buildUrl(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("examinations");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter bodyWriter) throws IOException {
        // Every value sits inside a req_data object. With order number A1, req_data holds
        // pay_voucher, message, image_id and extra, plus a nested fee object whose order_no is A1.
        bodyWriter.beginObject("req_data");
        bodyWriter.putBoolean("pay_voucher", JoinGroupRequestBuilder.getPayVoucher(builder));
        bodyWriter.putString("message", JoinGroupRequestBuilder.getMessage(builder));
        bodyWriter.putLong("image_id", JoinGroupRequestBuilder.getImageId(builder));
        bodyWriter.putString("extra", JoinGroupRequestBuilder.getExtra(builder));
        // TextUtils.isEmpty is true for both null and an empty string, so the fee object is
        // written only for a non-empty order number.
        if (!TextUtils.isEmpty(JoinGroupRequestBuilder.getOrderNo(builder))) {
            bodyWriter.beginObject("fee");
            bodyWriter.putString("order_no", JoinGroupRequestBuilder.getOrderNo(builder));
            bodyWriter.endObject();
        }
        bodyWriter.endObject();
    }

    @Override
    protected JoinGroupResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        JoinGroupResponse joinGroupResponse = new JoinGroupResponse();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            if ("group".equals(fieldName)) {
                jsonParser.readObjectStart();
                JoinGroupResponse.setGroup(joinGroupResponse, jsonParser.parseGroup());
            } else if ("status".equals(fieldName)) {
                jsonParser.readScalar();
                JoinGroupResponse.setStatus(joinGroupResponse, jsonParser.readString());
            } else {
                jsonParser.skipValue();
            }
        }

        // When neither group nor status arrived, the response is marked with FlagHolder's
        // setEnabled(false).
        if ((JoinGroupResponse.getGroup(joinGroupResponse) == null)
                && (JoinGroupResponse.getStatus(joinGroupResponse) == null)) {
            joinGroupResponse.setEnabled(false);
        }

        jsonParser.endObject();
        return joinGroupResponse;
    }

    @Override
    public String getReqName() {
        return "JoinGroupRequest";
    }

    @Override
    protected JoinGroupResponse createEmptyData() {
        return new JoinGroupResponse();
    }
}
