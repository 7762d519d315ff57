/*
 * Requests a group's members, grouped by role, with a GET to the base URL plus
 * groups/{groupId}/role_members. The request can be filtered by a comma-joined "role" parameter
 * and limited by a "count" parameter. A GetRoleMembersBuilder collects the group id, roles and
 * count, and createRequest hands the builder itself to the private constructor. That constructor
 * reads the values through static accessors and builds the URL string once, so changing the
 * builder afterwards does not alter a request already built. readRespData then fills a
 * GetRoleMembersResult with one owner and three member lists, skipping unknown fields.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.MemberCategory;
import app.cookie.HttpMethod;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GetRoleMembersRequest extends ApiRequest<GetRoleMembersRequest.GetRoleMembersResult> {

    private GetRoleMembersRequest(GetRoleMembersBuilder builder, RequestListener listener) {
        super(HttpMethod.GET, buildUrl(
                GetRoleMembersBuilder.getGroupId(builder),
                GetRoleMembersBuilder.getRoles(builder),
                GetRoleMembersBuilder.getCount(builder)
        ), listener);
    }

    /**
     * For two roles whose toString gives "x" and "y" and a count of 20, the query carries role
     * with the value x,y and count=20. How these are encoded is left to UrlBuilder.
     */
    private static String buildUrl(long groupId, List<MemberCategory> roles, Long count) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("role_members");

        // For an empty or null list no role parameter is sent. The first element is appended
        // before the loop so that commas fall only between entries.
        if (!CollectionUtils.isEmptyOrNull(roles)) {
            StringBuilder sb = new StringBuilder();
            sb.append(roles.get(0).toString());
            for (int i = 1; i < roles.size(); i++) {
                sb.append(",").append(roles.get(i).toString());
            }
            builder.appendString("role", sb.toString());
        }

        // count is a boxed Long that stays null until setCount is called, so by default the
        // parameter is omitted rather than sent as zero.
        if (count != null) {
            builder.appendLong("count", count);
        }

        return builder.toString();
    }

    @Override
    protected GetRoleMembersResult readRespData(ResponseJsonParser parser) throws IOException {
        GetRoleMembersResult result = new GetRoleMembersResult();

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "guests":
                    parser.readArrayStart();
                    result.setGuests(parser.parseMemberList());
                    break;

                case "other_members":
                    parser.readArrayStart();
                    result.setOtherMembers(parser.parseMemberList());
                    break;

                case "owner":
                    // The owner is a single object, so it opens with readObjectStart and
                    // parseMember, while the three list fields open with readArrayStart.
                    parser.readObjectStart();
                    result.setOwner(parser.parseMember());
                    break;

                case "partners":
                    parser.readArrayStart();
                    result.setPartners(parser.parseMemberList());
                    break;

                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        return result;
    }

    @Override
    public String getReqName() {
        return "GetRoleMembersRequest";
    }

    @Override
    protected GetRoleMembersResult createEmptyData() {
        return new GetRoleMembersResult();
    }

    public static class GetRoleMembersResult extends FlagHolder {
        /**
         * owner has no default and stays null when the reply lacks it. The lists start empty, so a
         * missing field reads as empty, but a null from parseMemberList is stored as it is.
         */
        @Nullable
        private Member owner;

        @Nullable
        private List<Member> partners = Collections.emptyList();

        @Nullable
        private List<Member> guests = Collections.emptyList();

        @Nullable
        private List<Member> otherMembers = Collections.emptyList();


        @Nullable
        public Member getOwner() {
            return owner;
        }

        private void setOwner(@Nullable Member owner) {
            this.owner = owner;
        }

        @Nullable
        public List<Member> getPartners() {
            return partners;
        }

        private void setPartners(@Nullable List<Member> partners) {
            this.partners = partners;
        }

        @Nullable
        public List<Member> getGuests() {
            return guests;
        }

        private void setGuests(@Nullable List<Member> guests) {
            this.guests = guests;
        }

        @Nullable
        public List<Member> getOtherMembers() {
            return otherMembers;
        }

        private void setOtherMembers(@Nullable List<Member> otherMembers) {
            this.otherMembers = otherMembers;
        }
    }

    public static class GetRoleMembersBuilder extends RequestBuilder<GetRoleMembersRequest> {
        private long groupId;
        /**
         * The builder owns this list, and getRoles hands out the live reference. That is harmless
         * because buildUrl reads it only while the request is being constructed.
         */
        private final List<MemberCategory> roles = new ArrayList<>();
        private Long count;

        public GetRoleMembersBuilder(long groupId, @NonNull GetRoleMembersOptions options) {
            super(options);
            this.groupId = groupId;
        }

        /**
         * Each call replaces the stored roles rather than adding to them. Calling it with no
         * arguments, or with a null array, leaves the list empty, so no role filter is sent.
         */
        public void setRoles(MemberCategory ... roles) {
            this.roles.clear();
            if (roles != null) {
                this.roles.addAll(Arrays.asList(roles));
            }
        }

        public void setCount(long count) {
            this.count = count;
        }

        @Override
        protected GetRoleMembersRequest createRequest() {
            // Passing this lets the constructor read groupId, roles and count at the moment the
            // request is created.
            return new GetRoleMembersRequest(this, getListener());
        }

        private static List<MemberCategory> getRoles(GetRoleMembersBuilder builder) {
            return builder.roles;
        }

        private static long getGroupId(GetRoleMembersBuilder builder) {
            return builder.groupId;
        }

        private static Long getCount(GetRoleMembersBuilder builder) {
            return builder.count;
        }
    }

    public static abstract class GetRoleMembersOptions extends RequestListener<GetRoleMembersResult> {
    }
}
