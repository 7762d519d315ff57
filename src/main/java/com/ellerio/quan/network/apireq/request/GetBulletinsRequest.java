/*
 * Fetches a list of bulletin strings with a GET to the bulletins path, optionally carrying a
 * ListFilter as the filter query value. The builder stores the filter, and the constructor hands
 * it to buildUrl through the package-level getFilter. readRespData reads the bulletins array into
 * the response. When the key is absent it substitutes an empty list, so a parsed response never
 * holds a null list.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.ListFilter;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetBulletinsRequest extends ApiRequest<GetBulletinsRequest.GetBulletinsResponse> {

    public static abstract class GetBulletinsRequestBase extends RequestListener<GetBulletinsResponse> {
        // Base listener.
    }

    /**
     * getBulletins returns null only for the bare instance from createEmptyData; a parsed response
     * always has a list.
     */
    public static class GetBulletinsResponse extends FlagHolder {
        private List<String> bulletins;

        /*package*/ static void writeBulletins(GetBulletinsResponse resp, List<String> bulletins) {
            resp.bulletins = bulletins;
        }

        /*package*/ static List<String> readBulletins(GetBulletinsResponse resp) {
            return resp.bulletins;
        }

        public List<String> getBulletins() {
            return bulletins;
        }
    }

    public static class GetBulletinsBuilder extends RequestBuilder<GetBulletinsRequest> {

        /**
         * Optional. It is left null when setFilter is never called and is passed to
         * UrlBuilder.appendObject as it is.
         */
        private ListFilter filter;

        public GetBulletinsBuilder(@NonNull GetBulletinsRequestBase listener) {
            super(listener);
        }

        /*package*/ static ListFilter getFilter(GetBulletinsBuilder builder) {
            return builder.filter;
        }

        public void setFilter(ListFilter filter) {
            this.filter = filter;
        }

        @Override
        protected GetBulletinsRequest createRequest() {
            return new GetBulletinsRequest(this);
        }
    }

    private GetBulletinsRequest(GetBulletinsBuilder builder) {
        super(HttpMethod.GET, buildUrl(GetBulletinsBuilder.getFilter(builder)), builder.getListener());
    }

    /**
     * For example, a filter f yields the base URL plus bulletins, with f added under the query
     * name filter by appendObject.
     */
    private static String buildUrl(ListFilter filter) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("bulletins");
        urlBuilder.appendObject("filter", filter);
        return urlBuilder.toString();
    }

    @Override
    protected GetBulletinsResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        GetBulletinsResponse resp = new GetBulletinsResponse();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "bulletins":
                    // The array start is consumed here, before readStringList supplies the list.
                    parser.readArrayStart();
                    GetBulletinsResponse.writeBulletins(resp, parser.readStringList());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        // Covers a reply without a bulletins key. Collections.emptyList is immutable, so callers
        // must copy it before adding items.
        if (GetBulletinsResponse.readBulletins(resp) == null) {
            GetBulletinsResponse.writeBulletins(resp, Collections.emptyList());
        }
        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetBulletinsRequest";
    }

    @Override
    protected GetBulletinsResponse createEmptyData() {
        return new GetBulletinsResponse();
    }
}
