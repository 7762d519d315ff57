/*
 * Asks the server for the Android beta release on offer and parses it into a BetaVersionInfo held
 * by GetBetaVersionResponse. The builder carries only the listener, so the GET URL is always the
 * base URL plus versions/android/beta. readRespData parses the beta object through
 * parseBetaVersion. It then clears the result when AppChannel reports the Google channel, so
 * callers on that channel always get a null beta.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.utils.AppChannel;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetBetaVersionRequest extends ApiRequest<GetBetaVersionRequest.GetBetaVersionResponse> {

    public static abstract class GetBetaVersionRequestBase extends RequestListener<GetBetaVersionResponse> {
        // Base listener.
    }

    /**
     * beta stays null when the reply has no beta key, or on the Google channel.
     */
    public static class GetBetaVersionResponse extends FlagHolder {
        public BetaVersionInfo beta;
    }

    /**
     * Plain holder for the beta fields. Each is a string and stays null when its key is absent
     * from the reply.
     */
    public static class BetaVersionInfo {
        public String version, title, text, url, hash;
    }

    public static class GetBetaVersionBuilder extends RequestBuilder<GetBetaVersionRequest> {

        public GetBetaVersionBuilder(@NonNull GetBetaVersionRequestBase listener) {
            super(listener);
        }

        @Override
        protected GetBetaVersionRequest createRequest() {
            return new GetBetaVersionRequest(this, getListener());
        }
    }

    private GetBetaVersionRequest(GetBetaVersionBuilder builder, RequestListener<?> listener) {
        super(HttpMethod.GET, buildUrl(builder), listener);
    }

    /**
     * Ignores the builder's contents; the path is always versions/android/beta under the base URL.
     */
    private static String buildUrl(GetBetaVersionBuilder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("versions").appendPath("android")
                .appendPath("beta");
        return urlBuilder.toString();
    }

    @Override
    protected GetBetaVersionResponse readRespData(ResponseJsonParser parser) throws IOException {
        GetBetaVersionResponse resp = new GetBetaVersionResponse();

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // readObjectStart is called before parseBetaVersion. That method opens the nested
                // object with beginObject and closes it with endObject, leaving the parser on the
                // outer object's next key.
                case "beta":
                    parser.readObjectStart();
                    resp.beta = new BetaVersionInfo();
                    parseBetaVersion(parser, resp.beta);
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // No beta info is offered on this channel.
        if (AppChannel.INSTANCE.isGoogleChannel()) {
            resp.beta = null;
        }

        return resp;
    }

    /**
     * Fills the passed BetaVersionInfo in place from the current object. The five known keys are
     * read as strings, and any other key is skipped so the loop reaches the object's end.
     */
    protected GetBetaVersionResponse parseBetaVersion(ResponseJsonParser parser, BetaVersionInfo beta) throws IOException {
        GetBetaVersionResponse resp = new GetBetaVersionResponse();

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "version": {
                    parser.readScalar();
                    beta.version = parser.readString();
                    break;
                }
                case "title": {
                    parser.readScalar();
                    beta.title = parser.readString();
                    break;
                }
                case "text": {
                    parser.readScalar();
                    beta.text = parser.readString();
                    break;
                }
                case "url": {
                    parser.readScalar();
                    beta.url = parser.readString();
                    break;
                }
                case "hash": {
                    parser.readScalar();
                    beta.hash = parser.readString();
                    break;
                }
                default: {
                    parser.skipValue();
                    break;
                }
            }
        }
        parser.endObject();
        return resp;
    }

    @Override
    public void onResponse(int code, @Nullable byte[] body, @Nullable Exception error, @Nullable String logId) {
        super.onResponse(code, body, error, logId);
    }

    @Override
    public String getReqName() {
        return "GetBetaVersionRequest";
    }

    @Override
    protected GetBetaVersionResponse createEmptyData() {
        return new GetBetaVersionResponse();
    }
}
