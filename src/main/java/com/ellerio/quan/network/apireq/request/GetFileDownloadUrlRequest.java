/*
 * Asks the server for a file's download address with a GET to files/{fileId}/download_url and
 * returns it as one string. The Builder holds the file id and the listener until createRequest
 * passes them to the private constructor. The response parser keeps only the download_url key and
 * skips every other key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.UrlCoderUtils;

public class GetFileDownloadUrlRequest extends ApiRequest<GetFileDownloadUrlRequest.GetFileDownloadUrlResponse> {

    private GetFileDownloadUrlRequest(long fileId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(fileId), listener);
    }

    private static String buildPath(long fileId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // For fileId 5, the path segments are files, 5 and download_url; the last segment and the
        // response key have the same text but are separate constants.
        urlBuilder.appendPath(PATH_FILES).appendPathLong(fileId).appendPath(PATH_DOWNLOAD_URL);
        return urlBuilder.toString();
    }

    @Override
    protected GetFileDownloadUrlResponse readRespData(ResponseJsonParser parser) throws IOException {
        final GetFileDownloadUrlResponse response = new GetFileDownloadUrlResponse();
        parser.beginObject();

        // Any key other than download_url is consumed by skipValue so the loop keeps moving toward
        // the object end.
        while (!parser.isObjectEnd()) {
            if (FIELD_DOWNLOAD_URL.equals(parser.currentFieldName())) {
                parser.readScalar();
                // The stored URL is the result of UrlCoderUtils.decodeUrl on the raw string, not the
                // string as received.
                response.downloadUrl = UrlCoderUtils.decodeUrl(parser.readString());
            } else {
                parser.skipValue();
            }
        }

        parser.endObject();
        return response;
    }

    @Override
    public String getReqName() {
        return "GetFileDownloadUrlRequest";
    }

    public static class Builder extends RequestBuilder<GetFileDownloadUrlRequest> {

        private long fileId;

        public Builder(long fileId, @NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
            this.fileId = fileId;
        }

        @Override
        protected GetFileDownloadUrlRequest createRequest() {
            return new GetFileDownloadUrlRequest(fileId, getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetFileDownloadUrlResponse> {
    }

    public static class GetFileDownloadUrlResponse extends FlagHolder {
        /**
         * Package-private so readRespData can assign it directly; it stays null when the key is
         * absent from the response.
         */
        String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    private static final String PATH_FILES = "files";
    private static final String PATH_DOWNLOAD_URL = "download_url";

    private static final String FIELD_DOWNLOAD_URL = "download_url";

    @Override
    protected GetFileDownloadUrlResponse createEmptyData() {
        // Returns a response with a null downloadUrl.
        return new GetFileDownloadUrlResponse();
    }
}
