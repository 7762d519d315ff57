/*
 * Fetches banners with a GET to the configured base URL plus a "banners" path segment and turns
 * the JSON reply into a GetBannersResult. A caller wraps a GetBannersOptions listener in a
 * GetBannersBuilder, whose createRequest passes that listener to the private constructor. The URL
 * is built in that constructor, once per request. readRespData walks the top-level object and
 * keeps only the "banners" array.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.banner.Banner;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetBannersRequest extends ApiRequest<GetBannersRequest.GetBannersResult> {

    private GetBannersRequest(RequestListener listener) {
        super(HttpMethod.GET, buildUrl(), listener);
    }

    private static String buildUrl() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("banners");

        return builder.toString();
    }

    @Override
    protected GetBannersResult readRespData(ResponseJsonParser parser) throws IOException {
        GetBannersResult result = new GetBannersResult();

        parser.beginObject();
        // The loop advances only through the parser, so every branch has to consume its field's
        // value, which is why unknown fields go through skipValue.
        while (!parser.isObjectEnd()) {
            String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "banners":
                    parser.readArrayStart();
                    result.setBanners(parser.parseBannerList());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        // No banner list could be parsed: clear the result's flag
        if (result.getBanners() == null) {
            // Because banners starts as an empty list, this runs only when a "banners" field was
            // present and parseBannerList returned null. A reply that lacks the field keeps the
            // empty list and leaves the flag alone.
            result.setEnabled(false);
        }
        parser.endObject();

        return result;
    }

    @Override
    public String getReqName() {
        return "GetBannersRequest";
    }

    @Override
    protected GetBannersResult createEmptyData() {
        // A fresh result here holds the default empty list, and no parsing has touched its flag.
        return new GetBannersResult();
    }

    public static class GetBannersResult extends FlagHolder {
        @Nullable
        private List<Banner> banners = Collections.emptyList();

        @Nullable
        public List<Banner> getBanners() {
            return banners;
        }

        private void setBanners(@Nullable List<Banner> banners) {
            this.banners = banners;
        }
    }

    public static class GetBannersBuilder extends RequestBuilder<GetBannersRequest> {
        public GetBannersBuilder(@NonNull GetBannersOptions options) {
            super(options);
        }

        @Override
        protected GetBannersRequest createRequest() {
            return new GetBannersRequest(getListener());
        }
    }

    public static abstract class GetBannersOptions extends RequestListener<GetBannersResult> {
    }

}
