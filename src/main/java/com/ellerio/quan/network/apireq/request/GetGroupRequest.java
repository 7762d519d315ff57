/*
 * Fetches one group by id from groups/{groupId} and reads the "group" field of the reply into
 * GroupResponse. GroupBuilder stores the id and listener, and createRequest passes both to the
 * private constructor.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetGroupRequest extends ApiRequest<GetGroupRequest.GroupResponse> {
    private GetGroupRequest(final long groupId, final RequestListener listener) {
        super(HttpMethod.GET, buildUrl(groupId), listener);
    }

    private static String buildUrl(final long groupId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId);
        return urlBuilder.toString();
    }

    @Override
    protected GroupResponse readRespData(final ResponseJsonParser parser) throws IOException {
        final GroupResponse result = new GroupResponse();
        // JsonFieldReader.readGroupField reads the named field. When it yields null, the response
        // is marked with setEnabled(false), so a null getGroup always comes with that flag.
        result.group = JsonFieldReader.readGroupField(parser, "group");
        if (result.group == null) {
            result.setEnabled(false);
        }
        return result;
    }

    @Override
    public String getReqName() {
        return "GetGroupRequest";
    }

    @Override
    protected GroupResponse createEmptyData() {
        return new GroupResponse();
    }

    public static abstract class GroupBaseBuilder extends RequestListener<GroupResponse> {
    }

    public static class GroupResponse extends FlagHolder {
        /**
         * Set only by readRespData; stays null on the response made by createEmptyData.
         */
        private Group group;

        public Group getGroup() {
            return group;
        }
    }

    public static class GroupBuilder extends RequestBuilder<GetGroupRequest> {
        private long groupId;

        public GroupBuilder(final long groupId, @NonNull final GroupBaseBuilder listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupRequest createRequest() {
            return new GetGroupRequest(groupId, getListener());
        }
    }
}
