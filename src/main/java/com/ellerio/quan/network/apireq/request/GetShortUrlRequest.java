/*
 * Asks the server to shorten a URL. The long URL goes as the url query value of a GET to
 * urls/short_url, and readRespData takes the short_url string from the reply. The builder keeps
 * the URL for the constructor, which reads it through the package-level getUrl.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetShortUrlRequest extends ApiRequest<GetShortUrlRequest.GetShortUrlResponse> {

    public static abstract class GetShortUrlRequestBase extends RequestListener<GetShortUrlResponse> {
        // Base listener.
    }

    public static class GetShortUrlResponse extends FlagHolder {
        /**
         * Package-private so readRespData can assign it directly. It is null when the reply has no
         * short_url key, and for a createEmptyData response.
         */
        String shortUrl;

        public String getShortUrl() {
            return shortUrl;
        }
    }

    public static class GetShortUrlBuilder extends RequestBuilder<GetShortUrlRequest> {
        private String url;

        public GetShortUrlBuilder(String url, @NonNull GetShortUrlRequestBase listener) {
            super(listener);
            this.url = url;
        }

        /*package*/ static String getUrl(GetShortUrlBuilder builder) {
            return builder.url;
        }

        @Override
        protected GetShortUrlRequest createRequest() {
            return new GetShortUrlRequest(this, getListener());
        }
    }

    private GetShortUrlRequest(GetShortUrlBuilder builder, RequestListener listener) {
        super(HttpMethod.GET, buildUrl(GetShortUrlBuilder.getUrl(builder)), listener);
    }

    /**
     * The long URL is a query value, not a path segment; any escaping is up to
     * UrlBuilder.appendString.
     */
    private static String buildUrl(String url) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("urls").appendPath("short_url");
        builder.appendString("url", url);

        return builder.toString();
    }

    @Override
    protected GetShortUrlResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetShortUrlResponse resp = new GetShortUrlResponse();

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            // Keys other than short_url are skipped so the loop reaches the object's end; a
            // duplicate short_url overwrites the earlier value.
            if ("short_url".equals(name)) {
                parser.readScalar();
                resp.shortUrl = parser.readString();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();

        return resp;
    }

    @Override
    public String getReqName() {
        return "GetShortUrlRequest";
    }

    @Override
    protected GetShortUrlResponse createEmptyData() {
        return new GetShortUrlResponse();
    }
}
