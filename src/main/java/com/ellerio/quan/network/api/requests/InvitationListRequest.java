/*
 * Fetches the current user's pending group invitations with a GET that takes no parameters.
 * Request builds the fixed URL and sends results to the builder's listener. readRespData walks the
 * top-level object, calls readInvitation once per element of the invitations array, and skips
 * other fields. Each element becomes an immutable GroupInvitation, and Response hands the list out
 * read-only.
 */
package com.ellerio.quan.network.api.requests;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.models.GroupInvitation;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * GET users/self/group_invitations: the invitations into groups that wait for the user's answer.
 */
public class InvitationListRequest extends RequestBuilder<InvitationListRequest.Request> {

    public InvitationListRequest(@NonNull Callback callback) {
        super(callback);
    }

    @Override
    protected Request createRequest() {
        // The request has no parameters, so only the listener is passed on.
        return new Request(getListener());
    }

    public static class Request extends ApiRequest<Response> {
        private Request(RequestListener<?> listener) {
            super(HttpMethod.GET, buildUrl(), listener);
        }

        private static String buildUrl() {
            UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
            // Gives base/users/self/group_invitations.
            urlBuilder.appendPath("users").appendPath("self").appendPath("group_invitations");
            return urlBuilder.toString();
        }

        @Override
        protected Response readRespData(ResponseJsonParser parser) throws IOException {
            Response resp = new Response();
            parser.beginObject();
            while (!parser.isObjectEnd()) {
                String name = parser.currentFieldName();
                // A missing invitations field leaves the list empty rather than null.
                if ("invitations".equals(name)) {
                    // Moves onto the array value before iterating; each readInvitation call
                    // consumes exactly one element.
                    parser.readArrayStart();
                    parser.beginArray();
                    while (!parser.isArrayEnd()) {
                        // Kept in response order, with no sorting or removal of duplicates.
                        resp.invitations.add(readInvitation(parser));
                    }
                    parser.endArray();
                } else {
                    parser.skipValue();
                }
            }
            parser.endObject();
            return resp;
        }

        private static GroupInvitation readInvitation(ResponseJsonParser parser) throws IOException {
            // Defaults for fields an element lacks: id 0 and null for the rest.
            long id = 0L;
            Group group = null;
            Member inviter = null;
            String createTime = null;
            parser.beginObject();
            while (!parser.isObjectEnd()) {
                // Matches exact field names; a repeated field overwrites the earlier value, and
                // any other field is skipped.
                switch (parser.currentFieldName()) {
                    case "invitation_id":
                        // Scalar fields are read in two steps: first move to the value, then read
                        // it as the needed type.
                        parser.readScalar();
                        id = parser.readLong();
                        break;
                    case "group":
                        parser.readObjectStart();
                        group = parser.parseGroup();
                        break;
                    case "inviter":
                        parser.readObjectStart();
                        inviter = parser.parseMember();
                        break;
                    case "create_time":
                        parser.readScalar();
                        createTime = parser.readString();
                        break;
                    default:
                        parser.skipValue();
                        break;
                }
            }
            // Closes the element so the outer loop sees either the next element or the end of the
            // array.
            parser.endObject();
            return new GroupInvitation(id, group, inviter, createTime);
        }

        @Override
        protected Response createEmptyData() {
            return new Response();
        }

        @Override
        public String getReqName() {
            return "InvitationListRequest";
        }
    }

    public static class Response extends FlagHolder {
        private final List<GroupInvitation> invitations = new ArrayList<>();

        public List<GroupInvitation> getInvitations() {
            // A read-only view of the same list: callers cannot add or remove invitations through
            // it.
            return Collections.unmodifiableList(invitations);
        }
    }

    public static abstract class Callback extends RequestListener<Response> {
    }
}
