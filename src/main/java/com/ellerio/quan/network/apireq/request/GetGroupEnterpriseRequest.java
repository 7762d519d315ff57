/*
 * Fetches the enterprise information of a group with a GET to groups/{groupId}/enterprise.
 * readRespData looks for a nested "enterprise" object and hands its parsing to the parser's
 * parseEnterprise; all other top-level fields are skipped. When no enterprise was set, the
 * response is disabled with setEnabled(false). The builder takes the listener first and the group
 * id second, the same order as the private constructor's arguments.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Enterprise;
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
 * 获取圈子的企业信息
 */
public class GetGroupEnterpriseRequest
        extends ApiRequest<GetGroupEnterpriseRequest.GetGroupEnterpriseResponse> {

    private GetGroupEnterpriseRequest(RequestListener listener, long groupId) {
        super(HttpMethod.GET, buildPath(groupId), listener);
    }

    private static String buildPath(long groupId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // Example: groupId 42 gives the base URL followed by /groups/42/enterprise.
        builder.appendPath("groups").appendPathLong(groupId).appendPath("enterprise");
        return builder.toString();
    }

    @Override
    protected GetGroupEnterpriseResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        GetGroupEnterpriseResponse data = new GetGroupEnterpriseResponse();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "enterprise":
                    parser.readObjectStart();
                    data.enterprise = parser.parseEnterprise();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        // Runs after the loop, so it catches both a missing "enterprise" field and a null returned
        // from parseEnterprise.
        if (data.enterprise == null) {
            data.setEnabled(false);
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetGroupEnterpriseRequest";
    }

    @Override
    protected GetGroupEnterpriseResponse createEmptyData() {
        return new GetGroupEnterpriseResponse();
    }

    public static class GetGroupEnterpriseRequestBuilder
            extends RequestBuilder<GetGroupEnterpriseRequest> {

        private long groupId;

        public GetGroupEnterpriseRequestBuilder(@NonNull GetGroupEnterpriseBuilderBase listener,
                                                long groupId) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupEnterpriseRequest createRequest() {
            return new GetGroupEnterpriseRequest(getListener(), groupId);
        }
    }

    public static abstract class GetGroupEnterpriseBuilderBase
            extends RequestListener<GetGroupEnterpriseResponse> {

    }

    /**
     * enterprise is only ever assigned from the "enterprise" field of the reply.
     */
    public static class GetGroupEnterpriseResponse extends FlagHolder {

        private Enterprise enterprise;

        public Enterprise getEnterprise() {
            return enterprise;
        }
    }
}
