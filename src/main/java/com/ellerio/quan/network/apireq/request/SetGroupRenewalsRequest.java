/*
 * Sends a POST to a group's renewal path and reads a group back from the reply. The builder holds
 * only the group id and listener, and the private constructor builds the URL from the id.
 * readRespData reads the group field through JsonFieldReader, and a reply without a group yields a
 * response marked disabled.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;

public class SetGroupRenewalsRequest extends ApiRequest<SetGroupRenewalsRequest.SetGroupRenewalsResponse> {
    public static class SetGroupRenewalsRequestBuilder extends RequestBuilder<SetGroupRenewalsRequest> {
        private long groupId;

        public SetGroupRenewalsRequestBuilder(long groupId, @NonNull SetGroupRenewalsRequestBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
        }

        static long getGroupId(SetGroupRenewalsRequestBuilder builder) {
            return builder.groupId;
        }

        @Override
        protected SetGroupRenewalsRequest createRequest() {
            return new SetGroupRenewalsRequest(this);
        }
    }

    public static class SetGroupRenewalsResponse extends FlagHolder {
        /**
         * Has package access, so readRespData can assign it directly. It is null when the reply
         * has no group.
         */
        Group group;

        public Group getGroup() {
            return group;
        }
    }

    public static abstract class SetGroupRenewalsRequestBaseBuilder extends RequestListener<SetGroupRenewalsResponse> {
    }


    private SetGroupRenewalsRequest(SetGroupRenewalsRequestBuilder builder) {
        super(HttpMethod.POST, buildUrl(SetGroupRenewalsRequestBuilder.getGroupId(builder)),
                builder.getListener());
    }

    private static String buildUrl(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For groupId 3, the path segments are groups, 3 and renewal.
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("renewal");
        return urlBuilder.toString();
    }

    @Override
    protected SetGroupRenewalsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        SetGroupRenewalsResponse setGroupRenewalsResponse = new SetGroupRenewalsResponse();
        // Unlike the other parsers in this package, no beginObject call or field loop appears
        // here. JsonFieldReader.readGroupField is given the parser and the field name group.
        setGroupRenewalsResponse.group = JsonFieldReader.readGroupField(jsonParser, "group");
        if (setGroupRenewalsResponse.getGroup() == null) {
            // A missing group marks the response with setEnabled(false), just as JoinGroupRequest
            // does when both its fields are absent.
            setGroupRenewalsResponse.setEnabled(false);
        }
        return setGroupRenewalsResponse;
    }

    @Override
    public String getReqName() {
        return "SetGroupRenewalsRequest";
    }

    @Override
    protected SetGroupRenewalsResponse createEmptyData() {
        return new SetGroupRenewalsResponse();
    }
}
