/*
 * Fetches a summary of one member within one group through a GET to
 * groups/{groupId}/members/{memberId}/summary. GetGroupMemberSummaryBuilder fixes both ids in its
 * constructor. createRequest passes them to the private constructor, which builds the path once.
 * readRespData walks the returned object and fills a GetGroupMemberSummaryResponse through its
 * static setters: the member object, a paid flag, a joined-days count, a topics count and a liked
 * count. Callers then read these values through the public getters.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class GetGroupMemberSummaryRequest extends ApiRequest<GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse> {

    private GetGroupMemberSummaryRequest(long groupId, long memberId, RequestListener listener) {
        super(HttpMethod.GET, GetGroupMemberSummaryRequest.buildPath(groupId, memberId), listener);
    }

    /**
     * With groupId 3 and memberId 7, the segments after the base URL are groups, 3, members, 7,
     * summary. The argument order matters, because swapping the two ids addresses a different
     * group and member.
     */
    private static String buildPath(long groupId, long memberId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("members").appendPathLong(memberId).appendPath("summary");
        return urlBuilder.toString();
    }

    @Override
    protected GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse readRespData(ResponseJsonParser parser) throws IOException {
        // Each known field is opened to match the shape of its value. member uses readObjectStart
        // before parseMember, and the scalars use readScalar before they are read.
        parser.beginObject();

        GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData = new GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse();

        while (!parser.isObjectEnd()) {
            String name = parser.currentFieldName();
            switch (name) {
                case "member":
                    parser.readObjectStart();
                    GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse.setMember(respData, parser.parseMember());
                    break;
                // paid is stored as a Boolean, so it stays null when the field is absent rather
                // than becoming false.
                case "paid":
                    parser.readScalar();
                    GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse.setPaid(respData, parser.readBoolean());
                    break;
                // The three counts are primitive longs. An absent field leaves 0, which cannot be
                // told apart from a real count of 0.
                case "joined_days":
                    parser.readScalar();
                    GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse.setJoinedDays(respData, parser.readLong());
                    break;
                case "topics_count":
                    parser.readScalar();
                    GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse.setTopicsCount(respData, parser.readLong());
                    break;
                case "liked_count":
                    parser.readScalar();
                    GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse.setLikedCount(respData, parser.readLong()

                    );
                    break;
                // Unknown fields are skipped. A field that appears twice keeps its last value,
                // because each case simply overwrites the previous one.
                default:
                    parser.skipValue();
            }

        }

        parser.endObject();

        return respData;
    }

    @Override
    public String getReqName() {
        return "GetGroupMemberSummaryRequest";
    }

    @Override
    protected GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse createEmptyData() {
        return new GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse();
    }

    /**
     * The setters are static and package-private, so only code in this package can fill the
     * object. Callers elsewhere see only the getters.
     */
    public static class GetGroupMemberSummaryResponse extends FlagHolder {
        private Member member;
        private Boolean paid;
        private long joinedDays;
        private long topicsCount;
        private long likedCount;

        static void setJoinedDays(GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData, long joinedDays) {
            respData.joinedDays = joinedDays;
        }

        static void setLikedCount(GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData, long likedCount) {
            respData.likedCount = likedCount;
        }

        static void setMember(GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData, Member member) {
            respData.member = member;
        }

        static void setPaid(GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData, Boolean isPaid) {
            respData.paid = isPaid;
        }

        static void setTopicsCount(GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse respData, long topicsCount) {
            respData.topicsCount = topicsCount;
        }

        public long getJoinedDays() {
            return this.joinedDays;
        }

        public long getLikedCount() {
            return this.likedCount;
        }

        public Member getMember() {
            return this.member;
        }

        public Boolean getPaid() {
            return this.paid;
        }

        public long getTopicsCount() {
            return this.topicsCount;
        }
    }

    /**
     * Both ids are fixed in the constructor and there are no setters. One builder therefore always
     * produces requests for the same member of the same group.
     */
    public static class GetGroupMemberSummaryBuilder extends RequestBuilder<GetGroupMemberSummaryRequest> {
        private long groupId;
        private long memberId;

        public GetGroupMemberSummaryBuilder(long groupId, long memberId, @NonNull GetGroupMemberSummaryRequest.GetGroupMemberSummaryRequestBuilder listener) {
            super(listener);

            this.groupId = groupId;
            this.memberId = memberId;
        }

        @Override
        protected GetGroupMemberSummaryRequest createRequest() {
            return new GetGroupMemberSummaryRequest(groupId, memberId, getListener());
        }
    }

    /**
     * Abstract listener type parameterised on GetGroupMemberSummaryResponse. Callers subclass it
     * and pass an instance to the builder.
     */
    public static abstract class GetGroupMemberSummaryRequestBuilder extends RequestListener<GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse> {

    }
}
