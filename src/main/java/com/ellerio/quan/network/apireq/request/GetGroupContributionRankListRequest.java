/*
 * Fetches a contribution ranking with a GET on groups/contribution_ranklist, passing the report id
 * under report_id. readRespData reads the reply's title, update time and list of ranked groups
 * into the response and skips any other field. The Builder holds only the report id and the
 * listener and hands both to the private constructor when the base builder asks for the request.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.GroupRanklist;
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

/**
 * 团队贡献榜 Request
 */
public class GetGroupContributionRankListRequest extends ApiRequest<GetGroupContributionRankListRequest.GetGroupContributionRankListResponse> {
    private GetGroupContributionRankListRequest(long reportId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(reportId), listener);
    }

    @Override
    protected GetGroupContributionRankListResponse readRespData(ResponseJsonParser p) throws IOException {
        p.beginObject();

        GetGroupContributionRankListResponse response = new GetGroupContributionRankListResponse();
        // Fields may arrive in any order. Each recognised name selects a read-then-store pair, and
        // unknown names are skipped so that extra fields in the reply are passed over.
        while (!p.isObjectEnd()) {
            switch (p.currentFieldName()) {
                case "title": {
                    p.readScalar();
                    GetGroupContributionRankListResponse.setTitle(response, p.readString());
                    break;
                }

                // update_time is read as a string and converted by readStringAsLong, so a long is
                // stored even though the wire value is text.
                case "update_time": {
                    p.readScalar();
                    GetGroupContributionRankListResponse.setUpdateTime(response, p.readStringAsLong());
                    break;
                }

                // readArrayStart enters the array, and parseGroupRanklistList then reads its
                // elements into a list.
                case "groups": {
                    p.readArrayStart();
                    GetGroupContributionRankListResponse.setGroups(response, p.parseGroupRanklistList());
                    break;
                }

                default: {
                    p.skipValue();
                    break;
                }
            }
        }

        p.endObject();
        return response;
    }

    /**
     * The report id goes through appendLong rather than into a path segment. For example, reportId
     * 7 gives groups/contribution_ranklist with report_id carrying 7.
     */
    private static String buildPath(long reportId) {
        final UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups").appendPath("contribution_ranklist")
                .appendLong("report_id", reportId);

        return builder.toString();
    }

    @Override
    public String getReqName() {
        return "GetGroupContributionRankListRequest";
    }

    @Override
    protected GetGroupContributionRankListResponse createEmptyData() {
        return new GetGroupContributionRankListResponse();
    }

    public static class GetGroupContributionRankListResponse extends FlagHolder {

        private String title;                                   // 团队贡献榜的主题标题
        /**
         * updateTime stays 0 and title stays null when the reply lacks those fields.
         */
        private long updateTime;                               // 更新时间.
        private List<GroupRanklist> groups;

        /**
         * This returns an empty list instead of null when no "groups" field was parsed, so callers
         * can iterate without a null check.
         */
        public List<GroupRanklist> getGroups() {
            return groups == null ? Collections.emptyList() : groups;
        }

        /**
         * The parameter is a raw List, so assigning it to the List<GroupRanklist> field is
         * unchecked at compile time.
         */
        static void setGroups(GetGroupContributionRankListResponse response, List groups) {
            response.groups = groups;
        }

        static void setTitle(GetGroupContributionRankListResponse response, String title) {
            response.title = title;
        }

        static void setUpdateTime(GetGroupContributionRankListResponse response, long updateTime) {
            response.updateTime = updateTime;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    public static abstract class GetGroupContributionRankListRequestOptions extends RequestListener<GetGroupContributionRankListResponse> {

    }

    public static class Builder extends RequestBuilder<GetGroupContributionRankListRequest> {

        private long reportId;

        public Builder(long reportId, @NonNull GetGroupContributionRankListRequestOptions requestOptions) {
            super(requestOptions);
            this.reportId = reportId;
        }

        @Override
        protected GetGroupContributionRankListRequest createRequest() {
            return new GetGroupContributionRankListRequest(reportId, getListener());
        }
    }
}
