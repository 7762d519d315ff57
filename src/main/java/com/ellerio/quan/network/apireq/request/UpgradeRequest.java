/*
 * Submits a group application by POSTing to groups/applications, with the group id and a reason in
 * a JSON body. The path has no parameters. The constructor copies groupId and reason from the
 * builder onto the request, and writeBody reads those copies to write them under a "req_data"
 * object. The response adds nothing beyond FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

public class UpgradeRequest extends ApiRequest<UpgradeRequest.ResponseData> {

    private long groupId;
    private String reason;

    private UpgradeRequest(UpgradeRequestBuilder builder) {
        super(HttpMethod.POST, buildPath(), builder.getListener());

        // Copied here because writeBody runs on the request, which holds no reference to the
        // builder.
        this.groupId = builder.groupId;
        this.reason = builder.reason;
    }

    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder
                .appendPath("groups")
                .appendPath("applications");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        // Writes req_data with group_id, the long boxed for putObject, and reason. A null reason
        // given to the builder is passed on as given.
        jw.beginObject("req_data")
                .putObject("group_id", groupId)
                .putString("reason", reason)
                .endObject();
    }

    @Override
    public String getReqName() {
        return "ApplyGroupsApplicationsRequest";
    }

    @Override
    protected ResponseData createEmptyData() {
        return new ResponseData();
    }

    public static abstract class ResponseCallback extends RequestListener<ResponseData> {
    }

    public static class UpgradeRequestBuilder extends RequestBuilder<UpgradeRequest> {

        private long groupId;
        private String reason;

        public UpgradeRequestBuilder(long groupId, String reason, @NonNull ResponseCallback callback) {
            super(callback);
            this.groupId = groupId;
            this.reason = reason;
        }

        @Override
        protected UpgradeRequest createRequest() {
            return new UpgradeRequest(this);
        }

    }

    public static class ResponseData extends FlagHolder {
    }

}
