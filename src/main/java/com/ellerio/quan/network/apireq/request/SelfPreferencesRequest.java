/*
 * Fetches the current user's preferences with GET on users/self/preferences and parses them into a
 * SelfPreferencesResult. readRespData walks the top-level object and delegates the nested group
 * and push_notification objects to readGroup and readPushNotification. All three methods write
 * into the one result through its static accessors and setters. String fields become ViewStyle and
 * QuietHoursMode values through their getByValue lookups, and id lists are appended into lists the
 * result creates up front.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.checkin3.NotificationMode;
import app.checkin3.QuietHoursMode;
import app.checkin3.ViewStyle;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 获取自己的偏好
 */
public class SelfPreferencesRequest  extends ApiRequest<SelfPreferencesRequest.SelfPreferencesResult> {

    /**
     * Takes only the listener, because the path is fixed and there is no query string or request
     * body.
     */
    private SelfPreferencesRequest(RequestListener<?> reqListener) {
        super(HttpMethod.GET, buildPath(), reqListener);
    }

    private static String buildPath() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("users")
                .appendPath("self")
                .appendPath("preferences");
        return builder.toString();
    }

    //================================ 数据 Begin =========================================================

    private void readGroup(ResponseJsonParser rjp, SelfPreferencesResult result) throws IOException {
        rjp.beginObject();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                case "accept_dynamics":
                    rjp.readArrayStart();
                    // Ids are appended with addAll to the result's final lists rather than
                    // replacing them. A key that appeared twice would contribute both arrays, and
                    // a missing key leaves its list empty but never null.
                    SelfPreferencesResult.acceptDynamicsOf(result).addAll(rjp.readLongList());
                    break;
                case "stickies":
                    rjp.readArrayStart();
                    SelfPreferencesResult.stickiesOf(result).addAll(rjp.readLongList());
                    break;
                case "sorts":
                    rjp.readArrayStart();
                    SelfPreferencesResult.sortsOf(result).addAll(rjp.readLongList());
                    break;
                case "view_style":
                    rjp.readScalar();
                    // The string is mapped through ViewStyle.getByValue; viewStyle stays null when
                    // the key is absent.
                    SelfPreferencesResult.setViewStyle(result, ViewStyle.getByValue(rjp.readString()));
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
    }

    private void readPushNotification(ResponseJsonParser rjp, SelfPreferencesResult result) throws IOException {
        rjp.beginObject();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                // Only private_chat is read from this object; privateChat stays false when it is
                // absent.
                case "private_chat":
                    rjp.readScalar();
                    SelfPreferencesResult.setPrivateChat(result, rjp.readBoolean());
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
    }

    @Override
    protected SelfPreferencesResult readRespData(ResponseJsonParser rjp) throws IOException {
        SelfPreferencesResult result = new SelfPreferencesResult();
        rjp.beginObject();
        while (!rjp.isObjectEnd()) {
            String key = rjp.currentFieldName();
            switch (key) {
                case "group":
                    rjp.readObjectStart();
                    readGroup(rjp, result);
                    break;
                case "push_notification":
                    rjp.readObjectStart();
                    readPushNotification(rjp, result);
                    break;
                case "personalized_service":
                    rjp.readScalar();
                    // personalizedService starts as true, so it stays true unless the response
                    // carries personalized_service set to false.
                    SelfPreferencesResult.setPersonalizedService(result, rjp.readBoolean());
                    break;
                case "vibrate_and_sound":
                    rjp.readScalar();
                    // The string is mapped through QuietHoursMode.getByValue, and vibrateAndSound
                    // stays null when the key is absent.
                    SelfPreferencesResult.setVibrateAndSound(result, QuietHoursMode.getByValue(rjp.readString()));
                    break;
                default:
                    rjp.skipValue();
                    break;
            }
        }
        rjp.endObject();
        return result;
    }

    @Override
    public String getReqName() {
        return "GetSelfPreferencesRequest";
    }

    @Override
    protected SelfPreferencesResult createEmptyData() {
        return new SelfPreferencesResult();
    }

    public static class SelfPreferencesResult extends FlagHolder {
        /**
         * The three id lists are final and created with the result, so both parsing and
         * createEmptyData yield non-null, possibly empty lists.
         */
        private final ArrayList<Long> sorts = new ArrayList<>();
        private final ArrayList<Long> stickies = new ArrayList<>();
        private final ArrayList<Long> acceptDynamics = new ArrayList<>();
        private QuietHoursMode vibrateAndSound;
        private ViewStyle viewStyle;
        // 是否允许个性化推荐
        private boolean personalizedService = true;
        // 代表私聊 IM 消息是否需要推送,
        private boolean privateChat;

        public SelfPreferencesResult() {
        }

        static ArrayList<Long> acceptDynamicsOf(SelfPreferencesResult result) {
            return result.acceptDynamics;
        }

        static ArrayList<Long> sortsOf(SelfPreferencesResult result) {
            return result.sorts;
        }

        static ArrayList<Long> stickiesOf(SelfPreferencesResult result) {
            return result.stickies;
        }

        static void setViewStyle(SelfPreferencesResult result, ViewStyle viewStyle) {
            result.viewStyle = viewStyle;
        }

        static void setPersonalizedService(SelfPreferencesResult result, boolean personalizedService) {
            result.personalizedService = personalizedService;
        }

        static void setPrivateChat(SelfPreferencesResult result, boolean privateChat) {
            result.privateChat = privateChat;
        }

        static void setVibrateAndSound(SelfPreferencesResult result, QuietHoursMode vibrateAndSound) {
            result.vibrateAndSound = vibrateAndSound;
        }

        /**
         * Always returns null and reads none of the parsed fields.
         */
        @Deprecated
        public NotificationMode getLegacyPreferences() {
            return null;
        }

        /**
         * Returns the same list the parser filled, not a copy, so changes a caller makes to it
         * show up in the result.
         */
        public ArrayList<Long> getAcceptDynamics() {
            return acceptDynamics;
        }

        public ViewStyle getViewStyle() { return viewStyle; }

        // 是否允许个性化推荐
        public boolean isPersonalizedService() {
            return personalizedService;
        }
    }

    public static class SelfPreferencesBuilder extends RequestBuilder<SelfPreferencesRequest> {
        public SelfPreferencesBuilder(@NonNull SelfPreferencesRequestBase reqListener) {
            super(reqListener);
        }

        @Override
        protected SelfPreferencesRequest createRequest() {
            return new SelfPreferencesRequest(getListener());
        }
    }

    //================================ 数据 End =========================================================

    // 可以限定响应接口类型
    public static abstract class SelfPreferencesRequestBase extends RequestListener<SelfPreferencesResult> { }
}
