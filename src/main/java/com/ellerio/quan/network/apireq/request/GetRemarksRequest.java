/*
 * Fetches remarks with a GET to users/self/remarks, passing the builder's beginTime as begin_time
 * after formatting it with DateUtils2.formatIsoTime. readRespData reads update_time and the
 * remarks array. parseRemarks walks that array and calls parseRemark for each element. parseRemark
 * builds a Remark only when both user_id and remarks are present. GetRemarksBuilder fixes the
 * begin time at construction, and createRequest passes it on together with the listener.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Remark;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.DateUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetRemarksRequest extends ApiRequest<GetRemarksRequest.GetRemarksResponse> {

    private GetRemarksRequest(RequestListener listener, long beginTime) {
        super(HttpMethod.GET, GetRemarksRequest.buildPath(beginTime), listener);
    }

    private static String buildPath(long beginTime) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("users").appendPath("self").appendPath("remarks");
        urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(beginTime));
        return urlBuilder.toString();
    }

    /**
     * Reads one array element to its end even when a field is missing, so the array walk can move
     * on to the next element. It returns null unless both user_id and remarks were found.
     */
    private Remark parseRemark(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        Remark remark = null;
        Long userId = null;
        String remarks = null;
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "user_id":
                    parser.readScalar();
                    userId = parser.readLong();
                    break;
                case "remarks":
                    parser.readScalar();
                    remarks = parser.readString();
                    break;
                default:
                    parser.skipValue();
            }
        }
        parser.endObject();
        if (userId != null && remarks != null) {
            remark = new Remark(userId, remarks);
        }
        return remark;
    }

    /**
     * Drops the entries that parseRemark rejected. For an array of three entries where the second
     * lacks remarks, the result holds two Remark objects, the first and the third.
     */
    private List<Remark> parseRemarks(ResponseJsonParser parser) throws IOException {
        parser.beginArray();
        List<Remark> remarks = new ArrayList<>();
        while (!parser.isArrayEnd()) {
            Remark remark = parseRemark(parser);
            if (remark != null) {
                remarks.add(remark);
            }
        }
        parser.endArray();
        return remarks;
    }

    @Override
    protected GetRemarksResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        GetRemarksResponse respData = new GetRemarksResponse();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                // update_time is stored as a Long, so it stays null when the field is absent.
                case "update_time":
                    GetRemarksResponse.setUpdateTime(
                            respData,
                            parser.readStringAsLong()
                    );
                    break;
                // A reply without remarks keeps the empty list from the field initialiser.
                case "remarks":
                    parser.readArrayStart();
                    GetRemarksResponse.setRemarks(
                            respData,
                            parseRemarks(parser)
                    );
                    break;
                default:
                    parser.skipValue();
            }
        }
        parser.endObject();
        return respData;
    }

    @Override
    public String getReqName() {
        return "GetRemarksRequest";
    }

    @Override
    protected GetRemarksResponse createEmptyData() {
        return new GetRemarksResponse();
    }

    public static class GetRemarksResponse extends FlagHolder {
        private Long updateTime;
        private List<Remark> remarks = Collections.emptyList();

        static void setUpdateTime(GetRemarksResponse respData, Long updateTime) {
            respData.updateTime = updateTime;
        }

        static void setRemarks(GetRemarksResponse respData, List<Remark> remarks) {
            respData.remarks = remarks;
        }

        public List<Remark> getRemarks() {
            return remarks;
        }
    }

    /**
     * beginTime is a primitive long fixed in the constructor. It is formatted only when
     * createRequest builds the request.
     */
    public static class GetRemarksBuilder extends RequestBuilder<GetRemarksRequest> {
        private long beginTime;

        public GetRemarksBuilder(long beginTime, @NonNull GetRemarksRequestBuilder listener) {
            super(listener);

            this.beginTime = beginTime;
        }

        @Override
        protected GetRemarksRequest createRequest() {
            return new GetRemarksRequest(getListener(), beginTime);
        }
    }

    public static abstract class GetRemarksRequestBuilder extends RequestListener<GetRemarksResponse> {
    }
}
