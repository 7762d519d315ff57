/*
 * Fetches preset data with a GET to the presets path, which takes no parameters, and reads two
 * lists from the JSON reply: categories and reward fees. The builder carries only the callback,
 * which createRequest passes to the private constructor as the listener. After parsing,
 * readRespData puts an empty list in place of any list the reply lacked, so both getters return
 * non-null lists on parsed responses.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetPresetsRequest extends ApiRequest<GetPresetsRequest.GetPresetsResponse> {
    private GetPresetsRequest(RequestListener requestListener) {
        super(HttpMethod.GET, buildPath(), requestListener);
    }

    private static String buildPath() {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("presets");
        return urlBuilder.toString();
    }

    @Override
    protected GetPresetsResponse readRespData(ResponseJsonParser responseJsonParser) throws IOException {
        GetPresetsResponse getPresetsResponse = new GetPresetsResponse();
        responseJsonParser.beginObject();
        while (!responseJsonParser.isObjectEnd()) {
            String currentFieldName = responseJsonParser.currentFieldName();
            // A switch on a String throws NullPointerException when the value is null, so
            // currentFieldName must return a name on every pass of the loop.
            switch (currentFieldName) {
                case "categories":
                    // Each list field is entered with readArrayStart before the list parser reads
                    // its elements.
                    responseJsonParser.readArrayStart();
                    getPresetsResponse.setCategories(responseJsonParser.parseCategoryList());
                    break;
                case "reward_fees":
                    responseJsonParser.readArrayStart();
                    getPresetsResponse.setRewardFees(responseJsonParser.readLongList());
                    break;
                default:
                    responseJsonParser.skipValue();
                    break;
            }
        }
        // The empty-list defaults are applied after the object is closed. They cover keys missing
        // from the reply as well as parsers that returned null.
        responseJsonParser.endObject();
        if (getPresetsResponse.categories == null) {
            getPresetsResponse.categories = Collections.emptyList();
        }
        if (getPresetsResponse.rewardFees == null) {
            getPresetsResponse.rewardFees = Collections.emptyList();
        }
        return getPresetsResponse;
    }

    @Override
    public String getReqName() {
        return "GetPresetsRequest";
    }

    @Override
    protected GetPresetsResponse createEmptyData() {
        // Unlike parsed responses, the empty response keeps both lists null.
        return new GetPresetsResponse();
    }

    public static class GetPresetsResponse extends FlagHolder {
        List<Category> categories;
        /**
         * The fields are package-private, so readRespData assigns the empty-list defaults directly
         * instead of going through the setters.
         */
        List<Long> rewardFees;

        public List<Category> getCategories() {
            return this.categories;
        }

        public List<Long> getRewardFees() {
            return this.rewardFees;
        }

        public void setCategories(List<Category> list) {
            this.categories = list;
        }

        public void setRewardFees(List<Long> list) {
            this.rewardFees = list;
        }
    }

    public static abstract class GetPresetsCallback extends RequestListener<GetPresetsResponse> {
    }

    public static class GetPresetsBuilder extends RequestBuilder<GetPresetsRequest> {
        public GetPresetsBuilder(@NonNull GetPresetsCallback getPresetsCallback) {
            super(getPresetsCallback);
        }

        @Override
        protected GetPresetsRequest createRequest() {
            return new GetPresetsRequest(getListener());
        }
    }
}
