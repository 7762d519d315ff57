/*
 * Reads the current user's identity record with a GET to users/self/identity; no id is needed
 * because the path targets "self". readRespData fills the name and document number as strings. It
 * maps id_type through IdentityDocType.getByValue and status through CardInfo.getByValue. The
 * builder carries only the listener, since the request has no parameters.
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
import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 查询当前实名信息
 */
public class GetSelfIdentityInfoRequest
        extends ApiRequest<GetSelfIdentityInfoRequest.GetSelfIdentityInfoResponse> {

    private GetSelfIdentityInfoRequest(RequestListener listener) {
        super(HttpMethod.GET, buildPath(), listener);
    }

    private static String buildPath() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // The path is fixed: the base URL followed by /users/self/identity.
        builder.appendPath("users").appendPath("self").appendPath("identity");
        return builder.toString();
    }

    @Override
    protected GetSelfIdentityInfoResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetSelfIdentityInfoResponse data = new GetSelfIdentityInfoResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "name":
                    parser.readScalar();
                    data.name = parser.readString();
                    break;
                case "id_number":
                    parser.readScalar();
                    data.idNumber = parser.readString();
                    break;
                case "id_type":
                    parser.readScalar();
                    // The string values are converted to enum values here, so the response never
                    // holds the raw strings.
                    data.idType = IdentityDocType.getByValue(parser.readString());
                    break;
                case "status":
                    parser.readScalar();
                    data.status = CardInfo.getByValue(parser.readString());
                    break;
                default:
                    // This default has no break, but it is the last case, so control simply leaves
                    // the switch.
                    parser.skipValue();
            }
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetSelfIdentityInfoRequest";
    }

    @Override
    protected GetSelfIdentityInfoResponse createEmptyData() {
        return new GetSelfIdentityInfoResponse();
    }

    /**
     * Every field stays null until its key appears in the reply.
     */
    public static class GetSelfIdentityInfoResponse extends FlagHolder {

        private String name;
        private IdentityDocType idType;
        private String idNumber;
        private CardInfo status;

        public String getIdNumber() {
            return idNumber;
        }

        public IdentityDocType getIdType() {
            return idType;
        }

        public String getName() {
            return name;
        }

        public CardInfo getStatus() {
            return status;
        }
    }

    /**
     * Has no setters; the listener is its only input.
     */
    public static class GetSelfIdentityInfoRequestBuilder
            extends RequestBuilder<GetSelfIdentityInfoRequest> {

        public GetSelfIdentityInfoRequestBuilder(
                @NonNull GetSelfIdentityInfoBuilderBase respListener) {
            super(respListener);
        }

        @Override
        protected GetSelfIdentityInfoRequest createRequest() {
            return new GetSelfIdentityInfoRequest(getListener());
        }
    }

    public static abstract class GetSelfIdentityInfoBuilderBase
            extends RequestListener<GetSelfIdentityInfoResponse> {

    }
}
