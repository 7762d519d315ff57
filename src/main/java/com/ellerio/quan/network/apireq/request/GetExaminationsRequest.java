/*
 * Fetches a group's examinations with a GET on groups/{groupId}/examinations. The Builder holds
 * the group id and listener and creates the request through the private constructor. readRespData
 * scans the response object, stores the list parsed from the examinations array and skips other
 * fields. When no list was stored, it clears the result's enabled flag through FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.List;

/**
 * Gets examinations of a group.
 */
public class GetExaminationsRequest extends ApiRequest<GetExaminationsRequest.GetExaminationsResult> {

    private GetExaminationsRequest (long groupId, RequestListener listener) {
        // Group 7, for example, appends the segments groups, 7 and examinations.
        super(HttpMethod.GET, buildPath(groupId), listener);
    }

    private static String buildPath (long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("examinations");
        return urlBuilder.toString();
    }

    @Override
    protected GetExaminationsResult readRespData (ResponseJsonParser jsonParser) throws IOException {
        GetExaminationsResult data = new GetExaminationsResult();
        jsonParser.beginObject();
        // Each pass consumes exactly one field, either the examinations array or a skipped value,
        // so the loop advances to the object's end.
        while (!jsonParser.isObjectEnd()) {
            String currentField = jsonParser.currentFieldName();
            switch (currentField) {
                case "examinations":
                    jsonParser.readArrayStart();
                    // The list is replaced rather than appended to, so a repeated examinations
                    // field keeps only the last one.
                    data.setExaminations(jsonParser.parseExaminationList());
                    break;

                default:
                    jsonParser.skipValue();
                    break;
            }
        }
        // examinations starts out null, so null here means no list was stored, and the result is
        // flagged disabled before endObject closes the object.
        if (data.examinations == null) {
            data.setEnabled(false);
        }
        jsonParser.endObject();
        return data;
    }

    @Override
    public String getReqName () {
        return "GetExaminationsRequest";
    }

    @Override
    protected GetExaminationsResult createEmptyData() {
        return new GetExaminationsResult();
    }

    public static class GetExaminationsResult extends FlagHolder {

        /**
         * This field is package-private and null until set, so getExaminations can return null,
         * both on a createEmptyData result and on a disabled one.
         */
        List<Examination> examinations;

        public List<Examination> getExaminations() {
            return examinations;
        }

        public void setExaminations (List<Examination> examinations) {
            this.examinations = examinations;
        }
    }

    public static class Builder extends RequestBuilder<GetExaminationsRequest> {

        private long groupId;

        /**
         * The listener comes before the group id here, the reverse of the order used by some other
         * builders in this package.
         */
        public Builder (@NonNull BaseBuilder listener, long groupId) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetExaminationsRequest createRequest () {
            return new GetExaminationsRequest(this.groupId, getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetExaminationsResult> {
    }
}
