// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core loads native code that no JVM host can
// load; see openapi/WBAPIFactory): the app's key and redirect address that it registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
