/*
 * Fetches a ranked list of groups with a GET to groups/ranking_list/liveness and reads the
 * "groups" array of the reply into a Response. A caller creates a Builder with its listener and
 * may set type and count. createRequest hands the builder to the private constructor, and buildUrl
 * reads those two values once. Reply fields other than "groups" are skipped, and getGroups turns a
 * missing list into an empty one.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.GroupType;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 获取活跃星球排名。
 */
public class GetGroupsLivenessRankingListRequest
        extends ApiRequest<GetGroupsLivenessRankingListRequest.Response> {
    private GetGroupsLivenessRankingListRequest(Builder builder, RequestListener requestListener) {
        super(HttpMethod.GET, buildUrl(builder), requestListener);
    }

    /**
     * The URL is built inside the constructor call, so changing type or count on the builder after
     * createRequest has no effect on a request that already exists.
     */
    private static String buildUrl(Builder builder) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups");
        urlBuilder.appendPath("ranking_list");
        urlBuilder.appendPath("liveness");
        urlBuilder.appendObject("type", builder.type);
        urlBuilder.appendLong("count", builder.count);
        return urlBuilder.toString();
    }

    @Override
    protected Response readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        Response resp = new Response();
        // Walks every field of the top-level object. Unknown fields go through skipValue so the
        // parser stays aligned for the next field name.
        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "groups":
                    parser.readArrayStart();
                    // If the reply has no "groups" field, groups stays null; getGroups hides that
                    // by returning an empty list.
                    resp.groups = parser.parseGroupList();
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
        return "GetGroupsLivenessRankingListRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }

    public static class Builder extends RequestBuilder<GetGroupsLivenessRankingListRequest> {
        public Builder(@NonNull RequestParams requestListener) {
            super(requestListener);
        }

        @Override
        protected GetGroupsLivenessRankingListRequest createRequest() {
            GetGroupsLivenessRankingListRequest request =
                    new GetGroupsLivenessRankingListRequest(this, getListener());
            return request;
        }

        /**
         * Both setters are optional. Their values are read only when createRequest builds the URL.
         */
        public void setType(GroupType type) {
            this.type = type;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        private GroupType type;
        private Long count;
    }

    public static class Response extends FlagHolder {
        /**
         * @return 不为 null
         */
        public List<Group> getGroups() {
            return groups != null ? groups : Collections.emptyList();
        }

        private List<Group> groups;
    }

    public static abstract class RequestParams extends RequestListener<Response> {
    }
}
