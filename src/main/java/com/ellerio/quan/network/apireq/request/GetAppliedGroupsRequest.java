/*
 * Fetches the groups the current user has applied to, with a GET on
 * users/self/groups/applied_groups under the configured base URL. The Builder carries only the
 * listener, and createRequest hands it to the private constructor. readRespData walks the response
 * object one field at a time. It appends the groups parsed from the groups array to the result's
 * list and skips any other field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets the groups the request sender has applied to.
 */
public class GetAppliedGroupsRequest extends ApiRequest<GetAppliedGroupsRequest.GetAppliedGroupsResult> {

    private GetAppliedGroupsRequest (RequestListener<?> listener) {
        // No parameter feeds the path, so every request built here targets the same URL.
        super(HttpMethod.GET, buildPath(), listener);
    }

    private static String buildPath () {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("groups").appendPath("applied_groups");
        return urlBuilder.toString();
    }

    @Override
    protected GetAppliedGroupsResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();
        GetAppliedGroupsResult data = new GetAppliedGroupsResult();
        // Each pass must consume one whole field, either the groups array or a skipped value, or
        // the loop would not reach the object's end.
        while (!jsonParser.isObjectEnd()) {
            switch (jsonParser.currentFieldName()) {
                case "groups":
                    // The array start is consumed here before parseGroupList reads its elements.
                    jsonParser.readArrayStart();
                    // addAll appends to the list the result was created with, so a response
                    // without groups leaves it empty, and two groups fields would both be
                    // appended.
                    data.groups.addAll(jsonParser.parseGroupList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetAppliedGroupsRequest";
    }

    @Override
    protected GetAppliedGroupsResult createEmptyData() {
        return new GetAppliedGroupsResult();
    }

    public static class GetAppliedGroupsResult extends FlagHolder {

        /**
         * The list is created up front and is final, so getGroups never returns null; it hands out
         * the live list itself.
         */
        private final List<Group> groups = new ArrayList<>();

        public List<Group> getGroups() {
            return groups;
        }
    }

    public static class Builder extends RequestBuilder<GetAppliedGroupsRequest> {

        public Builder (@NonNull BaseBuilder listener) {
            super(listener);
        }

        @Override
        protected GetAppliedGroupsRequest createRequest () {
            return new GetAppliedGroupsRequest(getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetAppliedGroupsResult> {
    }
}
