/*
 * Builds a POST request that answers one group invitation. The builder holds the invitation id and
 * the operation, and createRequest passes the builder itself to Request. Request turns those
 * values into the URL and sends results to the builder's listener. The response is read field by
 * field, keeping only a group object and skipping every other field.
 */
package com.ellerio.quan.network.api.requests;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * POST group_invitations/{id}/{operation}, operation "accept" or "refuse". Accepting answers the
 * group the user joined.
 */
public class InvitationHandleRequest extends RequestBuilder<InvitationHandleRequest.Request> {
    private final long invitationId;
    /**
     * Appended to the URL unchanged, so it must be a path segment the server accepts.
     */
    private final String operation;

    public InvitationHandleRequest(long invitationId, String operation, @NonNull Callback callback) {
        super(callback);
        this.invitationId = invitationId;
        this.operation = operation;
    }

    @Override
    protected Request createRequest() {
        return new Request(this);
    }

    public static class Request extends ApiRequest<Response> {
        private Request(InvitationHandleRequest builder) {
            // Reads the builder's fields when the request is created, so later changes to the
            // builder do not affect this request.
            super(HttpMethod.POST, buildUrl(builder), builder.getListener());
        }

        private static String buildUrl(InvitationHandleRequest builder) {
            UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
            // For example, id 42 with accept gives base/group_invitations/42/accept.
            urlBuilder.appendPath("group_invitations").appendPathLong(builder.invitationId)
                    .appendPath(builder.operation);
            return urlBuilder.toString();
        }

        @Override
        protected Response readRespData(ResponseJsonParser parser) throws IOException {
            Response resp = new Response();
            parser.beginObject();
            while (!parser.isObjectEnd()) {
                if ("group".equals(parser.currentFieldName())) {
                    // Moves the parser onto the group object so that parseGroup can read it.
                    parser.readObjectStart();
                    resp.group = parser.parseGroup();
                } else {
                    // Skipping unknown fields keeps extra server fields from breaking the parse.
                    parser.skipValue();
                }
            }
            parser.endObject();
            return resp;
        }

        @Override
        protected Response createEmptyData() {
            // A Response with no group, so getGroup returns null.
            return new Response();
        }

        @Override
        public String getReqName() {
            return "InvitationHandleRequest";
        }
    }

    public static class Response extends FlagHolder {
        private Group group;

        /**
         * The group joined by accepting; null after a refusal.
         */
        public Group getGroup() {
            return group;
        }
    }

    public static abstract class Callback extends RequestListener<Response> {
    }
}
