/*
 * Creates a group by sending a POST to the groups path and reads back the group that was created.
 * A CreateGroupBuilder collects the values through setters. createRequest hands the builder to the
 * private constructor, which copies every field once through the static accessors, so setter calls
 * made after createRequest do not reach that request. writeBody writes the copied fields into a
 * req_data object, and readRespData wraps the returned group in a CreateGroupResponse.
 * CreateGroupRequestBuilder is the listener type for that response.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.ExpiryType;
import app.checkin3.GroupType;
import com.ellerio.quan.data.Group;
import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

public class CreateGroupRequest extends ApiRequest<CreateGroupRequest.CreateGroupResponse> {
    private String inviteCode;
    private String name;
    private String description;
    private String backgroundUrl;
    private String coverColor;
    private GroupType type;
    /**
     * Primitive, so a builder that never calls setCategoryId sends category_id as 0.
     */
    private long categoryId;
    private Boolean needExamine;
    private Long amount;
    private String duration;
    private ExpiryType paymentMode;

    /**
     * Copies each builder field when the request is built. buildPath takes no arguments, so every
     * create request targets the same groups URL under the configured base URL.
     */
    private CreateGroupRequest(CreateGroupRequest.CreateGroupBuilder builder, RequestListener listener) {
        super(HttpMethod.POST, CreateGroupRequest.buildPath(), listener);
        this.inviteCode = CreateGroupRequest.CreateGroupBuilder.getInviteCode(builder);
        this.name = CreateGroupRequest.CreateGroupBuilder.getName(builder);
        this.description = CreateGroupRequest.CreateGroupBuilder.getDescription(builder);
        this.backgroundUrl = CreateGroupRequest.CreateGroupBuilder.getBackgroundUrl(builder);
        this.coverColor = CreateGroupRequest.CreateGroupBuilder.getCoverColor(builder);
        this.type = CreateGroupRequest.CreateGroupBuilder.getType(builder);
        this.categoryId = CreateGroupRequest.CreateGroupBuilder.getCategoryId(builder);
        this.needExamine = CreateGroupRequest.CreateGroupBuilder.getNeedExamine(builder);
        this.amount = CreateGroupRequest.CreateGroupBuilder.getAmount(builder);
        this.duration = CreateGroupRequest.CreateGroupBuilder.getDuration(builder);
        this.paymentMode = CreateGroupRequest.CreateGroupBuilder.getPaymentMode(builder);
    }

    private static String buildPath() {
        // Reads the base URL from ApiConfig each time a request is constructed, then adds the
        // single segment groups.
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // Opens req_data and writes the descriptive fields first. type goes through putObject
        // because it is a GroupType, not a String.
        writer.beginObject("req_data")
                .putString("invite_code", inviteCode)
                .putString("name", name)
                .putString("description", description)
                .putString("background_url", backgroundUrl)
                .putString("cover_color", coverColor)
                .putObject("type", type)
                .putLong("category_id", categoryId);
        // The policies object is written only when paymentMode, amount and duration are all
        // non-null. If any one is missing, for example amount 100 with duration null, the whole
        // block is left out, need_examine included. The check also keeps putLong from unboxing a
        // null amount.
        if (paymentMode != null && amount != null && duration != null) {
            writer.beginObject("policies");
            writer.putBoolean("need_examine", needExamine);
            // payment nests inside policies, so the body shape is req_data, then policies, then
            // payment. The chained endObject closes payment, and the following endObject closes
            // policies.
            writer.beginObject("payment")
                    .putObject("mode", paymentMode)
                    .putLong("amount", amount)
                    .putString("duration", duration)
                    .endObject();
            writer.endObject();
        }
        // Closes req_data. It must come after the policies block so that block stays inside
        // req_data.
        writer.endObject();
    }

    @Override
    protected CreateGroupRequest.CreateGroupResponse readRespData(ResponseJsonParser parser) throws IOException {
        CreateGroupRequest.CreateGroupResponse response = new CreateGroupRequest.CreateGroupResponse();
        response.group = JsonFieldReader.readGroupField(parser, "group");
        // When readGroupField yields null, the response is still returned, but it is flagged with
        // setEnabled(false).
        if (response.group == null) {
            response.setEnabled(false);
        }
        return response;
    }

    @Override
    public String getReqName() {
        return "CreateGroupRequest";
    }

    @Override
    protected CreateGroupResponse createEmptyData() {
        return new CreateGroupResponse();
    }

    /**
     * Mutable holder for the create parameters. Its setters return void, so calls cannot be
     * chained.
     */
    public static class CreateGroupBuilder extends RequestBuilder<CreateGroupRequest> {
        private String inviteCode;
        private String name;
        private String description;
        private String backgroundUrl;
        private String coverColor;
        private GroupType type;
        private long categoryId;
        private Boolean needExamine;
        private Long amount;
        private String duration;
        private ExpiryType paymentMode;

        /**
         * Fields without a setter here (inviteCode, needExamine) keep their default null.
         */
        public CreateGroupBuilder(@NonNull CreateGroupRequestBuilder listener) {
            super(listener);
        }

        /**
         * The static accessors take the builder as an argument. They are how the request
         * constructor reads the builder's private fields.
         */
        static String getBackgroundUrl(CreateGroupBuilder builder) {
            return builder.backgroundUrl;
        }

        static long getCategoryId(CreateGroupBuilder builder) {
            return builder.categoryId;
        }

        static String getCoverColor(CreateGroupBuilder builder) {
            return builder.coverColor;
        }

        static String getDescription(CreateGroupBuilder builder) {
            return builder.description;
        }

        static String getInviteCode(CreateGroupBuilder builder) {
            return builder.inviteCode;
        }

        static String getName(CreateGroupBuilder builder) {
            return builder.name;
        }

        static Boolean getNeedExamine(CreateGroupBuilder builder) {
            return builder.needExamine;
        }

        static Long getAmount(CreateGroupBuilder builder) {
            return builder.amount;
        }

        static String getDuration(CreateGroupBuilder builder) {
            return builder.duration;
        }

        static ExpiryType getPaymentMode(CreateGroupBuilder builder) {
            return builder.paymentMode;
        }

        static GroupType getType(CreateGroupBuilder builder) {
            return builder.type;
        }

        @Override
        protected CreateGroupRequest createRequest() {
            // Passes this builder, so the request copies the values set so far, together with the
            // listener kept by the base builder.
            return new CreateGroupRequest(CreateGroupRequest.CreateGroupBuilder.this, getListener());
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCoverColor(String coverColor) {
            this.coverColor = coverColor;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setAmount(Long amount) {
            this.amount = amount;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPaymentMode(ExpiryType paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setType(GroupType type) {
            this.type = type;
        }
    }
    /**
     * group stays null when the reply carried none, and getGroup returns it as is.
     */
    public static class CreateGroupResponse extends FlagHolder {
        Group group;

        public Group getGroup() {
            return group;
        }
    }

    /**
     * Abstract listener type parameterised on CreateGroupResponse. Callers subclass it and pass an
     * instance to CreateGroupBuilder.
     */
    public static abstract class CreateGroupRequestBuilder extends RequestListener<CreateGroupRequest.CreateGroupResponse> {
    }
}
