/*
 * Sends a PUT to the current user's preferences endpoint with whatever preference values the
 * builder holds. This request keeps a reference to the builder itself and reads its fields through
 * static accessors only when writeBody runs. The body nests group view settings and
 * push-notification settings in sub-objects, each written only when one of its values is set. The
 * sound mode and the personalized-service flag are written every time. The reply is an empty
 * FlagHolder response passed to a SetSelfPreferencesBuilderBase listener.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.cookie.HttpMethod;
import app.checkin3.NotificationMode;
import app.checkin3.QuietHoursMode;
import app.checkin3.ViewStyle;

// 修改个人偏好设置
public class SetSelfPreferencesRequest
        extends ApiRequest<SetSelfPreferencesRequest.SetSelfPreferencesResponse> {
    /**
     * The builder is kept, not copied, so any change made to it before the body is written is also
     * sent.
     */
    private final SetSelfPreferencesRequestBuilder preferences;

    private SetSelfPreferencesRequest(SetSelfPreferencesRequestBuilder preferences,
            RequestListener<?> listener) {
        super(HttpMethod.PUT, buildUrl(), listener);

        this.preferences = preferences;
    }

    /**
     * The path is users/self/preferences under the base URL, so no user ID is needed.
     */
    private static String buildUrl() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("users").appendPath("self").appendPath("preferences");

        return builder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        writer.beginObject("req_data");

        // The group object appears when at least one of view style, sorts or stickies is set, and
        // then all three keys are written. For example, setting only sorts still writes view_style
        // and stickies, each with a null value.
        if (SetSelfPreferencesRequestBuilder.getViewStyle(preferences) != null
                || SetSelfPreferencesRequestBuilder.getSorts(preferences) != null
                || SetSelfPreferencesRequestBuilder.getStickies(preferences) != null) {
            writer.beginObject("group")
                    .putObject("view_style", SetSelfPreferencesRequestBuilder.getViewStyle(preferences))
                    .putLongArray("stickies", SetSelfPreferencesRequestBuilder.getStickies(preferences))
                    .putLongArray("sorts", SetSelfPreferencesRequestBuilder.getSorts(preferences))
                    .endObject();
        }

        // These two keys are written on every request, whether or not a value was set.
        writer.putObject("vibrate_and_sound", SetSelfPreferencesRequestBuilder.getVibrateAndSound(preferences));
        writer.putBoolean("personalized_service", SetSelfPreferencesRequestBuilder.isPersonalizedService(preferences));

        // push_notification appears only when privateChat is non-null.
        if (SetSelfPreferencesRequestBuilder.getPrivateChat(preferences) != null) {
            writer.beginObject("push_notification")
                    .putObject("private_chat",SetSelfPreferencesRequestBuilder.getPrivateChat(preferences))
                    .endObject();
        }

        writer.endObject();
    }

    @Override
    public String getReqName() {
        return "SetSelfPreferencesRequest";
    }

    @Override
    protected SetSelfPreferencesResponse createEmptyData() {
        return new SetSelfPreferencesResponse();
    }

    public static class SetSelfPreferencesRequestBuilder
            extends RequestBuilder<SetSelfPreferencesRequest> {
        /**
         * Every field starts as null, meaning not set; writeBody decides for each one whether a
         * null is left out or written.
         */
        private List<Long> sorts;
        private List<Long> stickies;
        private ViewStyle viewStyle;
        private QuietHoursMode vibrateAndSound;
        private Boolean privateChat;
        private Boolean personalizedService;

        public SetSelfPreferencesRequestBuilder(@NonNull SetSelfPreferencesBuilderBase listener) {
            super(listener);
        }

        /**
         * Returns a raw List; it holds the Long list that was given to the matching setter.
         */
        static List getSorts(SetSelfPreferencesRequestBuilder builder) {
            return builder.sorts;
        }

        static List getStickies(SetSelfPreferencesRequestBuilder builder) {
            return builder.stickies;
        }

        static ViewStyle getViewStyle(SetSelfPreferencesRequestBuilder builder) {
            return builder.viewStyle;
        }

        static Boolean isPersonalizedService(SetSelfPreferencesRequestBuilder builder) {
            return builder.personalizedService;
        }

        static Boolean getPrivateChat(
                SetSelfPreferencesRequestBuilder builder) {
            return builder.privateChat;
        }

        static QuietHoursMode getVibrateAndSound(
                SetSelfPreferencesRequestBuilder builder) {
            return builder.vibrateAndSound;
        }


        /**
         * Returns true whatever values are set.
         */
        @Override
        protected boolean shouldExecute() {
            return true;
        }

        @Override
        protected SetSelfPreferencesRequest createRequest() {
            return new SetSelfPreferencesRequest(this, getListener());
        }

        /**
         * Ignores its argument and returns the builder unchanged, so nothing from it reaches the
         * request body.
         */
        @Deprecated
        public SetSelfPreferencesRequestBuilder setLegacyOption(
                NotificationMode legacyOption) {
            return this;
        }

        public SetSelfPreferencesRequestBuilder setSorts(List<Long> sorts) {
            this.sorts = sorts;
            return this;
        }

        public SetSelfPreferencesRequestBuilder setStickies(List<Long> stickies) {
            this.stickies = stickies;
            return this;
        }

        public SetSelfPreferencesRequestBuilder setViewStyle(
                ViewStyle viewStyle) {
            this.viewStyle = viewStyle;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it has to be called as a separate statement.
         */
        public void setPersonalizedService(Boolean personalizedService) {
            this.personalizedService = personalizedService;
        }

    }

    public static class SetSelfPreferencesResponse extends FlagHolder {
    }

    /**
     * 回调
     */
    public abstract static class SetSelfPreferencesBuilderBase
            extends RequestListener<SetSelfPreferencesResponse> {
    }
}
