/*
 * Sends a PUT to groups/{groupId}/qr_codes/{qrCodeId} whose body sets the remarks text of that QR
 * code. The Builder takes every value in its constructor, and createRequest passes it to the
 * private constructor, which builds the URL and copies the remarks string. The response type
 * declares no fields of its own.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * 设置二维码的备注
 */
public class SetQRCodeRemarkRequest extends ApiRequest<SetQRCodeRemarkRequest.SetQRCodeRemarkResponse> {

    /**
     * Copied from the builder at construction, so after that the body does not depend on the
     * builder.
     */
    private String remarks;

    private SetQRCodeRemarkRequest(Builder builder, RequestListener listener) {
        super(HttpMethod.PUT, buildPath(builder.groupId, builder.qrCodeId),
                listener);
        this.remarks = builder.remarks;
    }

    private static String buildPath(long groupId, long qrCodeId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For groupId 4 and qrCodeId 11, the segments are groups, 4, qr_codes and 11.
        urlBuilder.appendPath(PATH_GROUPS).appendPathLong(groupId)
                .appendPath(PATH_QR_CODES).appendPathLong(qrCodeId);
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // The body has the shape {"req_data": {"remarks": ...}}.
        writer.beginObject(FIELD_REQ_DATA);
        {
            writer.putString(FIELD_REMARKS, remarks);
        }
        writer.endObject();
    }

    @Override
    public String getReqName() {
        return "SetQRCodeRemarkRequest";
    }

    @Override
    protected SetQRCodeRemarkResponse createEmptyData() {
        return new SetQRCodeRemarkResponse();
    }

    /**
     * Carries only what FlagHolder holds, because no reply fields are parsed into it here.
     */
    public static class SetQRCodeRemarkResponse extends FlagHolder {
    }

    public static abstract class BaseBuilder extends RequestListener<SetQRCodeRemarkResponse> {
    }

    public static class Builder extends RequestBuilder<SetQRCodeRemarkRequest> {

        private long groupId;
        private long qrCodeId;
        private String remarks;

        public Builder(long groupId, long qrCodeId, String remarks, @NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
            this.groupId = groupId;
            this.qrCodeId = qrCodeId;
            this.remarks = remarks;
        }

        @Override
        protected SetQRCodeRemarkRequest createRequest() {
            return new SetQRCodeRemarkRequest(this, getListener());
        }
    }

    private static final String PATH_GROUPS = "groups";
    private static final String PATH_QR_CODES = "qr_codes";

    private static final String FIELD_REQ_DATA = "req_data";
    private static final String FIELD_REMARKS = "remarks";
}
