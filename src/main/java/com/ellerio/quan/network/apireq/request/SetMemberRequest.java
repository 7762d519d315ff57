/*
 * Updates a member's description with a PATCH on groups/{groupId}/members/{memberId}, writing the
 * description inside a req_data object. The Builder takes every value in its constructor and
 * passes them to the private constructor, which keeps the description for writeBody. readRespData
 * reads the returned member object and skips other fields. If no member arrives, the result's
 * enabled flag is cleared.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

/**
 * Sets the description of a member.
 */
public class SetMemberRequest extends ApiRequest<SetMemberRequest.SetMemberResult> {

    /**
     * Kept only so writeBody can send it, and written as it stands even when null.
     */
    private String description; // nullable

    private SetMemberRequest (long groupId, long memberId, String description, RequestListener listener) {
        super(HttpMethod.PATCH, buildPath(groupId, memberId), listener);
        this.description = description;
    }

    private static String buildPath (long groupId, long memberId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Group 3 and member 8, for example, append the segments groups, 3, members and 8.
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("members").appendPathLong(memberId);
        return urlBuilder.toString();
    }

    @Override
    protected SetMemberResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        SetMemberResult data = new SetMemberResult();
        while (!jsonParser.isObjectEnd()) {
            String currentField = jsonParser.currentFieldName();
            // Only the member key is read, and every other field is skipped so the loop keeps
            // advancing.
            if ("member".equals(currentField)) {
                // The object start is consumed here before parseMember reads the member's fields.
                jsonParser.readObjectStart();
                data.member = jsonParser.parseMember();
            } else {
                jsonParser.skipValue();
            }
        }
        // member starts out null, so null here means no member was read, and the result is flagged
        // disabled before the object is closed.
        if (data.member == null) {
            data.setEnabled(false);
        }
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "SetMemberRequest";
    }

    @Override
    protected void writeBody (JsonBodyWriter bodyWriter) throws IOException {
        bodyWriter.beginObject("req_data");
        // A null description goes to putString too; how it appears in the body is decided by
        // JsonBodyWriter.
        bodyWriter.putString("description", description);
        bodyWriter.endObject();
    }

    @Override
    protected SetMemberResult createEmptyData() {
        return new SetMemberResult();
    }

    public static class SetMemberResult extends FlagHolder {

        /**
         * This field is package-private and null until readRespData fills it, so getMember can
         * return null on empty or disabled results.
         */
        Member member;

        public Member getMember() {
            return member;
        }
    }

    public static class Builder extends RequestBuilder<SetMemberRequest> {

        private long groupId;
        private long memberId;
        private String description;

        /**
         * Group, member and description are fixed here, since the builder has no setters.
         */
        public Builder (long groupId, long memberId, String description, @NonNull BaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
            this.memberId = memberId;
            this.description = description;
        }

        @Override
        protected SetMemberRequest createRequest () {
            return new SetMemberRequest(groupId, memberId, description, getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<SetMemberResult> {
    }
}
