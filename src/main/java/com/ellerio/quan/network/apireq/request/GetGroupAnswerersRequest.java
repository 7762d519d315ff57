/*
 * Fetches the answerers of one group with a GET to groups/{groupId}/members/answerers and returns
 * them as a list of Answerer. The builder holds only the group id, which goes into the URL path.
 * readRespData hands the answerers array to the parser's parseAnswererList and skips every other
 * key.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Answerer;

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

public class GetGroupAnswerersRequest extends ApiRequest<GetGroupAnswerersRequest.GetGroupAnswerersResponse> {

    public static abstract class GetGroupAnswerersRequestBase extends RequestListener<GetGroupAnswerersResponse> {
        // Base listener.
    }

    public static class GetGroupAnswerersResponse extends FlagHolder {

        private List<Answerer> answerers;

        /*package*/ static void writeAnswerers(GetGroupAnswerersResponse resp, List<Answerer> answerers) {
            resp.answerers = answerers;
        }

        /**
         * Substitutes an immutable empty list when the field is null. Responses from
         * createEmptyData, or from a reply without answerers, therefore never return null here.
         */
        public List<Answerer> getAnswerers() {
            return answerers == null ? Collections.<Answerer>emptyList() : answerers;
        }
    }

    public static class GetGroupAnswerersBuilder extends RequestBuilder<GetGroupAnswerersRequest> {

        /**
         * The only request input; it becomes a path segment, not a query value.
         */
        private long groupId;

        public GetGroupAnswerersBuilder(long groupId, @NonNull GetGroupAnswerersRequestBase listener) {
            super(listener);
            this.groupId = groupId;
        }

        @Override
        protected GetGroupAnswerersRequest createRequest() {
            return new GetGroupAnswerersRequest(groupId, getListener());
        }
    }

    private GetGroupAnswerersRequest(long groupId, RequestListener<?> listener) {
        super(HttpMethod.GET, buildUrl(groupId), listener);
    }

    /**
     * For example, groupId 15 gives the base URL followed by the path segments groups, 15, members
     * and answerers.
     */
    private static String buildUrl(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId)
                .appendPath("members").appendPath("answerers");
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupAnswerersResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();

        GetGroupAnswerersResponse resp = new GetGroupAnswerersResponse();
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "answerers":
                    // readArrayStart comes first, then parseAnswererList supplies the list stored
                    // in the response. A later duplicate key would replace it.
                    parser.readArrayStart();
                    GetGroupAnswerersResponse.writeAnswerers(resp, parser.parseAnswererList());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }

        parser.endObject();
        return resp;
    }

    @Override
    public String getReqName() {
        return "GetGroupAnswerersRequest";
    }

    @Override
    protected GetGroupAnswerersResponse createEmptyData() {
        return new GetGroupAnswerersResponse();
    }
}
