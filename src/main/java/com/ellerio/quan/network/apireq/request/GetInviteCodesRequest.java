/*
 * Builds and parses a GET for the invite codes held by the signed-in user. GetInviteCodesBuilder
 * takes only a listener, and its createRequest passes the listener to the private constructor with
 * the fixed URL. readRespData walks the "invite_codes" array of the reply. It turns each element
 * into an InviteCode through readInviteCode and appends it to the response list.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET users/self/invite_codes: the invite codes the signed-in user holds, each with its share url,
 * whether it can still be used, and the group it was used for.
 */
public class GetInviteCodesRequest extends ApiRequest<GetInviteCodesRequest.GetInviteCodesResponse> {

    private GetInviteCodesRequest(RequestListener listener) {
        super(HttpMethod.GET, buildUrl(), listener);
    }

    private static String buildUrl() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("users").appendPath("self").appendPath("invite_codes");
        return builder.toString();
    }

    @Override
    protected GetInviteCodesResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetInviteCodesResponse response = new GetInviteCodesResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String fieldName = parser.currentFieldName();
            // Only the "invite_codes" key is read; other top-level keys are skipped.
            if ("invite_codes".equals(fieldName)) {
                parser.readArrayStart();
                parser.beginArray();
                while (!parser.isArrayEnd()) {
                    // Codes are appended in the order the array lists them; a second
                    // "invite_codes" key would add its codes after the first set.
                    response.inviteCodes.add(readInviteCode(parser));
                }
                parser.endArray();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return response;
    }

    /**
     * Starts from an empty InviteCode and sets each field only when its key is present. For
     * example, an object with just "invite_code" and "url" yields valid false and groupId null.
     */
    private static InviteCode readInviteCode(ResponseJsonParser parser) throws IOException {
        InviteCode code = new InviteCode();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            // Keys may come in any order; a repeated key overwrites the earlier value.
            switch (parser.currentFieldName()) {
                case "invite_code":
                    parser.readScalar();
                    code.inviteCode = parser.readString();
                    break;
                case "valid":
                    parser.readScalar();
                    code.valid = parser.readBoolean();
                    break;
                case "url":
                    parser.readScalar();
                    code.url = parser.readString();
                    break;
                case "group_id":
                    parser.readScalar();
                    code.groupId = parser.readLong();
                    break;
                // Unknown keys are consumed with skipValue.
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return code;
    }

    @Override
    public String getReqName() {
        return "GetInviteCodesRequest";
    }

    @Override
    protected GetInviteCodesResponse createEmptyData() {
        return new GetInviteCodesResponse();
    }

    public static class InviteCode {
        /**
         * Stays null if the reply object has no "invite_code" key.
         */
        private String inviteCode;
        /**
         * Defaults to false when the reply omits "valid".
         */
        private boolean valid;
        /**
         * Stays null if the reply object has no "url" key.
         */
        private String url;
        @Nullable
        private Long groupId;

        public String getInviteCode() {
            return inviteCode;
        }

        public boolean isValid() {
            return valid;
        }

        public String getUrl() {
            return url;
        }

        /** The group the code was used for; null while it is unused. */
        @Nullable
        public Long getGroupId() {
            return groupId;
        }
    }

    public static class GetInviteCodesResponse extends FlagHolder {
        /**
         * Final and created empty, so a reply without "invite_codes" gives an empty, modifiable
         * list rather than null.
         */
        private final List<InviteCode> inviteCodes = new ArrayList<>();

        public List<InviteCode> getInviteCodes() {
            return inviteCodes;
        }
    }

    public static abstract class GetInviteCodesBaseBuilder extends RequestListener<GetInviteCodesResponse> {
    }

    public static class GetInviteCodesBuilder extends RequestBuilder<GetInviteCodesRequest> {
        /**
         * No parameters besides the listener are needed, because the URL never varies.
         */
        public GetInviteCodesBuilder(@NonNull GetInviteCodesBaseBuilder listener) {
            super(listener);
        }

        @Override
        protected GetInviteCodesRequest createRequest() {
            return new GetInviteCodesRequest(getListener());
        }
    }
}
