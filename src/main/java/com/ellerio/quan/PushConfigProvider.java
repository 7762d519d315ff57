/*
 * Hands out push and app configuration values from one of two credential sets. The set is chosen
 * on every call by whether ApiConfig reports the formal server. Both sets are filled in once, when
 * the lazily created singleton is first needed. Each public getter reads one field of the chosen
 * set through a static accessor on PushCredentials.
 */
package com.ellerio.quan;

import api.ApiConfig;

public class PushConfigProvider {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the provider's construction is visible.
     */
    private static volatile PushConfigProvider instance;

    private PushCredentials primaryConfig;
    private PushCredentials secondaryConfig;

    private static PushConfigProvider getInstance() {
        if (instance == null) {
            synchronized (PushConfigProvider.class) {
                if (instance == null) {
                    PushConfigProvider provider = new PushConfigProvider();
                    // The provider is filled before it is assigned to instance, so a thread that
                    // skips the lock because it sees a non-null instance always finds both
                    // credential sets assigned.
                    provider.initConfigs();
                    instance = provider;
                }
            }
        }
        return instance;
    }

    private void initConfigs() {
        primaryConfig = new PushCredentials();
        primaryConfig.appId = "YOUR_APP_ID_1";
        primaryConfig.appSecret = "";
        primaryConfig.channelKey = "YOUR_CHANNEL_KEY";
        primaryConfig.pushAppKey = "YOUR_PUSH_APP_KEY";
        primaryConfig.pushAppId = 0;
        primaryConfig.pushSecret = "YOUR_PUSH_SECRET_1";
        primaryConfig.pushChannel = "YOUR_PUSH_CHANNEL_1";
        secondaryConfig = new PushCredentials();
        secondaryConfig.appId = "YOUR_APP_ID_2";
        secondaryConfig.appSecret = "";
        secondaryConfig.channelKey = "YOUR_CHANNEL_KEY";
        secondaryConfig.pushAppKey = "YOUR_PUSH_APP_KEY";
        secondaryConfig.pushAppId = 0;
        secondaryConfig.pushSecret = "YOUR_PUSH_SECRET_2";
        secondaryConfig.pushChannel = "YOUR_PUSH_CHANNEL_2";
    }

    private PushConfigProvider() {
    }

    /**
     * Its private fields are read through these static accessors, each of which takes the set to
     * read.
     */
    private static class PushCredentials {
        private String appId = "";
        private String appSecret = "";
        private String channelKey = "";

        private String pushAppKey = "";
        private int pushAppId;
        private String pushSecret = "";
        private String pushChannel = "";

        static String getPushAppKey(PushCredentials credentials) {
            return credentials.pushAppKey;
        }

        static int getPushAppId(PushCredentials credentials) {
            return credentials.pushAppId;
        }

        static String getChannelKey(PushCredentials credentials) {
            return credentials.channelKey;
        }

        static String getAppId(PushCredentials credentials) {
            return credentials.appId;
        }
    }

    public static String getPushAppKey() {
        return PushCredentials.getPushAppKey(getInstance().selectConfig());
    }

    public static int getPushAppId() {
        return PushCredentials.getPushAppId(getInstance().selectConfig());
    }

    private PushCredentials selectConfig() {
        // The choice is made per call rather than cached, so a change in ApiConfig's server choice
        // affects the next getter. True picks primaryConfig and false picks secondaryConfig.
        return ApiConfig.INSTANCE.isFormalServer() ? primaryConfig : secondaryConfig;
    }

    public static String getChannelKey() {
        return PushCredentials.getChannelKey(getInstance().selectConfig());
    }

    public static String getAppId() {
        return PushCredentials.getAppId(getInstance().selectConfig());
    }
}
