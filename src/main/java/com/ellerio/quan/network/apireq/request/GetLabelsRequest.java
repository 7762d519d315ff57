/*
 * Fetches the full label list with a GET to the labels path, which takes no parameters.
 * GetLabelsBuilder carries only the listener. readRespData appends the parsed labels to the list
 * that GetLabelsResponse creates when it is constructed.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Label;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetLabelsRequest extends ApiRequest<GetLabelsRequest.GetLabelsResponse> {

    private GetLabelsRequest(RequestListener<?> listener) {
        super(HttpMethod.GET, buildPath(), listener);
    }

    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("labels");
        return urlBuilder.toString();
    }

    @Override
    protected GetLabelsResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetLabelsResponse response = new GetLabelsResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // Labels are added to the existing list rather than replacing it. If labels
                // appeared twice in one object, both arrays would end up in the result, in the
                // order they arrived.
                case "labels": {
                    parser.readArrayStart();
                    response.getLabelsInternal().addAll(parser.parseLabelList());
                    break;
                }
                default: {
                    parser.skipValue();
                }
            }
        }
        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetLabelsRequest";
    }

    @Override
    protected GetLabelsResponse createEmptyData() {
        return new GetLabelsResponse();
    }

    public static class GetLabelsBuilder extends RequestBuilder<GetLabelsRequest> {
        public GetLabelsBuilder(@NonNull GetLabelsRequestBuilder listener) {
            super(listener);
        }

        @Override
        protected GetLabelsRequest createRequest() {
            return new GetLabelsRequest(getListener());
        }
    }

    public static class GetLabelsResponse extends FlagHolder {
        /**
         * Final and created empty, so getLabels returns an empty list rather than null when the
         * reply had no labels. getLabels and getLabelsInternal hand out the same list object.
         */
        private final List<Label> labels = new ArrayList<>();

        private List<Label> getLabelsInternal() {
            return this.labels;
        }

        public List<Label> getLabels() {
            return this.labels;
        }
    }

    /**
     * Abstract listener type parameterised on GetLabelsResponse. Callers subclass it and pass an
     * instance to GetLabelsBuilder.
     */
    public static abstract class GetLabelsRequestBuilder extends RequestListener<GetLabelsResponse> {
    }
}
