/*
 * Sends one status value for a batch of examination ids with PUT to the examinations path and
 * reads back a member list. The builder copies the id list and keeps the status string. The
 * private request constructor pulls both out through the builder's static accessors, and writeBody
 * nests them under req_data. readRespData scans the response object and fills members from the
 * members array, skipping any other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 入圈审核
 */
public class ExaminationStatusRequest extends ApiRequest<ExaminationStatusRequest.ExaminationStatusResult> {

    private List<Long> examinationIds;
    private String status;

    private ExaminationStatusRequest(ExaminationStatusBuilder builder, RequestListener reqListener) {
        super(HttpMethod.PUT, buildPath(), reqListener);
        // Reads the builder's own copy of the ids, so the list sent is the one taken when the
        // builder was made.
        this.examinationIds = ExaminationStatusBuilder.examinationIdsOf(builder);
        this.status = ExaminationStatusBuilder.statusOf(builder);
    }

    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("examinations");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jbw) throws IOException {
        jbw.beginObject("req_data");
        jbw.putLongArray("examination_ids", examinationIds);
        jbw.putString("status", status);
        jbw.endObject();
    }

    //========================================= 数据 Begin ====================================================

    @Override
    protected ExaminationStatusResult readRespData(ResponseJsonParser rjp) throws IOException {
        ExaminationStatusResult result = new ExaminationStatusResult();
        rjp.beginObject();
        // Each branch consumes the current field's value, either by parsing it or by skipValue,
        // before the loop checks again for the end of the object.
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                case "members":
                    rjp.readArrayStart();
                    result.members = rjp.parseMemberList();
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "ExamineMembershipRequest";
    }

    @Override
    protected boolean checkCode(long code) {
        // Returns true for exactly the codes 1005 and 1008 and false for every other code.
        return 1005L == code || 1008L == code;
    }

    @Override
    protected ExaminationStatusResult createEmptyData() {
        return new ExaminationStatusResult();
    }

    public static class ExaminationStatusResult extends FlagHolder {

        /**
         * Written directly by readRespData. It stays null when the response has no members field,
         * and getMembers then returns null.
         */
        List<Member> members;

        public List<Member> getMembers() {
            return members;
        }
    }

    public static class ExaminationStatusBuilder extends RequestBuilder<ExaminationStatusRequest> {

        private List<Long> examinationIds;
        private String status;

        public ExaminationStatusBuilder(List<Long> examinationIds, @NonNull String status,
                @NonNull ExaminationStatusRequestBase reqListener) {
            super(reqListener);
            // Copies into a new ArrayList so that later changes to the caller's list do not reach
            // the request; a null list makes addAll throw NullPointerException.
            this.examinationIds = new ArrayList<>();
            this.examinationIds.addAll(examinationIds);
            this.status = status;
        }

        @Override
        protected ExaminationStatusRequest createRequest() {
            return new ExaminationStatusRequest(this, getListener());
        }

        //========================== 类成员访问 =======================================================================

        static List<Long> examinationIdsOf(ExaminationStatusBuilder builder) { return builder.examinationIds; }

        static String statusOf(ExaminationStatusBuilder builder) { return builder.status; }
    }

    //========================================= 数据 End ====================================================

    public static abstract class ExaminationStatusRequestBase extends RequestListener<ExaminationStatusResult> { }
}
