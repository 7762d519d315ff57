/*
 * Fetches the preset image URLs of one type with a GET and parses them into a list of strings. The
 * builder holds the preset type, and createRequest passes it with the listener to the private
 * constructor, where buildUrl puts it into the type query parameter. readRespData reads the images
 * array through readImageUrls and makes sure the list it returns is not null.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetImagesPresetsRequest extends ApiRequest<GetImagesPresetsRequest.GetImagesPresetsResponse> {
    public static class GetImagesPresetsRequestBuilder extends RequestBuilder<GetImagesPresetsRequest> {
        /**
         * Read when createRequest runs and sent as the type parameter. setCheckinPosterBackground
         * is the builder's only setter for it and returns the builder for chaining.
         */
        private String presetType = "";

        public GetImagesPresetsRequestBuilder setCheckinPosterBackground() {
            presetType = "checkin_poster_background";
            return this;
        }

        public GetImagesPresetsRequestBuilder(@NonNull GetImagesPresetsRequestBaseBuilder listener) {
            super(listener);
        }

        @Override
        protected GetImagesPresetsRequest createRequest() {
            return new GetImagesPresetsRequest(getListener(), presetType);
        }
    }

    public static class GetImagesPresetsResponse extends FlagHolder {
        /**
         * Has package access, so readRespData can replace a null list directly.
         */
        List<String> imageUrls;

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
    }

    public static abstract class GetImagesPresetsRequestBaseBuilder extends RequestListener<GetImagesPresetsResponse> {
    }

    private GetImagesPresetsRequest(RequestListener listener, String presetType) {
        super(HttpMethod.GET, buildUrl(presetType), listener);
    }

    private static String buildUrl(String presetType) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // With the poster background type set, the path is images/presets and the query holds
        // type=checkin_poster_background.
        urlBuilder.appendPath("images").appendPath("presets").appendString("type", presetType);
        return urlBuilder.toString();
    }

    @Override
    protected GetImagesPresetsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        GetImagesPresetsResponse response = new GetImagesPresetsResponse();
        jsonParser.beginObject();
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();
            if ("images".equals(fieldName)) {
                jsonParser.readArrayStart();
                response.setImageUrls(readImageUrls(jsonParser));
            } else {
                jsonParser.skipValue();
            }
        }
        jsonParser.endObject();

        // When the reply has no images field, an immutable empty list from Collections.emptyList
        // takes its place. Callers never see null but cannot add to that list.
        if (response.imageUrls == null) {
            response.imageUrls = Collections.emptyList();
        }

        return response;
    }

    /**
     * Each array element goes to JsonFieldReader.readStringField to pull out its url, and elements
     * that yield null are dropped. Three elements where one yields null give a list of two.
     */
    private List<String> readImageUrls(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginArray();
        List<String> imageUrls = new ArrayList<>();
        while (!jsonParser.isArrayEnd()) {
            String url = JsonFieldReader.readStringField(jsonParser, "url");
            if (url != null) {
                imageUrls.add(url);
            }
        }
        jsonParser.endArray();
        return imageUrls;
    }

    @Override
    public String getReqName() {
        return "GetImagesPresetsRequest";
    }

    @Override
    protected GetImagesPresetsResponse createEmptyData() {
        return new GetImagesPresetsResponse();
    }
}
