/*
 * Builds and parses a GET for the share URL of one note. Builder stores the note id and a
 * Callback, and its createRequest passes the builder and that listener to the private constructor.
 * That constructor turns the id into the notes/{id}/share_url path. readRespData reads the reply
 * object and keeps only its "share_url" string in ResponseData.
 */
package com.ellerio.quan.network.apireq.request;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取笔记的分享 url。
 */
public class NoteShareUrlRequest extends ApiRequest<NoteShareUrlRequest.ResponseData> {
    private NoteShareUrlRequest(Builder builder, RequestListener requestListener) {
        // The note id is read from the builder once, so the URL is fixed for the life of the
        // request.
        super(HttpMethod.GET, buildUrl(builder.noteId), requestListener);
    }

    /**
     * The note id is part of the path; for example, noteId 7 gives notes/7/share_url.
     */
    private static String buildUrl(long noteId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("notes");
        urlBuilder.appendPathLong(noteId);
        urlBuilder.appendPath("share_url");
        return urlBuilder.toString();
    }

    @Override
    protected ResponseData readRespData(ResponseJsonParser parser) throws IOException {
        // url stays null when share_url is missing; other keys are skipped.
        ResponseData resp = new ResponseData();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            // A repeated "share_url" key overwrites the earlier value.
            if ("share_url".equals(name)) {
                parser.readScalar();
                resp.url = parser.readString();
            } else {
                parser.skipValue();
            }
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "NoteShareUrlRequest";
    }

    @Override
    protected ResponseData createEmptyData() {
        return new ResponseData();
    }

    public static class Builder extends RequestBuilder<NoteShareUrlRequest> {
        /**
         * The callback becomes the listener that receives the parsed ResponseData.
         */
        public Builder(long noteId, Callback callback) {
            super(callback);
            this.noteId = noteId;
        }

        @Override
        protected NoteShareUrlRequest createRequest() {
            return new NoteShareUrlRequest(this, getListener());
        }

        /**
         * Set only in the constructor and read by the request constructor through buildUrl.
         */
        private long noteId;
    }

    public static class ResponseData extends FlagHolder {
        public String getUrl() {
            return url;
        }

        /**
         * Package-private so readRespData can assign it directly; createEmptyData leaves it null.
         */
        String url;
    }

    /**
     * Listener type for this request, tied to ResponseData.
     */
    public static abstract class Callback extends RequestListener<ResponseData> {
    }
}
